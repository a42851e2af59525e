package org.koin.c;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

/**
 * Stands in for Koin's obfuscated Java bridge under the name the code calls: a lazy lookup of a
 * definition in the started Koin, handed on to {@link KoinJavaComponent}.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> Lazy<T> a(Class<T> clazz) {
        return KoinJavaComponent.inject(clazz);
    }
}
