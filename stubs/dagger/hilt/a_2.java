package dagger.hilt;

import dagger.hilt.android.EntryPointAccessors;

/** The code's obfuscated name for Hilt's EntryPointAccessors: a(context, type) is fromApplication. */
public final class a_2 {
    private a_2() {
    }

    public static <T> T a(android.content.Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
