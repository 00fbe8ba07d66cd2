/*
 * Stand-in for the Google Play store behind the billing client, which is not rebuilt here. There is
 * one store for the process, as there is one Google Play: it keeps the purchases owned and not yet
 * consumed. paid is off, so every purchase is answered unpaid; only tests turn it on.
 */
package com.pay.google.util;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayStore {
    public static final String ACTION_PURCHASE = "com.pay.google.util.PURCHASE";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = -1005;
    static final int RESULT_ERROR = 6;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    public static boolean paid = false;

    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();
    private static int orders = 0;

    /**
     * Forgets every purchase and turns paid off.
     */
    public static void reset() {
        owned.clear();
        paid = false;
    }

    static Inventory inventory() {
        return new Inventory(new HashMap<String, Purchase>(owned));
    }

    static Purchase own(String sku, String payload) {
        orders++;
        Purchase purchase = new Purchase("GPA.0000-" + orders, sku, payload);
        owned.put(sku, purchase);
        return purchase;
    }

    static boolean consume(Purchase purchase) {
        return owned.remove(purchase.sku, purchase);
    }
}
