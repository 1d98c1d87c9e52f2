package b.b.a;

/**
 * Stand-in for the Kotlin runtime's null checks, which the first commit calls under this shrunk name.
 */
public final class c {
    private c() {
    }

    /** A value that a platform call returned must not be null. */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** A parameter declared non-null must not be null. */
    public static void b(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    /** A late-initialized property was read before it was set. */
    public static void b(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
