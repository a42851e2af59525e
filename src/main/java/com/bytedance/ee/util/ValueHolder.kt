package com.bytedance.ee.util

/** A value handed through a stream or live data that can't carry null itself. */
class ValueHolder<T>(val value: T?)
