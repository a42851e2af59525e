package dagger.hilt.android.internal.managers;

/**
 * The code's obfuscated name for Hilt's ComponentSupplier: a() supplies the component, and Hilt's
 * get() hands on to it.
 */
public interface f extends ComponentSupplier {
    Object a();

    @Override
    default Object get() {
        return a();
    }
}
