/*
 * Writes debug messages to Android's log under a fixed tag, but only while a global static switch
 * is on.
 */
package com.melvera.cookiecutter;

import android.util.Log;

public class Logger {

    /**
     * Static fields default to false, so messages are dropped until setEnabled(true) is called.
     */
    private static boolean sEnabled;

    public static void log(final String message) {
        if (!sEnabled) {
            return;
        }

        Log.d("cookie-cutter", message);
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }


}
