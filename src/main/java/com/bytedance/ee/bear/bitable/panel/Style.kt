package com.bytedance.ee.bear.bitable.panel

/**
 * The look the page gives a panel text or icon, by its number in the page's data.
 */
enum class Style(val value: Int) {
    Normal(1),
    Select(2),
    Desc(3),
    Disable(4)
}
