/*
 * Stand-in for the Facebook SDK's login, which is not rebuilt here: Facebook is a sign-in service.
 * A login opens the login screen with startActivityForResult, on an Intent that carries the
 * permissions asked for. An answer that succeeds carries the signed-in user's Graph fields as a JSON
 * string extra "user"; it makes a new current AccessToken, with the permissions asked for plus those
 * that the current token held, and a current Profile.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    public static final int REQUEST_CODE = 64101;

    private static LoginManager instance = null;

    private ArrayList<String> mAsked = new ArrayList<String>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.Answer<LoginResult>() {
            @Override
            public LoginResult resultOf(Intent data) {
                return logIn(data);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        open(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        open(activity, permissions);
    }

    private void open(Activity activity, Collection<String> permissions) {
        mAsked = new ArrayList<String>(permissions);
        Intent intent = new Intent(LoginManager.class.getName());
        intent.putStringArrayListExtra("permissions", mAsked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private LoginResult logIn(Intent data) {
        JSONObject user = null;
        try {
            String fields = (data != null) ? data.getStringExtra("user") : null;
            if (fields != null) {
                user = new JSONObject(fields);
            }
        } catch (JSONException e) {
            throw new FacebookException("Bad user: " + e.getMessage());
        }
        Set<String> granted = new HashSet<String>(mAsked);
        Set<String> permissions = new HashSet<String>(granted);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null) {
            permissions.addAll(current.getPermissions());
        }
        AccessToken token = new AccessToken(permissions, user);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile((user != null) ? new Profile(user.optString("id"), user.optString("name")) : null);
        return new LoginResult(token, granted, new HashSet<String>());
    }
}
