/*
 * Checks when GooglePayManager lets billing calls run. Each call's IabResult is appended in order
 * to results, so a test reads both the message and how many answers came. Setup state decides
 * whether a call runs, and an unanswered purchase screen blocks other operations.
 */
package com.hn.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calnoza.ltby.LaunchedTest;
import com.pay.google.util.GooglePlayStore;
import com.pay.google.util.IabResult;
import com.pay.google.util.Purchase;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GooglePayManagerTest extends LaunchedTest {
    private final List<IabResult> results = new ArrayList<IabResult>();
    private GooglePayManager manager;

    @Before
    public void manager() {
        manager = GooglePayManager.getInstance(activity);
    }

    private void queryInventory() {
        manager.queryInventoryAsync((result, inventory) -> results.add(result));
    }

    @Test
    public void everyCallBeforeSetupAnswersMinusOne() {
        queryInventory();
        manager.pay("gold", "payload", (result, purchase) -> results.add(result));
        manager.consumePurchaseProduct(null, (purchase, result) -> results.add(result));
        assertFalse(manager.verifyDeveloperPayload(null, "payload", result -> results.add(result)));
        assertEquals(4, results.size());
        for (IabResult result : results) {
            assertEquals("Don't Open Google Play", result.getMessage());
        }
    }

    @Test
    public void secondOperationWhileThePurchaseScreenIsOpenAnswersMinusOne() {
        // The purchase screen is never answered, so an operation stays in progress and the
        // inventory query is refused.
        manager.startSetup(null);
        manager.pay("gold", "payload", null);
        queryInventory();
        assertEquals("Error querying inventory. Another async operation in progress.", results.get(0).getMessage());
    }

    @Test
    public void verifyDeveloperPayload() {
        GooglePlayStore.paid = true;
        manager.startSetup(null);
        final Purchase[] bought = new Purchase[1];
        manager.pay("gold", "payload", (result, purchase) -> bought[0] = purchase);
        answer(nextScreen(), Activity.RESULT_OK, new Intent());

        assertTrue(manager.verifyDeveloperPayload(bought[0], "payload", result -> results.add(result)));
        assertTrue(results.get(0).isSuccess());
        // A mismatched payload returns false without calling the listener, which is why the count
        // stays at 1.
        assertFalse(manager.verifyDeveloperPayload(bought[0], "other", result -> results.add(result)));
        assertEquals(1, results.size());
        assertFalse(manager.verifyDeveloperPayload(null, "payload", result -> results.add(result)));
        assertEquals("Purchase null", results.get(1).getMessage());
    }

    @Test
    public void afterOnDestroyCallsAnswerMinusOneUntilSetupRunsAgain() {
        manager.startSetup(null);
        manager.onDestroy();
        queryInventory();
        assertEquals("Don't Open Google Play", results.get(0).getMessage());
        // Calling startSetup again lets calls run after onDestroy; the query answers on the main
        // looper, hence the idle before reading.
        manager.startSetup(null);
        queryInventory();
        idle();
        assertTrue(results.get(1).isSuccess());
    }
}
