package com.ss.android.lark.biz.im.api.extension.model

/** A key and its value, with the value's place (index) in a list. */
class IndexedPair<K, V>(val index: Int, val key: K, val value: V)
