package com.quanotor.search;

/**
 * One row of the suggestions list. type is "H" or "T" for a header, "KH" for a saved term (with
 * its database id) and "KT" for a trending term.
 */
public class SearchSuggestionItem {

    private final String title;
    private final String type;
    private final int id;

    public SearchSuggestionItem(String title, String type) {
        this(title, type, -1);
    }

    public SearchSuggestionItem(String title, String type, int id) {
        this.title = title;
        this.type = type;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
