/*
 * Looks up global settings rows whose Name equals the string given at construction, using default
 * query options, and reports them through the base class callbacks.
 */
package com.quanotor.providers;

import com.backendless.Backendless;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.QueryOptions;
import com.quanotor.data.GlobalSettings;

public class GlobalSettingsProvider extends AbstractListProvider<GlobalSettings>{

	private final String mName;
	public GlobalSettingsProvider(String name) {
		mName = name;
	}
	/**
	 * String.valueOf turns a null name into the text null, so that case queries Name = 'null'.
	 */
	@Override
	public void getList() {
		// single quotes are doubled so the name cannot break out of the string literal
		String whereClause = "Name = '"+String.valueOf(mName).replace("'", "''")+"'";
		BackendlessDataQuery dataQuery = new BackendlessDataQuery(whereClause);
        QueryOptions queryOptions = new QueryOptions();
        dataQuery.setQueryOptions( queryOptions );
		Backendless.Data.of(GlobalSettings.class).find(dataQuery, this);
	}

}
