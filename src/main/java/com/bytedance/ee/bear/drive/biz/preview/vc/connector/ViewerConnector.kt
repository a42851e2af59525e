/*
 * Contract for an object that exposes its viewers, looks one up or toggles one by class, and
 * registers follow listeners.
 */
package com.bytedance.ee.bear.drive.biz.preview.vc.connector

import com.bytedance.ee.bear.doc.follow.FollowHandler

interface ViewerConnector {

    fun getViewers(): List<Viewer>

    fun <E: Viewer> findViewer(clazz: Class<E>): E?

    fun addFollowListener(listener: FollowHandler)

    fun setViewerEnabled(clazz: Class<out Viewer>, enabled: Boolean?)
}
