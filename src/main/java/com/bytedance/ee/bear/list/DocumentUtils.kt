package com.bytedance.ee.bear.list

/**
 * State shared by the space lists: whether they show as a grid.
 */
object DocumentUtils {
    @JvmField
    var sIsGridMode: Boolean = false
}
