/*
 * Single-method callback interface for signalling that a view has become ready.
 */
package com.bytedance.ee.bear.drive.biz.preview.vc.connector

interface ViewReadyListener {

    fun onViewReady()
}
