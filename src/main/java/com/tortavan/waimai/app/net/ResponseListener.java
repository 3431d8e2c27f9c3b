package com.tortavan.waimai.app.net;

/**
 * Receives the answer of a Request on the main thread.
 */
public interface ResponseListener {

    /**
     * The body of the answer, or an error JSON (net/utils/ErrorUtil) when the request failed.
     */
    void onResponse(String data, int requestType);

    /**
     * Called instead of onResponse when the request was aborted.
     */
    void onCancel();
}
