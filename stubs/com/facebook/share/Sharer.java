/*
 * Stand-in for the Facebook SDK: what a share answers.
 */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
