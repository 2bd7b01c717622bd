/*
 * Queries server videos whose Featured field equals 1, newest first, paged at
 * AppConstants.PAGE_SIZE, through Backendless.Persistence rather than a local database, with
 * results reported by the base class.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.AllVideos;

public class FeaturedVideoListDBProvider extends AbstractListProvider<AllVideos> {
	@Override
	public void getList() {
		String whereClause = "Featured = 1"; 
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Persistence.of(AllVideos.class).find(dataQuery, this);
	}

}
