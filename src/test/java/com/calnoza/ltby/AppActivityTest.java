/*
 * Drives AppActivity's pay and channel paths end to end. Each test posts a request through
 * GameChannel as the game would and lets the main looper deliver it. It answers any purchase
 * screen through onActivityResult, then reads the game's answer as the last call recorded by
 * NativeGame, along with the latest toast. GooglePlayStore.paid decides whether a Google purchase
 * is paid.
 */
package com.calnoza.ltby;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.calnoza.ltby.game.NativeGame;
import com.hn.market.export.GameChannel;
import com.hn.pay.base.ProductInfo;
import com.hn.pay.sdk.GooglePayManager;
import com.pay.google.util.GooglePlayStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AppActivityTest extends LaunchedTest {
	/**
	 * Builds the pay request JSON that ProductInfo.deserialize reads; gold(4), for example, gives
	 * {"number":100,"price":0.99,"identifier":"gold","payType":4}.
	 */
	private static String gold(int payType) {
		return "{\"number\":100,\"price\":0.99,\"identifier\":\"gold\",\"payType\":" + payType + "}";
	}

	@Test
	public void startKeepsTheScreenOnAndCreatesTheBillingManager() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNotNull(GooglePayManager.instance);
	}

	@Test
	public void payTypesThatGoogleDoesNotServeAnswerUnpaid() {
		// Types 0, 2 and 3 are each answered as soon as the looper idles, with status 0 and order
		// id "0", meaning nothing was paid, and no screen is opened.
		for (int payType : new int[] {0, 2, 3}) {
			GameChannel.requestPay(gold(payType));
			assertEquals(asList("responsePayResult", 0, "gold", "0"), last());
			assertEquals("程序猿玩命开发中", ShadowToast.getTextOfLatestToast());
		}
		// payType 1 adds no answer to the game, so the count stays at the three answers from the
		// loop above.
		GameChannel.requestPay(gold(1));
		idle();
		assertEquals(3, NativeGame.calls.size());
	}

	@Test
	public void googlePayIsAnsweredUnpaidByTheStore() {
		GameChannel.requestPay(gold(4));
		Intent screen = nextScreen();
		assertEquals("gold", screen.getStringExtra("sku"));
		answer(screen, Activity.RESULT_OK, new Intent());
		assertEquals(asList("responsePayResult", 0, "gold", "0"), last());
		assertEquals("Payment declined: nothing was paid.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void googlePayPaidReportsTheOrderAndConsumesIt() {
		// With the paid flag set, the same OK answer from the purchase screen yields status 1 and
		// an order id beginning with GPA.
		GooglePlayStore.paid = true;
		GameChannel.requestPay(gold(4));
		answer(nextScreen(), Activity.RESULT_OK, new Intent());
		List<Object> paid = last();
		assertEquals(asList("responsePayResult", 1, "gold"), paid.subList(0, 3));
		assertTrue(((String) paid.get(3)).startsWith("GPA."));

		// A second request opens a fresh purchase screen for the same sku instead of being settled
		// at once as in the next test, which shows the first purchase did not stay owned.
		GameChannel.requestPay(gold(4));
		assertEquals("gold", nextScreen().getStringExtra("sku"));
	}

	@Test
	public void purchaseOwnedFromBeforeIsConsumedFirstAndReportedPaid() {
		GooglePlayStore.paid = true;
		// Buys through the manager directly, outside the Activity's pay handling, so the purchase
		// stays owned; clearing the paid flag afterwards shows the next request is settled from
		// that owned purchase with no screen answered.
		GooglePayManager.getInstance(activity).startSetup(null);
		GooglePayManager.getInstance(activity).pay("gold", "earlier", null);
		answer(nextScreen(), Activity.RESULT_OK, new Intent());
		GooglePlayStore.paid = false;

		GameChannel.requestPay(gold(4));
		List<Object> paid = last();
		assertEquals(asList("responsePayResult", 1, "gold"), paid.subList(0, 3));
		assertNotEquals("0", paid.get(3));
		assertEquals("Settlement last payment!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badRequestChangesNothing() {
		GameChannel.requestPay("{not json");
		assertNull(last());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void channelResponseReachesTheGame() {
		GameChannel.getInstance().onResponseChannel("answer");
		assertEquals(asList("responseChannel", "answer"), last());
	}

	@Test
	public void onDestroyDisposesTheBillingHelper() {
		GameChannel.requestPay(gold(4));
		nextScreen();
		assertTrue(GooglePayManager.getInstance(activity).isSetupIAB());
		controller.pause().stop().destroy();
		assertFalse(GooglePayManager.getInstance(activity).isSetupIAB());
	}

	@Test
	public void productInfoRoundTripsPastTheIntRange() {
		ProductInfo back = new ProductInfo();
		back.deserialize(new ProductInfo(5000000000L, 6.5, "gems", 4).serialize());
		assertEquals(5000000000L, back.number);
		assertEquals(6.5, back.price, 0);
		assertEquals("gems", back.identifier);
		assertEquals(4, back.payType);
	}
}
