/*
 * A keyboard popup panel for voice input. It holds an edit box, a waveform widget, a main button
 * and four action buttons: cancel, send audio only, send text only, and send audio with text. The
 * create factory sets the controller, then the display mode, then builds the UI; setDisplayMode
 * attaches click handlers that forward to the shared mController. Keyboard visibility and ASR
 * completion drive which buttons show, their rotating or enabled state, and where the waveform and
 * edit box are anchored.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.norriren.component.universe_design.button.UDButton
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupViewWithEditText
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioEventTracker
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioRotatableButton
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioWaveformWidget

/**
 * Audio with text 键盘面板视图.
 */
class AudioWithTextPopupView private constructor(context: Context) : AbsAudioPopupViewWithEditText(context) {

    companion object {
        /**
         * The controller is assigned first so that setDisplayMode and initUI already have it
         * available; initUI runs last, after the mode is known.
         */
        fun create(mode: AudioPluginEnums.DisplayMode, context: Context, controller: AudioPluginController) : AudioWithTextPopupView {
            val view = AudioWithTextPopupView(context)
            view.setController(controller)
            view.setDisplayMode(mode)
            view.initUI()
            return view
        }
    }

    override val mTag: String = "AudioWithTextPopupView"
    /**
     * 100dp is converted to pixels once at construction and is used as the cancel button's bottom
     * margin while the keyboard is hidden.
     */
    private val keyboardMargin = AudioViewUtils.dp2px(this, 100)
    override val mCompleteLayoutId: Int = R.layout.layout_audio_with_text_popup_view_complete
    override val mSimpleLayoutId: Int = R.layout.layout_audio_with_text_popup_view_simple

    // 背景layout
    override val mBgLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.audio_with_text_popup_view_bg) }

    // 编辑框
    val mEditText: AppCompatEditText by lazy { findViewById<AppCompatEditText>(R.id.audio_with_text_popup_view_edit_text) }

    // 波形图
    private val mWaveformWidget: AudioWaveformWidget by lazy { findViewById<AudioWaveformWidget>(R.id.audio_with_text_popup_view_waveform) }

    // 主按钮
    override val mMainBtn: UDButton by lazy { findViewById<UDButton>(R.id.audio_with_text_popup_view_main_button) }

    // 取消按钮
    val mCancelBtn: AudioRotatableButton by lazy { findViewById<AudioRotatableButton>(R.id.audio_with_text_popup_view_cancel_button) }

    // 仅发送语音的按钮
    private val mSendAudioBtn: AudioRotatableButton by lazy { findViewById<AudioRotatableButton>(R.id.audio_with_text_popup_view_send_audio_button) }

    // 仅发送文字的按钮
    val mSendTextBtn: AudioRotatableButton by lazy { findViewById<AudioRotatableButton>(R.id.audio_with_text_popup_view_send_text_button) }

    // 语音和文字都发送的按钮
    val mSendAllBtn: AudioRotatableButton by lazy { findViewById<AudioRotatableButton>(R.id.audio_with_text_popup_view_send_all_button) }

    /**
     * 主按钮显示控制.
     */
    private fun setMainButtonVisible(shouldVisible: Boolean) {
        mMainBtn.visibility = if (shouldVisible) View.VISIBLE else View.GONE
        // The cancel and send buttons are handled together and get the negated flag, so they are
        // toggled opposite to the main button.
        val btnGroup = arrayOf<View>(mCancelBtn, mSendAudioBtn, mSendTextBtn, mSendAllBtn)
        AudioViewUtils.setVisibilityInvert(!shouldVisible, *btnGroup)
    }

    /**
     * 根据编辑框是否有内容, 刷新两个发送消息的按钮状态.
     */
    private fun refreshSendButtons() {
        // TextUtils.isEmpty treats both null and "" as empty, so a cleared box counts as having no
        // text.
        val hasText = !TextUtils.isEmpty(mEditText.text)
        mSendTextBtn.stopRotating(hasText)
        mSendAllBtn.stopRotating(hasText)
    }

    override fun onKeyboardVisibilityChanged(isKeyboardShown: Boolean) {
        // With the keyboard shown, the hint text is shown and the waveform animates; otherwise the
        // panel switches to its send-choice state.
        if (isKeyboardShown) {
            showHintText()
            mWaveformWidget.startAnimation()
        } else {
            mEditText.hint = mController.getHintText()
            mWaveformWidget.changeTheme(AudioPluginEnums.WaveformWidgetTheme.GRAY)
            setMainButtonVisible(false)
            // The two text-dependent send buttons start rotating here, and refreshSendButtons
            // later stops them once ASR finishes.
            mSendTextBtn.startRotating(10000L)
            mSendAllBtn.startRotating(10000L)
        }
    }

    override fun onMainBtnDownEvent() {
        super.onMainBtnDownEvent()
        // The base class handles the press first, then the controller's view model initializes its
        // features.
        mController.mViewModel.initFeatures()
    }

    override fun applyKeyboardPadding(keyboardIsShown: Boolean) {
        super.applyKeyboardPadding(keyboardIsShown)
        // Simple mode keeps only the base padding and skips all constraint changes below.
        if (mDisplayMode == AudioPluginEnums.DisplayMode.SIMPLE) {
            return
        }
        // 波形图对齐到‘大’按钮的顶部.
        AudioViewUtils.applyBottomConstraint(mWaveformWidget) {
            it.bottomToTop = if (keyboardIsShown) mCancelBtn.id else ConstraintLayout.LayoutParams.UNSET
            it.bottomMargin = if (keyboardIsShown) AudioViewUtils.dp2px(this@AudioWithTextPopupView, 22) else 0
        }
        // This is deferred with post so that mEditText.measuredHeight reflects the current layout
        // before it is used.
        post {
            if (keyboardIsShown) {
                AudioViewUtils.applyBottomConstraint(mEditText) {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.bottomMargin = 0
                }
            } else {
                AudioViewUtils.applyBottomConstraint(mEditText) {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    // For example, activityHeight 2000 + statusBarHeight 80 − edit height 120 −
                    // top padding 40 gives a bottom margin of 1920 px from the parent bottom.
                    it.bottomMargin = mController.activityHeight + mController.statusBarHeight - mEditText.measuredHeight - mBgLayout.paddingTop
                }
            }
        }

        AudioViewUtils.applyBottomConstraint(mCancelBtn) {
            it.bottomMargin = if (keyboardIsShown) 0 else keyboardMargin
        }
    }

    override fun bindViews() {
        // This resets the panel to the keyboard-hidden layout, clears the text, stops the waveform
        // and sets it to blue, and shows the main button again.
        applyKeyboardPadding(keyboardIsShown = false)
        mEditText.setText(null)
        mWaveformWidget.stopAnimation().applyTheme(AudioPluginEnums.WaveformWidgetTheme.BLUE)
        setMainButtonVisible(true)
    }

    override fun updateUIOnAsrFinish() {
        super.updateUIOnAsrFinish()
        refreshSendButtons()
    }

    override fun getEditText(): EditText = mEditText

    override fun setDisplayMode(mode: AudioPluginEnums.DisplayMode) {
        super.setDisplayMode(mode)
        mCancelBtn.setOnClickListener {
            mController.onClickCancelBtn()
        }
        mSendAudioBtn.setOnClickListener {
            mController.sendAudio()
            AudioEventTracker.reportSelectSendAudioOnly()
        }
        mSendTextBtn.setOnClickListener {
            mController.sendText()
            AudioEventTracker.reportVoiceMsgClick()
        }
        mSendAllBtn.setOnClickListener {
            mController.sendAudioWithText()
            // The current display mode is reported with the event so that simple and complete
            // panels can be told apart.
            AudioEventTracker.reportSendAudioAndText(mDisplayMode)
        }
        // Only the text-only and audio-with-text buttons depend on the text; sending audio only
        // stays available whether the box is empty or not.
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as empty, so both text-dependent send buttons are
                // disabled.
                val hasText = !TextUtils.isEmpty(s)
                mSendTextBtn.setEnable(hasText)
                mSendAllBtn.setEnable(hasText)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun setDuration(duration: String) {
        // The duration is shown inside the waveform widget rather than in a separate label.
        mWaveformWidget.setText(duration)
    }

    override fun setVolume(volume: Int) {
        super.setVolume(volume)
        // The volume is forwarded to the waveform after the base class has handled it.
        mWaveformWidget.setVolume(volume)
    }
}
