/*
 * Stand-in for Google Play's billing client: the result of a billing operation. Response 0 is
 * success.
 */
package com.pay.google.util;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == GooglePlayStore.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
