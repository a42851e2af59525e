package dagger.hilt.internal;

/** The code's obfuscated name for Hilt's UnsafeCasts. */
public final class f {
    private f() {
    }

    public static <T> T a(Object object) {
        return UnsafeCasts.unsafeCast(object);
    }
}
