package com.bytedance.ee.bear.lark.header

/** A home page's headers, each with its place (lowest first). */
interface HeaderProvider {
    fun getHeaderMap(): Map<HeaderItem, Int>
}
