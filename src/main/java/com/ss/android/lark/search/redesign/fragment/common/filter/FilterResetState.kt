package com.ss.android.lark.search.redesign.fragment.common.filter

/** Whether the filter bar shows its reset capsule. */
enum class FilterResetState {
    SHOW_RESET,
    HIDE_RESET
}
