package com.bytedance.ee.bear.drive.biz.preview.vc.comment

import com.bytedance.ee.bear.drive.biz.preview.vc.BaseViewer

/** The comments of a followed preview; they have no update action of their own. */
class CommentViewer : BaseViewer(null)
