/*
 * Holds one set of app-store URLs in static fields behind a singleton. configure checks whether
 * the chosen store's app package is installed and fills three URLs: the developer page read by
 * openDeveloperPage, this app's listing read by openGamePage, and the link used by shareGame.
 * Until configure runs, every URL getter returns an empty string. The store type is private,
 * starts as PLAY_STORE and is never reassigned, so configure always takes that branch.
 */
package com.sydevex.ludo;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class StoreLinks {
    public static final StoreLinks INSTANCE = new StoreLinks();
    private static StoreType store = StoreType.PLAY_STORE;
    /**
     * Static, so every caller shares these values, and they keep their contents while the process
     * lives.
     */
    private static String storeUrl = "";
    private static String detailsUrl = "";
    private static String shareUrl = "";

    private StoreLinks() {
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
     * into false; GET_ACTIVITIES only requests extra detail that goes unused.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final StoreType getStore() {
        return store;
    }

    /**
     * Each branch uses an app-scheme URL when that store's app is installed and a web URL
     * otherwise. The share URL is always a web link, so recipients without the store app can still
     * open it. context must be non-null. The details and share URLs end with this app's package
     * name; for example, a package "com.sydevex.ludo" gives "...details?id=com.sydevex.ludo".
     */
    public final void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the static field through INSTANCE; the result equals reading store directly.
        switch (StoreLinks.INSTANCE.getStore()) {
            case AMAZON:
                if (isPackageInstalled("com.amazon.venezia", context)) {
                    storeUrl = "amzn://apps/android?p=com.exampledev.blockpuzzlemania&showAll=1";
                    detailsUrl = "amzn://apps/android?p=" + context.getPackageName();
                    shareUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
                } else {
                    storeUrl = "http://www.amazon.com/gp/mas/dl/android?p=com.exampledev.blockpuzzlemania&showAll=1";
                    detailsUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
                    shareUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
                }
                break;
            case GET_JAR:
            case OPERA:
            case UPTODOWN:
            case MOBANGO:
            case APTOIDE:
                // Both arms assign identical values, so the five grouped constants give the same
                // URLs whether or not the checked package is installed.
                if (isPackageInstalled("com.android.vending", context)) {
                    storeUrl = "https://exampledev.example";
                    detailsUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                } else {
                    storeUrl = "https://exampledev.example";
                    detailsUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                }
                break;
            case PLAY_STORE:
                if (isPackageInstalled("com.android.vending", context)) {
                    // With the store app present, the developer link is a search by publisher;
                    // otherwise it is a web developer page.
                    storeUrl = "market://search?q=pub:ExampleDev";
                    detailsUrl = "market://details?id=" + context.getPackageName();
                    shareUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                } else {
                    storeUrl = "https://play.google.com/store/apps/developer?id=ExampleDev";
                    detailsUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                }
                break;
            case SAMSUNG:
                if (isPackageInstalled("com.sec.android.app.samsungapps", context)) {
                    storeUrl = "samsungapps://SellerDetail/SELLER_ID";
                    detailsUrl = "samsungapps://ProductDetail/" + context.getPackageName();
                    shareUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
                } else {
                    storeUrl = "http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=SELLER_ID";
                    detailsUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
                    shareUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
                }
                break;
            case SLIDE_ME:
                if (isPackageInstalled("com.slideme.sam.manager", context)) {
                    storeUrl = "sam://search?q=pub:exampledev";
                    detailsUrl = "sam://details?id=" + context.getPackageName();
                    shareUrl = "http://slideme.org/app/" + context.getPackageName();
                } else {
                    storeUrl = "http://slideme.org/user/exampledev";
                    detailsUrl = "http://slideme.org/app/" + context.getPackageName();
                    shareUrl = "http://slideme.org/app/" + context.getPackageName();
                }
                break;
            // Every constant has a case above, so this only returns and leaves the URLs as they
            // were.
            default:
                return;
        }
    }

    public final String getStoreUrl() {
        return storeUrl;
    }

    public final String getDetailsUrl() {
        return detailsUrl;
    }

    public final String getShareUrl() {
        return shareUrl;
    }


    /**
     * getStore().toString() gives one of these constant names, which the launcher sends in its
     * Game Started call.
     */
    public enum StoreType {
        PLAY_STORE, AMAZON, GET_JAR, OPERA, UPTODOWN, MOBANGO, APTOIDE, SAMSUNG, SLIDE_ME
    }
}
