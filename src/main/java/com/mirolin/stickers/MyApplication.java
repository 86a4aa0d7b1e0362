package com.mirolin.stickers;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application class. The shared interstitial is first loaded here, when the app starts, so
 * the first screens already have an ad to show; after that each dismissal loads the next one.
 */
public class MyApplication extends Application {
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        AdmobInterstitials.loadinter(this, getString(R.string.admob_inter));
    }

    /** The app's one Volley queue; every queue starts dispatcher threads that never stop. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The context's application must be a MyApplication, or this cast fails.
        MyApplication application = (MyApplication) context.getApplicationContext();
        // The method is synchronized, so two threads calling at once cannot each create a queue.
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        return application.requestQueue;
    }
}
