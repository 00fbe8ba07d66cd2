/*
 * Stand-in for the game's C++ side: FaceBookOperator's native methods, recorded by NativeGame.
 */
package com.calnoza.ltby.game;

import com.calnoza.ltby.facebook.FaceBookOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Unlike the real native methods, each one only appends a record to NativeGame.calls; no reply
 * reaches the game's library.
 */
@Implements(FaceBookOperator.class)
public class ShadowFaceBookOperator {
    @Implementation
    protected void responseFaceBookLogin(int loginResult, String loginInfo) {
        NativeGame.record("responseFaceBookLogin", loginResult, loginInfo);
    }

    @Implementation
    protected void responseFaceBookShare(int operatorType, int result, String resultInfo) {
        NativeGame.record("responseFaceBookShare", operatorType, result, resultInfo);
    }

    @Implementation
    protected void responseFaceBookInvite(int inviteResult, String inviteInfo) {
        NativeGame.record("responseFaceBookInvite", inviteResult, inviteInfo);
    }

    @Implementation
    protected void responseFaceBookGetUserInfos(int userInfosResult, String userInfo) {
        NativeGame.record("responseFaceBookGetUserInfos", userInfosResult, userInfo);
    }

    @Implementation
    protected void responseFaceBookLike(int likeResult, String likeInfo) {
        NativeGame.record("responseFaceBookLike", likeResult, likeInfo);
    }
}
