package com.ss.android.vc.net.base;

import com.ss.android.vc.net.converter.core.TypeConverter;

/**
 * Converts raw response bytes into the caller's result type T. Declared in Java so that a
 * converter may take and give null or not, as each caller writes it.
 */
public interface VcResponseCallback<T> extends TypeConverter<byte[], T> {
    @Override
    default T parse(byte[] data) {
        return parseResponse(data);
    }
}
