package com.bytedance.ee.bear.drive.biz.preview.vc

/** How a viewer's state goes to a meeting's followers: the preview it belongs to and the action its updates go under. */
data class ViewerConfig(val previewName: String, val updateAction: String)
