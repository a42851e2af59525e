package com.ss.android.lark.tangram.base.cache

/** A result the card engine worked out for a piece of a message, kept to be reused when it is shown again. */
class CacheEntry(val value: Any?)
