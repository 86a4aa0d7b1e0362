package com.mirolin.stickers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one interstitial that all screens share. Screens check it for null, show it, and set
 * it back to null once it is used, then call loadinter for the next one.
 */
public class AdmobInterstitials {
    /**
     * Null means no ad is ready. The field is static, so every screen sees the same ad.
     */
    public static InterstitialAd mInterstitialAd;

    public static void loadinter(Context context, String adUnitId) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The field is set only when a load succeeds. A failed load leaves it as it was.
                mInterstitialAd = interstitialAd;
            }
        });
    }
}
