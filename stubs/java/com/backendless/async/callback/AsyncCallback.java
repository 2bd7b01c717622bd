/*
 * Stand-in for the Backendless client (not served by any registry here): a callback that gets
 * the server's answer or its fault.
 */
package com.backendless.async.callback;

import com.backendless.exceptions.BackendlessFault;

public interface AsyncCallback<T> {

    void handleResponse(T response);

    void handleFault(BackendlessFault fault);
}
