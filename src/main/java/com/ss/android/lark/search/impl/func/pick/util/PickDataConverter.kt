package com.ss.android.lark.search.impl.func.pick.util

/** The pick data converter, under the package that the capsule helpers import it from. */
typealias PickDataConverter = com.ss.android.lark.search.impl.func.pick.converter.PickDataConverter
