package com.bytedance.ee.bear.wikiv2.sidebar.home

/**
 * Which sidebar answer a relation decorator merges: DECO the first answer, DEC1 and DEC2 the
 * later ones.
 */
enum class ResultCode {
    DECO,
    DEC1,
    DEC2;

    val isDEC1: Boolean
        get() = this == DEC1
}
