package com.ss.android.lark.feed.service.impl

/**
 * The cursor that a loaded page of feed cards ends at: where the next page of the same filter
 * starts.
 */
class CursorCallback(@JvmField val cursor: CursorInfo?)
