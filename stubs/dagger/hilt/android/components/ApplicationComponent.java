package dagger.hilt.android.components;

import dagger.hilt.components.SingletonComponent;

/**
 * The application component under its older Hilt name, which the served Hilt no longer has:
 * the singleton component.
 */
public interface ApplicationComponent extends SingletonComponent {
}
