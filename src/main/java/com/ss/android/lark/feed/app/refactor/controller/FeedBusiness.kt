package com.ss.android.lark.feed.app.refactor.controller

/** The parts of the feed that each have their own status machine. */
enum class FeedBusiness { ITEMS, FILTER, SHORTCUT }
