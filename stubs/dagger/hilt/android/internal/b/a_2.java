package dagger.hilt.android.internal.b;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** The code's obfuscated name for Hilt's GeneratedComponentManagerHolder. */
public interface a_2 extends GeneratedComponentManagerHolder {
}
