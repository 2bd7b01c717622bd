/*
 * Loads all videos with no filter, newest first, in pages of 100 rows, and reports them to the
 * listener through the base class callbacks.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.data.AllVideos;

public class AllVideosProvider extends AbstractListProvider<AllVideos> {

	@Override
	public void getList() {
		BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(100);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(AllVideos.class).find(dataQuery, this);
	}

}
