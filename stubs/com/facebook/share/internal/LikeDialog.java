/*
 * Stand-in for the Facebook SDK: the like screen, which is always there. Its answer's extras
 * (object_is_liked) are the result's data.
 */
package com.facebook.share.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookScreen;

public class LikeDialog extends FacebookScreen<LikeContent, LikeDialog.Result> {
    public static final int REQUEST_CODE = 64104;

    public static class Result {
        private final Bundle mData;

        Result(Bundle data) {
            mData = data;
        }

        public Bundle getData() {
            return mData;
        }
    }

    public LikeDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    /**
     * Always true in this stub, unlike the Facebook SDK, where the answer depends on whether the
     * installed Facebook app can show the native like dialog.
     */
    public static boolean canShowNativeDialog() {
        return true;
    }

    @Override
    protected void putContent(Intent intent, LikeContent content) {
        intent.putExtra("object_id", content.getObjectId());
        intent.putExtra("object_type", content.getObjectType());
    }

    @Override
    public Result resultOf(Intent data) {
        return new Result((data != null) ? data.getExtras() : null);
    }
}
