/*
 * Stand-in for the Facebook SDK: the signed-in user's token. A login makes a new one, with the
 * permissions granted and the user whose Graph fields the login answered.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.Set;
import java.util.UUID;

public class AccessToken {
    private static AccessToken current = null;

    private final String mToken;
    private final Set<String> mPermissions;
    final JSONObject user;

    public AccessToken(Set<String> permissions, JSONObject user) {
        mToken = UUID.randomUUID().toString();
        mPermissions = permissions;
        this.user = user;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
