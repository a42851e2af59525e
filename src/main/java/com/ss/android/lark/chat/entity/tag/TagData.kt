package com.ss.android.lark.chat.entity.tag

import java.io.Serializable

/** The tags shown beside a name, in order. */
class TagData(val items: List<TagDataItem>) : Serializable
