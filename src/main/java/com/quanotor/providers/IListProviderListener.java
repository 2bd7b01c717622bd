package com.quanotor.providers;

import java.util.List;

/**
 * Receives a provider's page of results, or the fault's message and code.
 */
public interface IListProviderListener<T> {

    void onSuccess(List<T> result);

    void onFailure(String error, String errorCode);
}
