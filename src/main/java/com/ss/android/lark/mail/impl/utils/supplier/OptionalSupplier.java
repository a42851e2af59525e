package com.ss.android.lark.mail.impl.utils.supplier;

import java.util.Optional;

/**
 * Supplies a value that may be absent.
 */
public interface OptionalSupplier<T> {
    Optional<T> get();
}
