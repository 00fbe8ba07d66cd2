/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper, which is not rebuilt here. No GL thread runs
 * without the engine's renderer, so a task for it runs at once on the caller's thread.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
