package com.ss.android.lark.todo.impl.features.detail.sections


/**
 * The items of a list of the detail page; the page shows none of them yet.
 */
class SubtaskAdapter
