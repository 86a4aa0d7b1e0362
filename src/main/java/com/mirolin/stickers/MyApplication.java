package com.mirolin.stickers;

import android.app.Application;

/**
 * The application class. The shared interstitial is first loaded here, when the app starts, so
 * the first screens already have an ad to show; after that each dismissal loads the next one.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdmobInterstitials.loadinter(this, getString(R.string.admob_inter));
    }
}
