/*
 * Logs errors under a fixed tag and tolerates a null message.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {
    public static void error(Throwable t) {
        Log.e("umeng_socialize", String.valueOf(t.getMessage()), t);
    }
}
