/*
 * Loads featured tags with no filter, ordered by last update time descending rather than creation
 * time, paged at AppConstants.PAGE_SIZE and reported through the base class callbacks.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.FeaturedTags;

public class FeaturedTagProvider extends AbstractListProvider<FeaturedTags> {
	@Override
	public void getList() {
		BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "updated desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(FeaturedTags.class).find(dataQuery, this);
	}
}
