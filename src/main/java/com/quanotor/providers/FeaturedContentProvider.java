/*
 * Loads featured content rows with no filter, newest first, in pages of AppConstants.PAGE_SIZE;
 * the base class takes the response and passes its data to the listener.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.FeaturedContent;

public class FeaturedContentProvider extends AbstractListProvider<FeaturedContent> {

	@Override
	public void getList() {
		BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(FeaturedContent.class).find(dataQuery, this);
	}

}
