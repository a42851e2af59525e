package com.bytedance.ee.bear.drive.biz.preview.vc

import com.bytedance.ee.bear.drive.biz.preview.vc.connector.Viewer

/**
 * A viewer whose state, while it's enabled and on the presenter's side, goes to the meeting's
 * followers under its config's update action; the config is the one of the content's preview
 * mode ("BLOCK_PREVIEW" or "NOT_BLOCK_PREVIEW").
 */
abstract class BaseViewer(private val configs: Map<String, ViewerConfig>?) : Viewer {
    private var content: FollowableContentManager? = null
    private var isHost = false
    private var enabled = true

    override fun bind(content: FollowableContentManager, isHost: Boolean) {
        this.content = content
        this.isHost = isHost
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getConfig(): ViewerConfig? =
        configs?.get(if (content?.isBlockPreview == true) "BLOCK_PREVIEW" else "NOT_BLOCK_PREVIEW")

    /** The viewer's preview moved (a page, a play position, a zoom): the followers hear it. */
    fun updateState(state: String) {
        val config = getConfig() ?: return
        if (enabled && isHost) {
            content?.publish(config, state)
        }
    }
}
