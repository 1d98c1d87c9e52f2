package com.sydevex.ludo.ads;

import android.widget.RelativeLayout;

/**
 * The ads of the Android launcher: a banner over the game view and interstitials between games.
 */
public interface AdsController {

    void setupAds(RelativeLayout root);

    void setAdsEnabled(boolean bannerEnabled, boolean interstitialEnabled);

    void showInterstitial();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
