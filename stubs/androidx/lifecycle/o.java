package androidx.lifecycle;

/**
 * Stand-in for an obfuscated helper of the AndroidX lifecycle library: puts a view model into a
 * store under a key, through the store's package-private put.
 */
public final class o {
    private o() {
    }

    public static void a(ViewModelStore store, String key, ViewModel viewModel) {
        store.put(key, viewModel);
    }
}
