package b.a;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Kotlin runtime's listOf, which the first commit calls under this shrunk name.
 */
public final class g {
    private g() {
    }

    public static <T> List<T> a(T[] elements) {
        return Arrays.asList(elements);
    }
}
