/*
 * Stand-in for the Facebook SDK: a failure that Facebook answers.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
