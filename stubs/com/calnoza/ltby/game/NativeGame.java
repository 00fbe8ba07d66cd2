/*
 * Stand-in for the game's C++ side (the native library that the engine loads), which is not rebuilt
 * here. The shadows beside it take the calls of the Java layer's native methods; each call is kept
 * in order with its arguments, as [method, arguments...], and logged.
 */
package com.calnoza.ltby.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeGame {
    private static final String TAG = "NativeGame";

    public static final List<List<Object>> calls = new ArrayList<List<Object>>();

    static void record(String method, Object... args) {
        List<Object> call = new ArrayList<Object>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
        Log.i(TAG, method + Arrays.toString(args));
    }
}
