/*
 * Stand-in for the Facebook SDK: the Graph's answer to a request. Its callers read only the object
 * that is handed beside it.
 */
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
