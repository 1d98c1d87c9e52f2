package adservice;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an ad service's banner (no ad service here): a plain grey bar with the word "Ad".
 */
public class BannerView extends TextView {
    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GRAY);
        setTextColor(Color.WHITE);
    }

    public void load(boolean test) {
        System.out.println("Banner loaded" + (test ? " (test ad)" : ""));
    }

    public void resume() {
        System.out.println("Banner resumed");
    }

    public void pause() {
        System.out.println("Banner paused");
    }

    public void destroy() {
        System.out.println("Banner destroyed");
    }
}
