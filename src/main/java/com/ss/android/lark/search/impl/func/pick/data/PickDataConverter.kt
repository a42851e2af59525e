package com.ss.android.lark.search.impl.func.pick.data

/** The pick data converter, under the package that the message filters import it from. */
typealias PickDataConverter = com.ss.android.lark.search.impl.func.pick.converter.PickDataConverter
