/*
 * Loads categories whose Featured field is true, newest first, in pages of AppConstants.PAGE_SIZE,
 * delivering them to the listener through the inherited callbacks.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.AppConstants;
import com.quanotor.data.Category;

public class FeaturedCategoryProvider extends AbstractListProvider<Category> {

	@Override
	public void getList() {
		String whereClause = "Featured = true";
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        queryOptions.setPageSize(AppConstants.PAGE_SIZE);
        queryOptions.addSortByOption( "created desc" );
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(Category.class).find(dataQuery, this);
	}

}
