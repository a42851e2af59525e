package com.bytedance.ee.bear.list.homepage.tab

/** The list tabs a home can offer, by key. */
enum class HomeTabEnum(val id: String) {
    RECENT("recent")
}
