/*
 * Replacement for the logging library the app calls (no registry serves it): writes each message
 * to Android's log under the tag given to init.
 */
package com.logging.core;

import android.util.Log;

public class Logger {

    private static String tag = "Logger";

    public static void init(String logTag) {
        tag = logTag;
    }

    public static void log(String message) {
        Log.i(tag, message);
    }
}
