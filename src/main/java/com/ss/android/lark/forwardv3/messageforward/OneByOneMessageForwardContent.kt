package com.ss.android.lark.forwardv3.messageforward

/** Messages forwarded one by one: their ids, and the merged-forward message they were opened from. */
class OneByOneMessageForwardContent(val messageForwardInfos: List<String>, val rootId: String) : ForwardContent()
