package com.bytedance.ee.bear.drive.biz.preview.vc

import com.bytedance.ee.bear.doc.follow.FollowHandler

/**
 * The drive file a meeting follows: whether it's shown as a block of a document (block preview)
 * or on its own, and who hears the presenter's preview move.
 */
class FollowableContentManager(val isBlockPreview: Boolean) {
    private val listeners = ArrayList<FollowHandler>()

    fun addFollowListener(listener: FollowHandler) {
        listeners.add(listener)
    }

    fun publish(config: ViewerConfig, state: String) {
        listeners.toList().forEach { it.onFollowState(config.updateAction, state) }
    }
}
