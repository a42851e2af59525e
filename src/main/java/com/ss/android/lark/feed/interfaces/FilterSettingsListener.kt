package com.ss.android.lark.feed.interfaces

import com.bytedance.lark.pb.feed.v1.PushFeedFilterSettings

/** Takes the server's push of the feed's filter settings. */
interface FilterSettingsListener {
    fun onFilterSettings(feedFilterSettings: PushFeedFilterSettings)
}
