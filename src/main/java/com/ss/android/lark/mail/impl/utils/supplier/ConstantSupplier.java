package com.ss.android.lark.mail.impl.utils.supplier;

import java.util.Optional;

/**
 * Always supplies the value it was made with; a null value is supplied as absent.
 */
public class ConstantSupplier<T> implements OptionalSupplier<T> {
    private final T value;

    public ConstantSupplier(T value) {
        this.value = value;
    }

    @Override
    public Optional<T> get() {
        return Optional.ofNullable(value);
    }
}
