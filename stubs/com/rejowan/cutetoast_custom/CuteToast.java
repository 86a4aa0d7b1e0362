// Replacement for the CuteToast library, which is not served here: a plain text toast. From
// Android 11 a toast's text can't be styled, so the success and error types look alike.
package com.rejowan.cutetoast_custom;

import android.content.Context;
import android.widget.Toast;

public class CuteToast {
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast ct(Context context, CharSequence text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }
}
