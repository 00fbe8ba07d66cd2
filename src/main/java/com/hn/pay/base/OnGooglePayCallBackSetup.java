/*
 * Callback reporting whether billing setup succeeded, with a readable status message.
 */
package com.hn.pay.base;

public interface OnGooglePayCallBackSetup {
    void onGooglePaySetUpResult(boolean success, String message);
}
