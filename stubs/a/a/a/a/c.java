package a.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Fabric's start call (no crash-reporting service here): it keeps and prints the kits
 * it was started with.
 */
public final class c {
    public static final List<Object> kits = new ArrayList<>();

    private c() {
    }

    public static void a(Context context, Object... kits) {
        c.kits.addAll(Arrays.asList(kits));
        System.out.println("Fabric started with " + Arrays.toString(kits));
    }
}
