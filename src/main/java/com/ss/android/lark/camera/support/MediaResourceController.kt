/*
 * Keeps at most one media-resource claim at a time and acts as the listener that MediaMutex
 * reports lock results and interruptions to. applyResource drops any earlier claim, records the
 * scene and callback, then asks MediaMutex to lock. Success or error arrives later through
 * onApplySuccess or onApplyError, which forward to the stored ApplyCallback. Interruption events
 * go to a separately injected InterruptCallback. All state sits in three mutable fields of this
 * singleton, and releaseResource clears all of them.
 */
package com.ss.android.lark.camera.support

import android.content.Context
import android.content.DialogInterface
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.media.MediaMutex
import com.ss.android.lark.media.MediaMutex.LockError
import com.ss.android.lark.media.MediaResourceListener
import com.ss.android.lark.media.MediaType
import com.ss.android.lark.media.Scene

object MediaResourceController : MediaResourceListener {

    private const val TAG = "MediaResourceController"

    /**
     * Non-null only between a lock request and its release; releaseResource unlocks only when this
     * is set.
     */
    private var currentScene: Scene? = null
    private var applyCallback: ApplyCallback? = null
    private var interruptCallback: InterruptCallback? = null

    @JvmStatic
    fun releaseResource() {
        Log.i(TAG, "releaseResourceIfNeed")
        // Both callbacks are dropped even when no scene is held.
        applyCallback = null
        interruptCallback = null
        currentScene?.let {
            MediaMutex.Companion.getInstance().unlock(it, this)
            currentScene = null
        }
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, error: LockError) {
        Log.i(TAG, "showConfirmDialog, error:$error")
        UDDialogBuilder(context)
            .title(error.errorMessage)
            .cancelable(true)
            .addActionButton(
                R.id.ud_dialog_btn_primary,
                R.string.Lark_Legacy_PickerConfirm,
                DismissClickListener
            ).build().show()
    }

    @JvmStatic
    fun injectInterruptCallback(callback: InterruptCallback?) {
        Log.i(TAG, "injectInterruptCallback")
        interruptCallback = callback
    }

    @JvmStatic
    fun applyResource(scene: Scene, mixWithOthers: Boolean, callback: ApplyCallback) {
        // The release at the start also clears interruptCallback, so injectInterruptCallback must
        // be called after applyResource or its callback is lost.
        releaseResource()
        Log.i(TAG, "applyResource, scene:$scene, mixWithOthers:$mixWithOthers")
        currentScene = scene
        applyCallback = callback
        MediaMutex.Companion.getInstance().lock(scene, mixWithOthers, this)
    }

    override fun onApplyError(error: LockError) {
        Log.e(TAG, "apply resource error:$error")
        // The error is delivered first and then all state is cleared, so no later success or
        // interruption reaches the old callbacks.
        applyCallback?.onError(error)
        releaseResource()
    }

    override fun onApplySuccess() {
        Log.i(TAG, "apply resource success")
        // The claim and callbacks stay in place until releaseResource or the next applyResource.
        applyCallback?.onSuccess()
    }

    override fun mediaResourceWasInterrupted(byScene: Scene, type: MediaType, interruptMsg: String?) {
        Log.i(TAG, "mediaResourceWasInterrupted, byScene:${byScene.value}, type:${type.value}, interruptMsg:$interruptMsg")
        interruptCallback?.onInterrupted()
    }

    override fun mediaResourceInterruptionEnd(fromScene: Scene, type: MediaType) {
        Log.i(TAG, "mediaResourceInterruptionEnd, fromScene:${fromScene.value}, type:${type.value}")
        interruptCallback?.onInterruptionEnd()
    }

    interface ApplyCallback {
        fun onSuccess()

        fun onError(error: LockError)
    }

    interface InterruptCallback {
        fun onInterrupted()

        fun onInterruptionEnd()
    }

    /**
     * Stateless listener shared by every confirm dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
