/*
 * Stand-in for the game's C++ side: GameChannel's native methods, recorded by NativeGame.
 */
package com.calnoza.ltby.game;

import com.hn.market.export.GameChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameChannel.class)
public class ShadowGameChannel {
    @Implementation
    protected void responsePayResult(int status, String identifier, String orderId) {
        NativeGame.record("responsePayResult", status, identifier, orderId);
    }

    @Implementation
    protected void responseChannel(Object response) {
        NativeGame.record("responseChannel", response);
    }
}
