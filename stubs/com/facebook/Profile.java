/*
 * Stand-in for the Facebook SDK: the signed-in user's profile.
 */
package com.facebook;

public class Profile {
    private static Profile current = null;

    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
