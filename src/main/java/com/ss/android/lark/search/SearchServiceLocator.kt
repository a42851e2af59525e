package com.ss.android.lark.search

/** The search module, under the name that the capsule helpers reach it by. */
typealias SearchServiceLocator = SearchModule
