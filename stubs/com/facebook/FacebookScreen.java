/*
 * Stand-in for the Facebook SDK: a Facebook screen (share, invite, like). show opens it with
 * startActivityForResult under the screen's request code, on an Intent that carries the content;
 * its answer reaches the registered callback through CallbackManager.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public abstract class FacebookScreen<CONTENT, RESULT> implements CallbackManager.Answer<RESULT> {
    private final Activity mActivity;
    private final int mRequestCode;

    protected FacebookScreen(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(mRequestCode, callback, this);
    }

    public void show(CONTENT content) {
        Intent intent = new Intent(getClass().getName());
        putContent(intent, content);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    protected abstract void putContent(Intent intent, CONTENT content);
}
