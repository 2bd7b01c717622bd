/*
 * Loads the videos of the one category id given at construction, ordered by mSorting and paged at
 * AppConstants.PAGE_SIZE, with results reported through the base class callbacks.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.AllVideos;

public class CatVideoListProvider extends AbstractListProvider<AllVideos> {
	/**
	 * Sort clauses on creation time, view count or duration; SORT_DESC is the start value of
	 * mSorting.
	 */
	private static String SORT_DESC = "created desc", SORT_ASC = "created asc", 
			SORT_BY_VIEWS_ASC="Views asc", SORT_BY_VIEWS_DESC="Views desc",
			SORT_BY_DURATION_DESC="Duration_Seconds desc", SORT_BY_DURATION_ASC="Duration_Seconds asc";
	String mSorting = SORT_DESC;
	int mCategoryID;
	
	public CatVideoListProvider(int catId) {
		mCategoryID = catId;
	}
	
	@Override
	public void getList() {
		// The id is an int, so it goes in unquoted, e.g. 7 gives Category_ID = 7.
		String whereClause = "Category_ID = "+mCategoryID;
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption(mSorting);
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(AllVideos.class).find(dataQuery, this);
	}
}
