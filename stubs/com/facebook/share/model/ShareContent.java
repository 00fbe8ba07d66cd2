/*
 * Stand-in for the Facebook SDK: content that a share dialog shows.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
