package com.quanotor.data;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

/**
 * The callback the data classes' Future methods hand to Backendless. It keeps the result or the
 * fault, whichever arrives.
 */
public class Future<T> implements AsyncCallback<T> {
    private T result;
    private BackendlessFault fault;

    @Override
    public void handleResponse(T response) {
        result = response;
    }

    @Override
    public void handleFault(BackendlessFault fault) {
        this.fault = fault;
    }

    public T getResult() {
        return result;
    }

    public BackendlessFault getFault() {
        return fault;
    }
}
