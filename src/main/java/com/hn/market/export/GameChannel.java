package com.hn.market.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * The game's channel to the Activity. Requests from the game are posted as messages to the
 * Activity's handler; results go back to the game through the native methods, which the Activity
 * calls on the GL thread.
 */
public class GameChannel {
	public static GameChannel instance = null;

	private Handler mHandler = null;

	/**
	 * These are implemented in native code. status is 1 for a paid purchase and 0 otherwise;
	 * orderId is "0" when nothing was paid.
	 */
	public native void responsePayResult(int status, String identifier, String orderId);

	public native void responseChannel(Object response);

	public static GameChannel getInstance() {
		if (instance == null) {
			instance = new GameChannel();
		}
		return instance;
	}

	private GameChannel() {
	}

	public void start(Activity act, Handler handler) {
		mHandler = handler;
	}

	/**
	 * The game's pay request: productInfo is the JSON that ProductInfo.deserialize reads.
	 */
	public static void requestPay(String productInfo) {
		getInstance().post(Constant.COMMOAND_PAY, productInfo);
	}

	public void onResponseChannel(Object response) {
		post(Constant.COMMAND_RESPONSECHANNEL, response);
	}

	private void post(int what, Object obj) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			mHandler.sendMessage(msg);
		}
	}

	public void notifyPayCB(Intent data) {
		responsePayResult(data.getIntExtra("status", 0), data.getStringExtra("identifier"), data.getStringExtra("orderId"));
	}

	public void notifyResponseChannel(Object response) {
		responseChannel(response);
	}

	public void onResume(Activity act) {
	}

	public void onPause(Activity act) {
	}

	public void onDestroy() {
		mHandler = null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
