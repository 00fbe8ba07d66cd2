/*
 * Callback receiving a consumed Purchase with the IabResult of consuming it.
 */
package com.hn.pay.base;

import com.pay.google.util.IabResult;
import com.pay.google.util.Purchase;

public interface OnGooglePayCallBackConsume {
    void onGooglePayConsumeResult(Purchase purchase, IabResult iabResult);
}
