/*
 * Runs the Android launcher under Robolectric and checks what it adds around the game. The first
 * test covers crash reporting setup, the launch event, the placement of the game view and the
 * banner, the store and share intents, the events behind logGameStart and logGameWin, and how
 * setAdsEnabled gates the banner and interstitials. The second test checks the store links once
 * the store app's package is installed.
 */
package com.sydevex.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.m;
import com.sydevex.ludo.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import adservice.BannerView;
import adservice.Interstitial;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * Takes the newest entry of the events list, asserts its name and returns its attributes; an
     * empty list makes get throw.
     */
    private static Map<String, Object> lastEvent(String name) {
        List<m> events = b_2.c().events;
        m event = events.get(events.size() - 1);
        assertEquals(name, event.name);
        return event.attributes;
    }

    /**
     * The cast fails unless the view was laid out with RelativeLayout.LayoutParams.
     */
    private static int rule(View view, int verb) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void launcherHostsTheGameAndTheAdsAndServesThePlatformCalls() {
        // setup() drives the activity through create, start and resume, as a real launch would.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertTrue(a.a.a.a.c.kits.stream().anyMatch(kit -> kit instanceof Crashlytics));
        assertEquals(Map.of("Downloaded From", "PLAY_STORE", "Version Code", 1), lastEvent("Game Started"));
        View gameView = launcher.rootLayout.getChildAt(0);
        BannerView banner = (BannerView) launcher.rootLayout.getChildAt(1);
        assertEquals(RelativeLayout.TRUE, rule(gameView, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));

        // Without a store app installed the links are web addresses, and each link intent must
        // carry the launcher's own flags.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", StoreLinks.INSTANCE.getStoreUrl());
        launcher.openDeveloperPage();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(StoreLinks.INSTANCE.getStoreUrl(), intent.getDataString());
        assertEquals(launcher.getIntentFlags(), intent.getFlags());
        launcher.openGamePage();
        intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.sydevex.ludo", intent.getDataString());
        assertEquals(launcher.getIntentFlags(), intent.getFlags());
        launcher.shareGame();
        intent = shadowOf(launcher).getNextStartedActivity();
        // Sharing goes through a chooser wrapping the send intent as EXTRA_INTENT, with the game's
        // name as subject and the share link in the text.
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ludo", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(StoreLinks.INSTANCE.getShareUrl()));

        launcher.logGameStart(GameMode.FRIENDS, 3);
        assertEquals(Map.of("Mode", "FRIENDS", "Player Count", 3), lastEvent("Game Start"));
        launcher.logGameWin(GameMode.COMPUTER, 2, "Red");
        assertEquals(Map.of("Mode", "COMPUTER", "Player Count", 2, "Win", "Red"), lastEvent("Game Win"));

        // Interstitial.shown is a static counter, so it is compared against its value at this
        // point rather than against zero.
        int shown = Interstitial.shown;
        launcher.setAdsEnabled(false, false);
        assertEquals(View.GONE, banner.getVisibility());
        // Activity.runOnUiThread runs the work at once when called on the UI thread the test runs
        // on, so each effect can be checked right after the call.
        launcher.showInterstitial();
        assertEquals(shown, Interstitial.shown);
        launcher.setAdsEnabled(true, true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        launcher.showInterstitial();
        assertEquals(shown + 1, Interstitial.shown);
    }

    @Test
    public void withThePlayStoreAppTheLinksOpenIt() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        StoreLinks.INSTANCE.configure(app);
        assertEquals("market://search?q=pub:ExampleDev", StoreLinks.INSTANCE.getStoreUrl());
        assertEquals("market://details?id=com.sydevex.ludo", StoreLinks.INSTANCE.getDetailsUrl());
        assertEquals("https://play.google.com/store/apps/details?id=com.sydevex.ludo", StoreLinks.INSTANCE.getShareUrl());
    }
}
