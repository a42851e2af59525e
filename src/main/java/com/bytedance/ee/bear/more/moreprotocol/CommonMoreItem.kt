package com.bytedance.ee.bear.more.moreprotocol

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.more.protocol3.MoreItem
import java.util.Locale

/** A shared item, known by its id's name in lower case. */
class CommonMoreItem(val activity: FragmentActivity?, val itemId: CommonMoreItemId) : MoreItem(itemId.name.lowercase(Locale.ROOT))
