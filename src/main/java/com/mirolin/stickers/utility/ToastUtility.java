/*
 * Shows short toast messages through the CuteToast library, with one method for the success style
 * and one for the error style.
 */
package com.mirolin.stickers.utility;

import android.content.Context;
import android.widget.Toast;

import com.rejowan.cutetoast_custom.CuteToast;

public class ToastUtility {

    public static void showSuccessToast(Context context, String message) {
        CuteToast.ct(context, message, Toast.LENGTH_SHORT, CuteToast.SUCCESS).show();
    }

    public static void showErrorToast(Context context, String message) {
        CuteToast.ct(context, message, Toast.LENGTH_SHORT, CuteToast.ERROR).show();
    }
}
