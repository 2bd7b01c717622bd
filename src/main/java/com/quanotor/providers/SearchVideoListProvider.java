package com.quanotor.providers;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.AllVideos;

/**
 * Matches Title, or Tags when isTag is set, against any of the space-separated words.
 */
public class SearchVideoListProvider extends AbstractListProvider<AllVideos> {
	
	String mSearchTerm, mSortBy;
	boolean mIsTag;
	public SearchVideoListProvider(String searchTerm, boolean isTag, String sortBy) {
		mSearchTerm = searchTerm;
		mIsTag = isTag;
		mSortBy = sortBy;
	}
	
	@Override
	public void getList() {
		String keywords[] = mSearchTerm.split(" ");
		// A term of only spaces splits to an empty array, and getList returns without notifying
		// the listener.
		if (keywords == null || keywords.length <= 0)
			return;
		StringBuilder builder = new StringBuilder();
		String queryTitle = mIsTag ? "Tags LIKE " : "Title LIKE ";
		// each keyword is matched with OR; single quotes are doubled to keep the literal intact
		for (int i = 0; i < keywords.length; ++i) {
			// Example: "red car" with isTag false gives Title LIKE '%red%' OR Title LIKE '%car%'.
			// A leading or double space yields an empty word, which would match every row.
			if (keywords[i].isEmpty())
				continue;
			builder.append(queryTitle+"'%"+keywords[i].replace("'", "''")+"%'");
			if (i < keywords.length - 1)
				builder.append(" OR ");
		}
		Log.d("SearchVidPro", "where clause "+builder.toString());
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(builder.toString());
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        // mSortBy is passed through as given. Null or empty falls back to newest first.
        if (mSortBy !=null && mSortBy.length() > 0)
        	queryOptions.addSortByOption(mSortBy);
        else
        	queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
	
		Backendless.Data.of(AllVideos.class).find(dataQuery, this);
	}
}
