/*
 * Stand-in for the Facebook SDK, which is not rebuilt here: Facebook is a sign-in service. The
 * callback manager hands a Facebook screen's answer, as Android delivers it to the Activity, to the
 * callback registered for that screen's request code: RESULT_OK succeeds, RESULT_CANCELED cancels,
 * and an "error" string extra fails with a FacebookException of that message.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    /**
     * Reads what a screen's answer gives on success.
     */
    public interface Answer<RESULT> {
        RESULT resultOf(Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> mCallbacks = new HashMap<Integer, Registration<?>>();

    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, Answer<RESULT> answer) {
        mCallbacks.put(requestCode, new Registration<RESULT>(callback, answer));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = mCallbacks.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static class Registration<RESULT> {
        private final FacebookCallback<RESULT> mCallback;
        private final Answer<RESULT> mAnswer;

        Registration(FacebookCallback<RESULT> callback, Answer<RESULT> answer) {
            mCallback = callback;
            mAnswer = answer;
        }

        void deliver(int resultCode, Intent data) {
            String error = (data != null) ? data.getStringExtra("error") : null;
            if (error != null) {
                mCallback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                RESULT result;
                try {
                    result = mAnswer.resultOf(data);
                } catch (FacebookException e) {
                    mCallback.onError(e);
                    return;
                }
                mCallback.onSuccess(result);
            } else {
                mCallback.onCancel();
            }
        }
    }
}
