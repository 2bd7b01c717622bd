/*
 * Fetches only the newest home screen record: one row per page, sorted by creation time
 * descending, passed to the listener through the base class.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.data.HomeScreen;

public class HomeScreenProvider extends AbstractListProvider<HomeScreen>{
	@Override
	public void getList() {
		BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(1);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(HomeScreen.class).find(dataQuery, this);
	}
}
