/*
 * Wraps an IabHelper for Google Play in-app billing behind one shared instance and turns its
 * listener results into this package's own callback interfaces. startSetup must succeed before
 * queryInventoryAsync, pay, verifyDeveloperPayload or consumePurchaseProduct touch billing; until
 * then each reports a -1 IabResult to its callback. A purchase returns through the hosting
 * Activity, which must forward onActivityResult to handleActivityResult. onDestroy disposes the
 * helper, after which every billing call reports not set up until startSetup builds a new helper.
 */
package com.hn.pay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hn.pay.base.OnGooglePayCallBackConsume;
import com.hn.pay.base.OnGooglePayCallBackPurchase;
import com.hn.pay.base.OnGooglePayCallBackQueryInventor;
import com.hn.pay.base.OnGooglePayCallBackSetup;
import com.hn.pay.base.OnGooglePayCallBackVerifyPayload;
import com.pay.google.util.IabHelper;
import com.pay.google.util.IabResult;
import com.pay.google.util.Inventory;
import com.pay.google.util.Purchase;

public class GooglePayManager {
    /**
     * Request code given to launchPurchaseFlow for the purchase screen.
     */
    public static final int RC_REQUEST = 10001;
    private static final String TAG = GooglePayManager.class.getName();
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Created lazily by getInstance; public and non-final, so other code can also replace or null
     * it.
     */
    public static GooglePayManager instance = null;
    private Activity activity = null;
    /**
     * Set to true only by a successful setup callback; onDestroy does not clear it, so readiness
     * is always judged together with mHelper.
     */
    private boolean isSetupIAB;
    /**
     * Non-null from helper creation until onDestroy or a setup exception; null also means setup
     * never ran.
     */
    private IabHelper mHelper;

    private GooglePayManager(Activity act) {
        this.activity = act;
        this.isSetupIAB = false;
    }

    /**
     * The latest call's Activity is kept, so a recreated screen launches the purchase flow itself.
     */
    public static GooglePayManager getInstance(Activity act) {
        if (instance == null) {
            instance = new GooglePayManager(act);
        }
        instance.activity = act;
        return instance;
    }

    public void startSetup(final OnGooglePayCallBackSetup onGooglePayCallBackSetup) {
        // Builds a new helper when setup has not succeeded or after onDestroy nulled it; otherwise
        // reports success at once without touching billing.
        if (!this.isSetupIAB || this.mHelper == null) {
            try {
                Log.d(TAG, "Creating IAB helper.");
                // The Activity passed here is the one current at setup time; later getInstance
                // calls change only this.activity, which is what launchPurchaseFlow uses.
                this.mHelper = new IabHelper(this.activity, base64EncodedPublicKey);
                this.mHelper.enableDebugLogging(true);
                Log.d(TAG, "Starting setup.");
                this.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        Log.d(GooglePayManager.TAG, "Setup finished.");
                        // Three outcomes: a failed result, a helper disposed meanwhile, or
                        // success; only success sets isSetupIAB to true.
                        if (!result.isSuccess()) {
                            if (onGooglePayCallBackSetup != null) {
                                onGooglePayCallBackSetup.onGooglePaySetUpResult(false, "Open Google Play Failure：Problem setting up in-app billing");
                            }
                        } else if (GooglePayManager.this.mHelper == null) {
                            // Helper was disposed while setup was running
                            GooglePayManager.this.isSetupIAB = false;
                            if (onGooglePayCallBackSetup != null) {
                                onGooglePayCallBackSetup.onGooglePaySetUpResult(false, "Don't Open Google Play");
                            }
                        } else {
                            GooglePayManager.this.isSetupIAB = true;
                            Log.d(GooglePayManager.TAG, "Setup successful. Querying inventory.");
                            if (onGooglePayCallBackSetup != null) {
                                onGooglePayCallBackSetup.onGooglePaySetUpResult(true, "Opened Google Play");
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Creating the helper or starting setup threw, so both fields are reset:
                // isSetupIAB() then reads false and the next startSetup starts over.
                this.isSetupIAB = false;
                this.mHelper = null;
                if (onGooglePayCallBackSetup != null) {
                    onGooglePayCallBackSetup.onGooglePaySetUpResult(false, "Open Google Play Failure：" + ex.getMessage());
                }
            }
        } else if (onGooglePayCallBackSetup != null) {
            onGooglePayCallBackSetup.onGooglePaySetUpResult(true, "Opened Google Play");
        }
    }

    public void onDestroy() {
        // Disposal is requested through disposeWhenFinished; nulling the field makes every later
        // billing call report not set up.
        if (this.mHelper != null) {
            this.mHelper.disposeWhenFinished();
            this.mHelper = null;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.mHelper != null) {
            this.mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isSetupIAB() {
        // Needs both the flag and a live helper, because onDestroy nulls mHelper without clearing
        // the flag.
        return this.isSetupIAB && this.mHelper != null;
    }

    public void queryInventoryAsync(final OnGooglePayCallBackQueryInventor onQueryInventor) {
        // Not ready: the callback gets a -1 result and a null Inventory rather than an exception.
        if (!isSetupIAB()) {
            if (onQueryInventor != null) {
                onQueryInventor.onGooglePayQueryInventoryResult(new IabResult(-1, "Don't Open Google Play"), null);
            }
        } else {
            Log.d(TAG, "Querying inventory.");
            try {
                this.mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        if (onQueryInventor != null) {
                            onQueryInventor.onGooglePayQueryInventoryResult(result, inv);
                        }
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                // The helper runs one async operation at a time; a second one is reported through
                // the callback with a null Inventory.
                if (onQueryInventor != null) {
                    onQueryInventor.onGooglePayQueryInventoryResult(new IabResult(-1, "Error querying inventory. Another async operation in progress."), null);
                }
            }
        }
    }

    /**
     * payload becomes the purchase's developer payload, which verifyDeveloperPayload later
     * compares against the value kept by the caller.
     */
    public void pay(String productId, String payload, final OnGooglePayCallBackPurchase onCallBackPurchase) {
        if (!isSetupIAB()) {
            if (onCallBackPurchase != null) {
                onCallBackPurchase.onGooglePayPurchaseResult(new IabResult(-1, "Don't Open Google Play"), null);
            }
        } else {
            try {
                // The Activity must pass RC_REQUEST to handleActivityResult.
                this.mHelper.launchPurchaseFlow(this.activity, productId, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                        if (onCallBackPurchase != null) {
                            onCallBackPurchase.onGooglePayPurchaseResult(result, purchase);
                        }
                    }
                }, payload);
            } catch (IabHelper.IabAsyncInProgressException e) {
                // A busy helper is reported like a failed purchase, with a -1 result and a null
                // Purchase.
                if (onCallBackPurchase != null) {
                    onCallBackPurchase.onGooglePayPurchaseResult(new IabResult(-1, "Error launching purchase flow. Another async operation in progress."), null);
                }
            }
        }
    }

    /**
     * Returns true only when the purchase's developer payload equals payloadOriginal exactly,
     * since compareTo gives 0 only for identical strings.
     */
    public boolean verifyDeveloperPayload(Purchase purchase, String payloadOriginal, OnGooglePayCallBackVerifyPayload onCallBackVerifyPayload) {
        if (!isSetupIAB()) {
            if (onCallBackVerifyPayload != null) {
                onCallBackVerifyPayload.onGooglePayVerifyPayloadResult(new IabResult(-1, "Don't Open Google Play"));
            }
            return false;
        } else if (purchase == null) {
            if (onCallBackVerifyPayload != null) {
                onCallBackVerifyPayload.onGooglePayVerifyPayloadResult(new IabResult(-1, "Purchase null"));
            }
            return false;
        } else {
            String payloadNew = purchase.getDeveloperPayload();
            // A missing or different payload returns false without calling the callback, so
            // callers must check the return value; e.g. a kept "order-42" against a returned
            // "order-43" gives false.
            if (payloadNew == null || payloadNew.compareTo(payloadOriginal) != 0) {
                return false;
            }
            // On a match the callback receives a 0 result, and true is returned whether or not a
            // callback was given.
            if (onCallBackVerifyPayload != null) {
                onCallBackVerifyPayload.onGooglePayVerifyPayloadResult(new IabResult(0, "Purchase OK"));
                return true;
            }
            return true;
        }
    }

    public void consumePurchaseProduct(Purchase purchase, final OnGooglePayCallBackConsume onCallBackConsume) {
        // Not ready or null purchase: the callback receives the purchase argument as passed,
        // possibly null, with a -1 result.
        if (!isSetupIAB()) {
            if (onCallBackConsume != null) {
                onCallBackConsume.onGooglePayConsumeResult(purchase, new IabResult(-1, "Don't Open Google Play"));
            }
        } else if (purchase == null) {
            if (onCallBackConsume != null) {
                onCallBackConsume.onGooglePayConsumeResult(purchase, new IabResult(-1, "Purchase null"));
            }
        } else {
            Log.d(TAG, "Consuming it.");
            try {
                // On completion the callback receives the Purchase that the helper's listener
                // reports as consumed, not the argument passed in.
                this.mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase consumedPurchase, IabResult result) {
                        if (onCallBackConsume != null) {
                            onCallBackConsume.onGooglePayConsumeResult(consumedPurchase, result);
                        }
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                // If the helper is busy, the original purchase is handed back with a -1 result.
                if (onCallBackConsume != null) {
                    onCallBackConsume.onGooglePayConsumeResult(purchase, new IabResult(-1, "Error consuming. Another async operation in progress."));
                }
            }
        }
    }
}
