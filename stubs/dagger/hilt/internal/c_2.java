package dagger.hilt.internal;

/** The code's obfuscated name for Hilt's GeneratedComponentManager. */
public interface c_2 extends GeneratedComponentManager<Object> {
}
