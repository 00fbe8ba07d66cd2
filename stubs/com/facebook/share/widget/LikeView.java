/*
 * Stand-in for the Facebook SDK: the kinds of object that can be liked.
 */
package com.facebook.share.widget;

public class LikeView {
    public enum ObjectType {
        PAGE("page");

        private final String mName;

        ObjectType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}
