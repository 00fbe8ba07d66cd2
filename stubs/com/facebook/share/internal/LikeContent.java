/*
 * Stand-in for the Facebook SDK: the object to like.
 */
package com.facebook.share.internal;

public class LikeContent {
    private final String mObjectId;
    private final String mObjectType;

    private LikeContent(String objectId, String objectType) {
        mObjectId = objectId;
        mObjectType = objectType;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public String getObjectType() {
        return mObjectType;
    }

    public static class Builder {
        private String mObjectId;
        private String mObjectType;

        public Builder setObjectId(String objectId) {
            mObjectId = objectId;
            return this;
        }

        public Builder setObjectType(String objectType) {
            mObjectType = objectType;
            return this;
        }

        public LikeContent build() {
            return new LikeContent(mObjectId, mObjectType);
        }
    }
}
