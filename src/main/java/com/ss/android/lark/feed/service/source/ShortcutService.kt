package com.ss.android.lark.feed.service.source

/**
 * The feed's shortcut source that the user's feed controller hands to its shortcut machine; no
 * request of it is called.
 */
interface ShortcutService
