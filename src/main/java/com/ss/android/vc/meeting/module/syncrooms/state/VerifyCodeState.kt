/*
 * Panel for entering a sharing code. show() saves the window's soft-input mode, switches the
 * window to hidden-keyboard adjust-resize, and registers a keyboard listener on parentView before
 * the base show attaches the panel. The listener sizes a padding view to the keyboard height plus
 * 20 dp so the input stays above the keyboard. Code events from VerifyCodeView pass through
 * VerifyCodeListener, which swaps the title hint and forwards cancel and completion to the
 * dependency. onDestroy reverses all of this: it removes the listener, restores the saved mode,
 * detaches the callback and hides the keyboard.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.KeyboardUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsStatusCallback.ShareCodeInfo
import com.ss.android.vc.meeting.utils.VcUtils

open class VerifyCodeState(
    view: View?,
    viewDependency: RoomViewDependency
) : BaseSyncRoomsState(view, viewDependency) {

    /**
     * Passed to verifyCodeView only in bindViews, so setVerifyCodeCallback reaches the view only
     * when it is called before the first show.
     */
    private var verifyCodeCallback: VerifyCodeView.VerifyCodeCallback? =
        VerifyCodeListener(viewDependency, this)

    var titleView: AppCompatTextView? = null
        private set

    var verifyCodeView: VerifyCodeView? = null
        private set

    private var paddingView: View? = null

    val enterCodeHint = ViewUtils.getString(R.string.View_MV_EnterTheCodeHere)
    val incorrectCodeHint = ViewUtils.getString(R.string.View_G_IncorrectSharingCode)

    /**
     * -1 means no mode has been saved, and restoreSoftInputMode then leaves the window alone.
     */
    private var originSoftInputMode = -1

    fun setVerifyCodeCallback(cb: VerifyCodeView.VerifyCodeCallback?) {
        verifyCodeCallback = cb
    }

    // Switches the window to adjust-resize with the keyboard hidden and returns the previous mode (0 if unknown).
    private fun applySoftInputMode(): Int {
        VCLogHelper.logInfoFiltered("SyncRoomsVerifyCodeView", "setWindowSoftInputMode", "")
        val activity: Activity? = viewDependency?.getActivity()
        // Falls back to 0 when there is no activity or window, so a later restore would set mode
        // 0.
        val mode: Int = activity?.window?.attributes?.softInputMode ?: 0
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return mode
    }

    private fun restoreSoftInputMode() {
        VCLogHelper.logInfoFiltered("SyncRoomsVerifyCodeView", "reSetWindowSoftInputMode", "mOriginMode = $originSoftInputMode")
        if (originSoftInputMode != -1) {
            viewDependency?.getActivity()?.window?.setSoftInputMode(originSoftInputMode)
        }
    }

    /**
     * Last keyboard state seen by keyboardListener, which acts only when the state changes.
     */
    var keyboardShown = false

    override fun bindViews() {
        titleView = stateView?.findViewById(R.id.sync_rooms_verify_code_title)
        titleView?.text = enterCodeHint
        verifyCodeView = stateView?.findViewById(R.id.sync_rooms_verify_code_view)
        verifyCodeView?.setVerifyCodeCallback(verifyCodeCallback)
        paddingView = stateView?.findViewById(R.id.sync_rooms_verify_code_padding_view)
    }

    /**
     * Requires the padding view to sit in a LinearLayout, because of the cast. Example: a 600 px
     * keyboard at 3x density gives 600 + 60 = 660 px.
     */
    fun adjustKeyboardPadding(newHeight: Int) {
        paddingView?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            val paddingBottom = newHeight + ViewUtils.dp2px(20)
            // Skips the relayout when the height is unchanged.
            if (params.height != paddingBottom) {
                params.height = paddingBottom
                it.layoutParams = params
                VCLogHelper.logInfoFiltered("SyncRoomsVerifyCodeView", "adjustKeyboardPadding", "keyboardHeight = $newHeight")
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.vc_layout_sync_rooms_verify_code

    override val closeButtonId: Int
        get() = R.id.sync_rooms_verify_code_close_btn

    override fun show(source: String?) {
        // The mode is saved and the listener added before the panel is attached, so the first
        // keyboard change already resizes the padding.
        originSoftInputMode = applySoftInputMode()
        parentView?.let {
            KeyboardUtils.from(it).addListener(keyboardListener)
        }
        super.show(source)
    }

    /**
     * Hides the keyboard on any visibility change, whether the panel is shown or hidden.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        VcUtils.hideKeyboard(viewDependency?.getActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        VCLogHelper.logInfoFiltered("SyncRoomsVerifyCodeView", "onDestroy", "")
        parentView?.let {
            KeyboardUtils.from(it).removeListener(keyboardListener)
        }
        restoreSoftInputMode()
        // Detaching the callback stops the view from calling back into this state after destroy.
        verifyCodeView?.setVerifyCodeCallback(null)
        verifyCodeCallback = null
        VcUtils.hideKeyboard(viewDependency?.getActivity())
    }

    /**
     * A field initializer, so it exists before show() can register it and is the same instance
     * that onDestroy removes.
     */
    private val keyboardListener =
        KeyboardUtils.KeyboardStateListener { shown, height ->
            if (keyboardShown != shown) {
                keyboardShown = shown
                // When the keyboard hides, the height becomes 0, which leaves only the 20 dp
                // padding.
                adjustKeyboardPadding(if (shown) height else 0)
            }
        }

    /**
     * Holds the state so it can update titleView and read its two hint strings.
     */
    class VerifyCodeListener(
        private val viewDependency: RoomViewDependency,
        private val verifyCodeState: VerifyCodeState
    ) : VerifyCodeView.VerifyCodeCallback {

        override fun onCodeErrorChanged(isError: Boolean) {
            val hint = if (isError) verifyCodeState.incorrectCodeHint else verifyCodeState.enterCodeHint
            // Text is set only when the hint actually changes, which avoids redundant updates on
            // repeated error callbacks.
            if (!TextUtils.equals(hint, verifyCodeState.titleView?.text?.toString())) {
                verifyCodeState.titleView?.text = hint
            }
        }

        override fun onCancel() {
            VcUtils.hideKeyboard(viewDependency?.getActivity())
            viewDependency?.onVerifyCodeCancel()
        }

        override fun onCodeComplete(shareCode: String, info: ShareCodeInfo?) {
            // Forwards the completed code and its info, which may be null, to the dependency for
            // verification.
            viewDependency?.verifyShareCode(shareCode, info)
        }
    }

    companion object
}
