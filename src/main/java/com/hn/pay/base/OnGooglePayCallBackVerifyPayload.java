/*
 * Callback reporting the IabResult of checking a purchase's developer payload.
 */
package com.hn.pay.base;

import com.pay.google.util.IabResult;

public interface OnGooglePayCallBackVerifyPayload {
    void onGooglePayVerifyPayloadResult(IabResult iabResult);
}
