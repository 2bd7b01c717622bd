/*
 * Loads featured videos (Featured = 1) newest first and, after each response is delivered, saves
 * the featured videos version from the current settings in preferences. The AppState passed to the
 * constructor supplies both the context and those settings.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.AllVideos;
import com.quanotor.PrefsManager;
import com.quanotor.AppState;

public class FeaturedVideoListProvider extends AbstractListProvider<AllVideos> {
	public FeaturedVideoListProvider(AppState state) {
		mController = state;
	}

	@Override
	public void getList() {
		String whereClause = "Featured = 1"; 
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(AllVideos.class).find(dataQuery, this);
	}
	
	@Override
	public void handleResponse(BackendlessCollection<AllVideos> response) {
		// The listener is notified before the version is saved; this runs for every page,
		// including those from getNextPage, because the base class routes them here.
		super.handleResponse(response);
		PrefsManager.getInstance(mController.context).saveVideos(mController.getSettings().featured_videos_version);
	}

}
