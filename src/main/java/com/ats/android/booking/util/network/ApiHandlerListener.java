package com.ats.android.booking.util.network;

public interface ApiHandlerListener<T> {

    /**
     * Called when on the Response is successful.
     *
     * @param response T
     */
    void onSuccess(T response);

    /**
     * Called when the response is in error.
     *
     * @param error Exception
     */
    void onFail(Exception error);
}
