package com.ss.android.lark.feed.service.source

/**
 * The feed's filter source that the user's feed controller hands to its filter machine. The
 * filter settings reach the feed by the server's push; no request of it is called.
 */
interface FilterService
