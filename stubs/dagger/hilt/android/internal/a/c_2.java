package dagger.hilt.android.internal.a;

/**
 * The code's obfuscated name for one of Hilt's component-builder entry points, which the
 * application component implements; the code calls none of its members.
 */
public interface c_2 {
}
