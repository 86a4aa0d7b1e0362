package com.mirolin.stickers.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code to the app's resources; callers save the choice themselves through
 * SharedUtility.
 */
public class Locale_Helper {

    /**
     * Sets the JVM default locale and the locale of both the given and the application resources.
     * Returns the same context, not a new one.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // The application's resources are updated too, so screens created later use the language.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }
}
