/*
 * Hosts the libGDX game inside an Android activity and supplies the game's platform calls.
 * onCreate builds a full-screen RelativeLayout, fills the store URLs, creates LudoGame with this
 * activity as its PlatformServices, anchors the game view at the bottom and gives the layout to an
 * AdsControllerImpl before showing it. Each lifecycle callback runs the superclass first and then
 * forwards to the ads controller, which exists by then because onCreate always comes first. The
 * store and share methods build intents from URLs held by StoreLinks, so they depend on configure
 * having run in onCreate.
 */
package com.sydevex.ludo;

import a.a.a.a.c;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.a.m;
import com.crashlytics.android.a.v;
import com.crashlytics.android.a.w;
import com.sydevex.ludo.ads.AdsController;
import com.sydevex.ludo.ads.AdsControllerImpl;
import com.sydevex.ludo.game.GameMode;

public class AndroidLauncher extends AndroidApplication implements PlatformServices {
    /**
     * Static, so other code can read it without a reference to the activity; it is false until the
     * first onResume, true until the next onPause, and so on.
     */
    public static boolean resumed;
    public RelativeLayout rootLayout;
    private AdsController adsController;

    @Override
    public void logGameStart(GameMode mode, int playerCount) {
        // Builds a w from the mode's enum name, not a display label, plus the player count, and
        // passes it to the object returned by b_2.c(); a null mode throws at mode.name().
        com.crashlytics.android.a.b_2.c().a(new w()
                .a("Mode", mode.name())
                .a("Player Count", playerCount));
    }

    @Override
    public void logGameWin(GameMode mode, int playerCount, String win) {
        // Same pattern as logGameStart, using a v and adding the win string.
        com.crashlytics.android.a.b_2.c().a(new v()
                .a("Mode", mode.name())
                .a("Player Count", playerCount)
                .a("Win", win));
    }

    @Override
    public void setAdsEnabled(boolean bannerEnabled, boolean interstitialEnabled) {
        // Delegates straight to the ads controller, so a call before onCreate has run throws
        // NullPointerException.
        adsController.setAdsEnabled(bannerEnabled, interstitialEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity and a new Crashlytics instance to c.a ahead of all game and ad
        // setup.
        c.a(this, new Crashlytics());
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars so the game view can use the whole screen.
        cfg.useImmersiveMode = true;
        // Must run here, before the store methods of this activity or the Game Started call below
        // read the URLs or store type.
        StoreLinks.INSTANCE.configure(this);
        LudoGame ludoGame = new LudoGame(this);
        View gameView = initializeForView(ludoGame, cfg);
        RelativeLayout.LayoutParams gameViewParams
                = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The game view keeps WRAP_CONTENT height and is pinned to the bottom edge, centred
        // horizontally inside the root layout.
        gameViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        gameViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        gameView.setLayoutParams(gameViewParams);
        rootLayout.addView(gameView);
        // Created after the game view is already a child of rootLayout and before setContentView,
        // so the layout is complete when it is shown.
        adsController = new AdsControllerImpl(this, ludoGame);
        adsController.setupAds(rootLayout);
        setContentView(rootLayout);
        // A NameNotFoundException for the app's own package only prints a stack trace; the Game
        // Started call is skipped but startup continues.
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // Sends the store constant's name and the manifest versionCode together with the Game
            // Started label.
            com.crashlytics.android.a.b_2.c().a(new m("Game Started")
                    .a("Downloaded From", StoreLinks.INSTANCE.getStore().toString())
                    .a("Version Code", packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adsController.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsController.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsController.onResume();
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        adsController.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adsController.onStop();
    }

    @Override
    public void openDeveloperPage() {
        // Tries the store URL with the custom flags first; if no activity accepts it, rebuilds the
        // same URL without flags and starts it only when resolveActivity finds a handler, so a
        // device with none does nothing instead of throwing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.INSTANCE.getStoreUrl()));
            intent.addFlags(getIntentFlags());
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.INSTANCE.getStoreUrl()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void shareGame() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareBody = "\nLet me recommend you this game\n\n" + StoreLinks.INSTANCE.getShareUrl() + " \n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser makes Android show the app picker every time rather than a remembered
            // default.
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            // Any exception is reported through Crashlytics.logException and printed; the user
            // sees nothing.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void openGamePage() {
        try {
            // Same fallback as openDeveloperPage, applied to the details URL of this app's own
            // listing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.INSTANCE.getDetailsUrl()));
            intent.addFlags(getIntentFlags());
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.INSTANCE.getDetailsUrl()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    public int getIntentFlags() {
        // NO_HISTORY drops the opened screen from the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task rather than on top of the
        // game.
        return Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    }

    @Override
    public void showInterstitial() {
        adsController.showInterstitial();
    }
}
