package com.bytedance.ee.bear.more.moreprotocol

import androidx.annotation.StringRes
import com.bytedance.ee.bear.more.protocol3.MoreItem

/** An item of a document's more menu, shown by its name. */
abstract class BaseMoreItem(@StringRes name: Int = 0) : MoreItem(name = name)
