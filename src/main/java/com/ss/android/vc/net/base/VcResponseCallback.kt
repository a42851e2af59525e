package com.ss.android.vc.net.base

import com.ss.android.vc.net.converter.core.TypeConverter

/**
 * Converts raw response bytes into the caller's result type T.
 */
interface VcResponseCallback<T> : TypeConverter<ByteArray, T>
