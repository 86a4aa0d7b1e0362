/*
 * Tells whether an app package is installed and enabled; the two constants are the package names
 * passed to it.
 */
package com.mirolin.stickers.StickersUtility;

import android.content.pm.PackageManager;

/**
 * The two WhatsApp apps that can take a sticker pack.
 */
public class WhitelistCheck {
    public static final String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static final String SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b";

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // An installed but disabled app gives false, and NameNotFoundException for a missing
            // app gives false too.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
