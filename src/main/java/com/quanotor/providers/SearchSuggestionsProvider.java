/*
 * Loads search suggestions whose Featured field is true, newest first, paged at
 * AppConstants.PAGE_SIZE, with the base class callbacks handing the rows to the listener.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.SearchSuggestions;

public class SearchSuggestionsProvider extends AbstractListProvider<SearchSuggestions> {

	@Override
	public void getList() {
		String whereClause = "Featured = true";
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(SearchSuggestions.class).find(dataQuery, this);
	}

}
