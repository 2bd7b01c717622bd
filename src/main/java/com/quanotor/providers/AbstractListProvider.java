/*
 * Base for list loaders: a subclass's getList starts a query with this object as the callback,
 * handleResponse keeps the returned page and passes its rows to the listener, and handleFault
 * forwards the fault message and code. The paging and count methods read the kept collection, so a
 * response must arrive before they are called.
 */
package com.quanotor.providers;

import android.util.Log;

import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.quanotor.AppState;

public abstract class AbstractListProvider<T> implements AsyncCallback<BackendlessCollection<T>> {
	private static final String TAG = "AbstractListProvider";
	protected IListProviderListener mListener;
	/**
	 * Replaced on every response, including pages fetched through getNextPage.
	 */
	protected BackendlessCollection<T> mLists;
	protected AppState mController;
	
	public void setListener(IListProviderListener listener) {
		mListener = listener;
	}
	
	public void removeListener(IListProviderListener listener) {
		mListener = null;
	}
	
	public abstract void getList();
	
	public void getNextPage() {
		mLists.nextPage(this);
	}
	
	public boolean isNextPageThere(int index) {
		return index < mLists.getTotalObjects();
	}

	public int getTotalCount() {
		return mLists.getTotalObjects();
	}
	
	@Override
	public void handleResponse(BackendlessCollection<T> response) {
		Log.d("AbstractListProvider", "handleResponse ");
		mLists = response;
		// A null response is still stored, but no listener call is made.
		if (mListener != null && mLists != null)
			mListener.onSuccess(mLists.getData());
	}

	@Override
	public void handleFault(BackendlessFault fault) {
		if (mListener != null) {
			Log.d(TAG, "errorCode "+fault.toString());
			mListener.onFailure(fault.getMessage(), fault.getCode());
		}
	}
}
