package com.bytedance.ee.bear.rn.middleground.business.comment

import com.bytedance.ee.bear.rn.CommentProtocol
import com.ss.android.lark.docs.icon.util.DocIconType

/** The RN panel's CommentProtocol for the parameters the RN Koin module is given. */
class CommentProtocolImpl(val token: String, val iconType: DocIconType) : CommentProtocol
