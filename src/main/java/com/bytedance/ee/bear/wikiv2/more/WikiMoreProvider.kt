package com.bytedance.ee.bear.wikiv2.more

import android.app.Activity
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.more.protocol3.MoreProvider

/** The more menu of a wiki document in a list. */
class WikiMoreProvider(val activity: Activity?, val document: Document?) : MoreProvider()
