/*
 * Lets outside code give the recent page a callback for document clicks.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import com.bytedance.ee.bear.list.list.ListItem

interface BitableRecentHost {

    fun setListener(callback: ListItem.DocumentListCallback?)
}
