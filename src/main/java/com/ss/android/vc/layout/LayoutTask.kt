/*
 * Runs a task once a view has a fresh layout. It runs at once if the view is already laid out with
 * no pending request, and otherwise after the view's next layout, logging under the task's name.
 */
package com.ss.android.vc.layout

import android.view.View
import com.ss.android.vc.common.log.VCLogHelper

/** A task to run once a view has been laid out. */
class LayoutTask(private val name: String) {
    fun runWhenLaidOut(tag: String, view: View?, task: Runnable) {
        if (view == null) return
        if (view.isLaidOut && !view.isLayoutRequested) {
            task.run()
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // Removed first so the task runs only once.
                v.removeOnLayoutChangeListener(this)
                VCLogHelper.logInfo(tag, "[runWhenLaidOut]", name)
                task.run()
            }
        })
    }
}
