/*
 * Stand-in for Google Play's in-app billing client, which is not rebuilt here: a billing service.
 * It runs against GooglePlayStore, this process's stand-in store, and keeps the client's rules:
 * one operation at a time, answers on the main looper, and the purchase screen answered through
 * handleActivityResult.
 */
package com.pay.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    private boolean mDisposed = false;
    private boolean mDisposeAfterAsync = false;
    private String mAsyncOperation = null;

    private OnIabPurchaseFinishedListener mPurchaseListener = null;
    private int mRequestCode;
    private String mPurchasingSku;
    private String mPurchasingPayload;

    /**
     * Both arguments are ignored in this stub, whereas the real billing client keeps them to bind
     * the billing service and to check purchase signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Answers success at once, on the caller's thread, in this stub; the real client binds the
     * billing service first, answers later and can report that billing is unavailable.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Setup successful.");
        listener.onIabSetupFinished(new IabResult(GooglePlayStore.RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inv = GooglePlayStore.inventory();
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(GooglePlayStore.RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    /**
     * Opens the store's purchase screen; its answer comes back through handleActivityResult under
     * requestCode.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        mPurchaseListener = listener;
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchasingPayload = extraData;
        Intent intent = new Intent(GooglePlayStore.ACTION_PURCHASE);
        intent.putExtra("sku", sku);
        intent.putExtra("payload", extraData);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * The data intent is ignored in this stub. Apart from RESULT_CANCELED, so is resultCode. The
     * outcome comes from GooglePlayStore instead: owned first, then cancelled, then paid. The real
     * client parses and checks the purchase data in the intent.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPurchaseListener == null || requestCode != mRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        flagEndAsync();

        Purchase purchase = null;
        IabResult result;
        if (GooglePlayStore.inventory().hasPurchase(mPurchasingSku)) {
            result = new IabResult(GooglePlayStore.RESULT_ITEM_ALREADY_OWNED, "Item already owned: " + mPurchasingSku);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(GooglePlayStore.RESULT_USER_CANCELED, "User cancelled.");
        } else if (!GooglePlayStore.paid) {
            result = new IabResult(GooglePlayStore.RESULT_ERROR, "Payment declined: nothing was paid.");
        } else {
            purchase = GooglePlayStore.own(mPurchasingSku, mPurchasingPayload);
            result = new IabResult(GooglePlayStore.RESULT_OK, "Success");
        }
        logDebug("Purchase finished: " + result.getMessage());
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean consumed = GooglePlayStore.consume(purchase);
                flagEndAsync();
                listener.onConsumeFinished(purchase, consumed
                        ? new IabResult(GooglePlayStore.RESULT_OK, "Successful consume of sku " + purchase.sku)
                        : new IabResult(GooglePlayStore.RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.sku));
            }
        });
    }

    /**
     * Disposes at once, or when the running operation ends.
     */
    public void disposeWhenFinished() {
        if (mAsyncOperation != null) {
            mDisposeAfterAsync = true;
        } else {
            dispose();
        }
    }

    private void dispose() {
        logDebug("Disposing.");
        mDisposed = true;
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of.");
        }
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    private void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = null;
        if (mDisposeAfterAsync) {
            dispose();
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
