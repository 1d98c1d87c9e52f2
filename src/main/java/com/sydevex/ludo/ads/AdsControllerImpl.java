/*
 * Implements the launcher's ads with one banner view and one reusable interstitial. setupAds
 * creates the banner, pins it to the top of the given layout and starts loading both ads. Every
 * other method except showInterstitial uses the banner, so setupAds must run first. The flag that
 * setAdsEnabled stores gates showInterstitial, and each interstitial that is shown starts the next
 * one loading.
 */
package com.sydevex.ludo.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.sydevex.ludo.AndroidLauncher;
import com.sydevex.ludo.Environment;
import com.sydevex.ludo.LudoGame;

import adservice.BannerView;
import adservice.Interstitial;

/**
 * Banner at the top of the launcher's layout and interstitials on request. Test ads are asked for
 * unless the environment is LIVE.
 */
public class AdsControllerImpl implements AdsController {
    private final Environment environment = Environment.TEST;
    private final AndroidLauncher launcher;
    private BannerView banner;
    private final Interstitial interstitial = new Interstitial();
    private boolean interstitialEnabled = true;

    public AdsControllerImpl(AndroidLauncher launcher, LudoGame game) {
        this.launcher = launcher;
    }

    private boolean testAds() {
        return environment != Environment.LIVE;
    }

    @Override
    public void setupAds(RelativeLayout root) {
        banner = new BannerView(launcher);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        root.addView(banner, params);
        banner.load(testAds());
        interstitial.load(testAds());
    }

    @Override
    public void setAdsEnabled(boolean bannerEnabled, boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
        // The flag is stored at once, but the visibility change is posted through runOnUiThread
        // because Android views may only be changed on the UI thread.
        launcher.runOnUiThread(() -> banner.setVisibility(bannerEnabled ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showInterstitial() {
        launcher.runOnUiThread(() -> {
            // Shows only while the activity is resumed and an ad has finished loading; otherwise
            // the request is dropped, not queued.
            if (interstitialEnabled && AndroidLauncher.resumed && interstitial.isLoaded()) {
                interstitial.show();
                // Starts a fresh load right after showing, so a later request can find an ad
                // ready.
                interstitial.load(testAds());
            }
        });
    }

    @Override
    public void onStart() {
        banner.resume();
    }

    @Override
    public void onResume() {
        banner.resume();
        // Loads again on resume only when no ad is ready, so a loaded ad is kept rather than
        // replaced.
        if (!interstitial.isLoaded()) {
            interstitial.load(testAds());
        }
    }

    @Override
    public void onPause() {
        banner.pause();
    }

    @Override
    public void onStop() {
        banner.pause();
    }

    @Override
    public void onDestroy() {
        banner.destroy();
    }
}
