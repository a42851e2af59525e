package com.bytedance.ee.bear.doc.follow

/**
 * Told when a followed presentation (a meeting's shared document) moves: the presenter's preview
 * sent its new state under the preview's update action.
 */
interface FollowHandler {
    fun onFollowState(action: String, state: String)
}
