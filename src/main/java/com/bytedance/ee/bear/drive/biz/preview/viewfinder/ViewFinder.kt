/*
 * Looks up a view by id, typed to whatever View subtype the caller asks for.
 */
package com.bytedance.ee.bear.drive.biz.preview.viewfinder

import android.view.View

interface ViewFinder {

    fun <T : View> findView(id: Int): T?
}
