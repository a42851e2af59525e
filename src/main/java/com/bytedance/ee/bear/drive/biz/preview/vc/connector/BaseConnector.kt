/*
 * Builds the viewers lazily on first use: each class from getViewerClasses goes to its create
 * hook, classes with no matching hook or a hook that returns null are dropped, and each viewer
 * left is bound to the shared FollowableContentManager with the host flag. getViewers and
 * findViewer read that one list, so the hooks run at most once per connector. Follow listeners go
 * straight to the content manager.
 */
package com.bytedance.ee.bear.drive.biz.preview.vc.connector

import com.bytedance.ee.bear.doc.follow.FollowHandler
import com.bytedance.ee.bear.drive.biz.preview.vc.FollowableContentManager
import com.bytedance.ee.bear.drive.biz.preview.vc.audio.AudioViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.comment.CommentViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.image.ImageViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.pdf.PdfViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.video.VideoViewer

/**
 * Joins a followed drive file to its preview's viewers: one viewer per class the connector lists,
 * made by its create method (a class without one gets none) and bound to the followed content.
 */
abstract class BaseConnector(
    private val followableContentManager: FollowableContentManager,
    protected val isHost: Boolean,
    protected val hostUser: String?
) : ViewerConnector {
    /**
     * Being lazy, the create hooks run only after a subclass is fully constructed, so they can use
     * its own fields.
     */
    private val createdViewers: List<Viewer> by lazy {
        getViewerClasses().mapNotNull { createViewer(it) }.onEach { it.bind(followableContentManager, isHost) }
    }

    abstract fun getViewerClasses(): Array<Class<out Viewer>>

    open fun createPdfViewer(): Viewer? = null

    open fun createAudioViewer(): Viewer? = null

    open fun createVideoViewer(): Viewer? = null

    open fun createImageViewer(): Viewer? = null

    open fun createCommentViewer(): Viewer? = null

    /**
     * Matches the exact class only, so a subclass of PdfViewer listed by getViewerClasses falls to
     * else and gets no viewer.
     */
    private fun createViewer(clazz: Class<out Viewer>): Viewer? = when (clazz) {
        PdfViewer::class.java -> createPdfViewer()
        AudioViewer::class.java -> createAudioViewer()
        VideoViewer::class.java -> createVideoViewer()
        ImageViewer::class.java -> createImageViewer()
        CommentViewer::class.java -> createCommentViewer()
        else -> null
    }

    override fun getViewers(): List<Viewer> = createdViewers

    /**
     * Returns the first created viewer that is an instance of clazz, so asking for Viewer itself
     * gives the first one in list order.
     */
    override fun <E : Viewer> findViewer(clazz: Class<E>): E? = createdViewers.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }

    override fun addFollowListener(listener: FollowHandler) = followableContentManager.addFollowListener(listener)

    /** A null flag turns the viewer back on. */
    override fun setViewerEnabled(clazz: Class<out Viewer>, enabled: Boolean?) {
        // A class with no created viewer is ignored.
        findViewer(clazz)?.setEnabled(enabled ?: true)
    }
}
