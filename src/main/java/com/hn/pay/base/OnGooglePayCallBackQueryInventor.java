/*
 * Callback receiving the IabResult and Inventory from an asynchronous inventory query.
 */
package com.hn.pay.base;

import com.pay.google.util.IabResult;
import com.pay.google.util.Inventory;

public interface OnGooglePayCallBackQueryInventor {
    void onGooglePayQueryInventoryResult(IabResult iabResult, Inventory inventory);
}
