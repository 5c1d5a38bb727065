/*
 * Wraps android.util.Log with one fixed tag and one method per log level.
 */
package com.evrivel.ue4;

import android.util.Log;

public class Logger {

    private final String mTag;

    public Logger(String tag) {
        mTag = tag;
    }

    public void info(String text) {
        Log.i(mTag, text);
    }

    public void debug(String text) {
        Log.d(mTag, text);
    }

    public void warn(String text) {
        Log.w(mTag, text);
    }

    public void error(String text) {
        Log.e(mTag, text);
    }
}
