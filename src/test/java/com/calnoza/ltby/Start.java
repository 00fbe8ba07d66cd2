package com.calnoza.ltby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the launcher Activity of the manifest as Android does, takes it to resumed
 * and prints the log. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void start() throws ClassNotFoundException {
		ShadowLog.stream = System.out;
		Activity activity = launch().get();
		Log.i("Start", activity.getComponentName().flattenToShortString() + " ("
				+ activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()) + ") is resumed");
	}
}
