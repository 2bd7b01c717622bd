/*
 * Stand-in for the Backendless client (not served by any registry here): one page of a query's
 * results, the count of every match, and the way to the next page.
 */
package com.backendless;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.BackendlessDataQuery;
import com.backendless.persistence.DataStore;

import java.util.List;

public class BackendlessCollection<T> {
    private final DataStore<T> store;
    private final BackendlessDataQuery query;
    private final int offset;
    private final List<T> data;
    private final int totalObjects;

    public BackendlessCollection(DataStore<T> store, BackendlessDataQuery query, int offset, List<T> data, int totalObjects) {
        this.store = store;
        this.query = query;
        this.offset = offset;
        this.data = data;
        this.totalObjects = totalObjects;
    }

    public List<T> getData() {
        return data;
    }

    public int getTotalObjects() {
        return totalObjects;
    }

    public void nextPage(AsyncCallback<BackendlessCollection<T>> callback) {
        store.find(query, offset + data.size(), callback);
    }
}
