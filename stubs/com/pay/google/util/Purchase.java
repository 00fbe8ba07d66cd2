/*
 * Stand-in for Google Play's billing client: a purchase that the store made.
 */
package com.pay.google.util;

public class Purchase {
    private final String mOrderId;
    final String sku;
    private final String mDeveloperPayload;

    Purchase(String orderId, String sku, String developerPayload) {
        mOrderId = orderId;
        this.sku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
