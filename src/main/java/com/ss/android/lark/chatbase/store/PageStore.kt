package com.ss.android.lark.chatbase.store

/** The store of a chat page: what it loads (R, by request Q), keeps (items I) and shows (state S). */
abstract class PageStore<Q, R, I, S>
