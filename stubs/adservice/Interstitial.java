package adservice;

/**
 * Stand-in for an ad service's full-screen interstitial (no ad service here): showing one prints it
 * and uses the loaded ad up.
 */
public class Interstitial {
    /** How many interstitials were shown in this process. */
    public static int shown;
    private boolean loaded;

    public void load(boolean test) {
        loaded = true;
        System.out.println("Interstitial loaded" + (test ? " (test ad)" : ""));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        shown++;
        System.out.println("Interstitial shown");
    }
}
