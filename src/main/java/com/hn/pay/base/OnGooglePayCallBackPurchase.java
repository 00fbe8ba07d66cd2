/*
 * Callback receiving the IabResult and Purchase produced by a purchase flow.
 */
package com.hn.pay.base;

import com.pay.google.util.IabResult;
import com.pay.google.util.Purchase;

public interface OnGooglePayCallBackPurchase {
    void onGooglePayPurchaseResult(IabResult iabResult, Purchase purchase);
}
