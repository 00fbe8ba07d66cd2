package com.calnoza.ltby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calnoza.ltby.facebook.FaceBookOperator;
import com.calnoza.ltby.game.NativeGame;
import com.facebook.login.LoginManager;
import com.hn.market.export.GameChannel;
import com.hn.pay.sdk.GooglePayManager;
import com.pay.google.util.GooglePlayStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Starts each test from a fresh process state with AppActivity launched through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
	protected ActivityController<? extends Activity> controller;
	protected AppActivity activity;

	@Before
	public void launch() throws ClassNotFoundException {
		GameChannel.instance = null;
		GooglePayManager.instance = null;
		FaceBookOperator.instance = null;
		LoginManager.getInstance().logOut();
		GooglePlayStore.reset();
		NativeGame.calls.clear();
		controller = Start.launch();
		activity = (AppActivity) controller.get();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last call that reached the game, once the main looper is idle. */
	protected List<Object> last() {
		idle();
		return NativeGame.calls.isEmpty() ? null : NativeGame.calls.get(NativeGame.calls.size() - 1);
	}

	/** The screen that was opened last for a result. */
	protected Intent nextScreen() {
		idle();
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Answers a screen as Android does, through the Activity's onActivityResult. */
	protected void answer(Intent screen, int resultCode, Intent data) {
		shadowOf(activity).receiveResult(screen, resultCode, data);
		idle();
	}
}
