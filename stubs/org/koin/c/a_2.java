package org.koin.c;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/**
 * Stands in for Koin's obfuscated Java bridge under the name the code calls: a lazy or a direct
 * lookup of a definition in the started Koin, handed on to {@link KoinJavaComponent}.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> Lazy<T> a(Class<T> clazz) {
        return KoinJavaComponent.inject(clazz);
    }

    /** The direct lookup. */
    public static <T> T a(Class<T> clazz, Qualifier qualifier, Function0<DefinitionParameters> parameters) {
        return KoinJavaComponent.get(clazz, qualifier, parameters);
    }

    /** The direct lookup, in the form of Kotlin's default-argument bridge (mask and marker unused). */
    public static <T> T a(Class<T> clazz, Qualifier qualifier, Function0<DefinitionParameters> parameters, int mask, Object marker) {
        return KoinJavaComponent.get(clazz, qualifier, parameters);
    }
}
