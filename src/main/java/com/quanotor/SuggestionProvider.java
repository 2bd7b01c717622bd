package com.quanotor;

import com.quanotor.data.SearchSuggestions;

import java.util.List;

/**
 * Returns the search suggestions to offer the user.
 */
public interface SuggestionProvider {

    List<SearchSuggestions> getSearchSuggestions();

}
