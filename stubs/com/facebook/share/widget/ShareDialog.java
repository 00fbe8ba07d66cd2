/*
 * Stand-in for the Facebook SDK: the share screen, which is always there. It carries the link
 * ("link") or the photos ("photos").
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.FacebookScreen;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog extends FacebookScreen<ShareContent, Sharer.Result> {
    public static final int REQUEST_CODE = 64102;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    /**
     * Always true for any content type in this stub, unlike the Facebook SDK, where the answer
     * depends on the content type and on whether a native or web dialog is available for it.
     */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    @Override
    protected void putContent(Intent intent, ShareContent content) {
        if (content instanceof ShareLinkContent) {
            intent.putExtra("link", String.valueOf(((ShareLinkContent) content).getContentUrl()));
        } else {
            ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                photos.add(photo.getBitmap());
            }
            intent.putParcelableArrayListExtra("photos", photos);
        }
    }

    @Override
    public Sharer.Result resultOf(Intent data) {
        return new Sharer.Result();
    }
}
