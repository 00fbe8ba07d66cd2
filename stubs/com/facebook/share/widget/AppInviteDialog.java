/*
 * Stand-in for the Facebook SDK: the app invite screen, which is always there. It carries the app
 * link ("applink_url") and, when one is given, the preview image ("preview_image_url").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookScreen;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookScreen<AppInviteContent, AppInviteDialog.Result> {
    public static final int REQUEST_CODE = 64103;

    public static class Result {
    }

    public AppInviteDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    public static boolean canShow() {
        return true;
    }

    @Override
    protected void putContent(Intent intent, AppInviteContent content) {
        intent.putExtra("applink_url", content.getApplinkUrl());
        if (content.getPreviewImageUrl() != null) {
            intent.putExtra("preview_image_url", content.getPreviewImageUrl());
        }
    }

    @Override
    public Result resultOf(Intent data) {
        return new Result();
    }
}
