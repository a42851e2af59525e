package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The code's obfuscated name for Hilt's ApplicationComponentManager (a final class, so this hands
 * on to one): builds the application component once, from the supplier, on first use.
 */
public final class e implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager manager;

    public e(f supplier) {
        manager = new ApplicationComponentManager(supplier);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
