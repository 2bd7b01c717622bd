/*
 * Loads categories with no filter, newest first, 50 per page, and reports them through the base
 * class callbacks to the listener.
 */
package com.quanotor.providers;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.data.Category;

public class CategoryListProvider extends AbstractListProvider<Category> {
	private static final String TAG = "CategoryListPro";
	@Override
	public void getList() {
		Log.d(TAG, "getting Category from Server");
		BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
        queryOptions.setPageSize(50);
		Backendless.Data.of(Category.class).find(dataQuery, this);
	}

}
