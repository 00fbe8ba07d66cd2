/*
 * Stand-in for the Facebook SDK: what a login answered.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public class LoginResult {
    private final AccessToken mAccessToken;
    private final Set<String> mGranted;
    private final Set<String> mDenied;

    LoginResult(AccessToken accessToken, Set<String> granted, Set<String> denied) {
        mAccessToken = accessToken;
        mGranted = granted;
        mDenied = denied;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return mGranted;
    }

    /**
     * Always empty here; the SDK lists permissions the user declined.
     */
    public Set<String> getRecentlyDeniedPermissions() {
        return mDenied;
    }
}
