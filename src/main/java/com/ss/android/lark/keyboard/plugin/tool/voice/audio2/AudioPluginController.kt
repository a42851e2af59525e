/*
 * Picks a recording popup from the current feature (RECORD, WITH_TEXT or RECOGNIZE) and the
 * display mode, wraps it in a click or touch AudioPopup window, and drives recording through
 * delegates taken from an AudioRecordCoordinator. Setup has an order: setKeyboard first, then
 * setDataProcessorDependency, then initFeatures, because later calls read the lateinit fields
 * these fill. Recorder callbacks send duration, volume and ASR text to the current popupView. For
 * RECOGNIZE in SIMPLE mode, the final text is also spliced into the keyboard's edit text between
 * the prefix and suffix captured when recording started. Lifecycle and IME events stop recording,
 * release resources and reset the cursor helper.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.ImeHelper
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.ImeState
import com.ss.android.lark.keyboard.keyboard2.IImeWrapper
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioMessageDelegate
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioPluginService
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioRecordCallback
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioRecorderDelegate
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.ai.AudioAIDelegate
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.AudioRecognizePopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.AudioRecordPopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.AudioWithTextPopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupViewWithEditText
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AudioPopup
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioEventTracker
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioLanguageSwitchUtil
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature.RECOGNIZE
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature.RECORD
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature.WITH_TEXT
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.DisplayMode
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.SpannableStringUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.AudioProcessorBuilder
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.SpeechMessageSender
import com.ss.android.lark.log.Log

/**
 * Description: 语音插件控制器
 *
 * 按当前功能（[AudioPluginFeature]）和显示模式（[DisplayMode]）选择弹窗，
 * 并管理录音的开始、结束以及消息的发送。
 */
class AudioPluginController(private val newAudio2TextPush: Audio2TextPush,
                           private val audioService: IAudioService,
                           internal val mActivity: Activity,
                           val mViewModel: AudioViewModel) {
    // 系统键盘隐藏时使用的弹窗高度
    private val maxPopupHeight = UIUtils.dp2px(mActivity, 400f)

    // 以下资源延迟加载
    private val vibratorLazy: Vibrator by lazy {
        // Fetched only on first access, so a controller that never records or vibrates never looks
        // up the system vibrator.
        mActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    private val vibrator: Vibrator
        get() = vibratorLazy

    /**
     * Gates recording. startRecord returns false when occupy fails, and stopRecord releases it on
     * every call, even when nothing is recording.
     */
    private val resourceManagerLazy by lazy {
        AudioPluginProvider()
    }

    private val resourceManager: AudioPluginService
        get() = resourceManagerLazy

    /**
     * Order is fixed by initFeatures: WITH_TEXT, then RECORD, then RECOGNIZE, each only if
     * enabled. setFeature and getFeatureIndex use positions in this list. For example, with only
     * voice2Text and recognition enabled, the list is [RECORD, RECOGNIZE] and index 1 is
     * RECOGNIZE.
     */
    private val features: MutableList<AudioPluginFeature> = mutableListOf()

    // 记录键盘弹出时的高度, 只在键盘显示时被记录
    private var cachedKeyboardHeight = 0

    /**
     * Restored from the saved index at construction, before the enabled features are known.
     * initFeatures moves it to features[0] when the saved one is not enabled.
     */
    var curFeature = AudioPluginFeature.fromIndex(AudioViewUtils.getSavedFeatureIndex())

    /**
     * Holds the previous feature so setFeature can report the change from old to new.
     */
    private var lastFeature = curFeature

    /**
     * One shared instance, so removeCallbacks(getDismissRunnable()) matches the runnable that
     * stopRecord posted for WITH_TEXT.
     */
    private val dismissRunnableLazy: Runnable by lazy {
        AsrTimeoutTask(this@AudioPluginController)
    }

    fun getDismissRunnable(): Runnable = dismissRunnableLazy

    /**
     * COMPLETE-mode popup for WITH_TEXT, which shows the recognised text.
     */
    private val completePopupLazy by lazy {
        AudioWithTextPopupView.create(DisplayMode.COMPLETE, mActivity, this@AudioPluginController)
    }

    private val completePopup: AudioWithTextPopupView
        get() = completePopupLazy

    /**
     * COMPLETE-mode popup for RECORD, as selected in getCompletePopupByFeature.
     */
    private val completeAIPopupLazy by lazy {
        AudioRecordPopupView.create(DisplayMode.COMPLETE, mActivity, this@AudioPluginController)
    }
    private val completeAIPopup: AudioRecordPopupView
        get() = completeAIPopupLazy

    /**
     * First access binds the popup's AI layout to mAudioAIDelegate. setDataProcessorDependency
     * must therefore run before anything touches recognizePopup, or the lateinit read throws.
     */
    private val recognizePopupLazy by lazy {
        val result = AudioRecognizePopupView.create(DisplayMode.COMPLETE, mActivity, this@AudioPluginController)
        mAudioAIDelegate.bindAILayout(result.getAILayout())
        result
    }
    val recognizePopup: AudioRecognizePopupView
        get() = recognizePopupLazy

    /**
     * SIMPLE variants fix their background height to WRAP_CONTENT here. updatePopupLayout only
     * resets background height in COMPLETE mode, so this value stays.
     */
    private val simpleTextPopupLazy by lazy {
        val result = AudioWithTextPopupView.create(DisplayMode.SIMPLE, mActivity, this@AudioPluginController)
        result.setBgHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        result
    }
    private val simpleTextPopup: AudioWithTextPopupView
        get() = simpleTextPopupLazy

    private val simpleAIPopupLazy by lazy {
        val result = AudioRecordPopupView.create(DisplayMode.SIMPLE, mActivity, this@AudioPluginController)
        result.setBgHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        result
    }
    private val simpleAIPopup: AudioRecordPopupView
        get() = simpleAIPopupLazy

    private val simpleRecognizePopupLazy by lazy {
        val result = AudioRecognizePopupView.create(DisplayMode.SIMPLE, mActivity, this@AudioPluginController)
        result.setBgHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        result
    }
    private val simpleRecognizePopup: AudioRecognizePopupView
        get() = simpleRecognizePopupLazy

    /**
     * Assigned in setKeyboard. editText and the IME wrapper are read from it.
     */
    lateinit var mKeyboard: Keyboard

    /**
     * Captured on first access, so it stays bound to the first keyboard's input panel even if
     * setKeyboard is called again.
     */
    private val editTextLazy: EditText by lazy { mKeyboard.inputPanel.editText }
    val editText: EditText
        get() = editTextLazy

    private lateinit var mKeyboardImeWrapper: IImeWrapper

    private lateinit var processorDependency: SpeechMessageSender

    private lateinit var mAudioRecordCoordinator: AudioRecordCoordinator

    private lateinit var mAudioRecorderDelegate: AudioRecorderDelegate

    private lateinit var mAudioMessageDelegate: AudioMessageDelegate

    lateinit var mAudioAIDelegate: AudioAIDelegate

    /**
     * Built on first use from the view model and editText. It adds or removes a cursor in the edit
     * text during recognition.
     */
    private val audioControllerLazy: AudioCursorHelper by lazy {
        AudioCursorHelper(mViewModel, editText)
    }
    private val audioController: AudioCursorHelper
        get() = audioControllerLazy

    /**
     * The popup in use, or null. The start methods set it before startRecord, so startRecord's
     * visibility call reaches it. It is cleared when start fails and in onDismissPopupView.
     */
    var popupView: AbsAudioPopupView? = null

    // 记录语音一开始，在输入框中的前缀和后缀文字
    private var prefixText = SpannableStringBuilder()

    /**
     * getSuffixText returns this builder itself, while getPrefixText returns a copy.
     */
    private var suffixText = SpannableStringBuilder()

    /**
     * Stored once, from the first startRecord. Later hint changes on the edit text are not picked
     * up.
     */
    private var hintText: CharSequence? = null

    /**
     * Written by both start methods. updatePopupLayout and setText2 branch on it.
     */
    private var displayMode = DisplayMode.COMPLETE

    // 对[AudioRecordPopupView]及[AudioWithTextPopupView]才有效
    private val clickPopupLazy by lazy {
        // Click-driven window used for RECORD and WITH_TEXT, chosen in getTouchPopupForView.
        val result = AudioPopup.createPopup(mActivity, this@AudioPluginController)
        result.setClickListener(PopupClickListener(this@AudioPluginController))
        result
    }

    private val clickPopup: AudioPopup
        get() = clickPopupLazy

    // 对[AudioRecognizePopupView]才有效
    private val touchPopupLazy by lazy {
        // Touch-driven window used only for RECOGNIZE.
        val result = AudioPopup.createPopup(mActivity, this@AudioPluginController)
        result.setTouchListener(PopupTouchListener(this@AudioPluginController))
        result
    }

    private val touchPopup: AudioPopup
        get() = touchPopupLazy

    /**
     * Show and hide only adjust padding on the popup present at that moment. A popup set later
     * does not get an immediate call, only the next show or hide.
     */
    private fun observeSysKeyboard() {
        val widget = mKeyboardImeWrapper.register(this)
        widget.onShow {
            Log.i(TAG, "observeSysKeyboard / imeShow")
            popupView?.applyKeyboardPadding(true)
        }
        widget.onHide {
            Log.i(TAG, "observeSysKeyboard / imeHide")
            popupView?.applyKeyboardPadding(false)
        }
    }

    /**
     * Exhaustive when over the enum, so any new feature must be given a popup here and in the
     * SIMPLE mapping.
     */
    private fun getCompletePopupByFeature(): AbsAudioPopupView =
            when (curFeature) {
                RECORD -> completeAIPopup
                WITH_TEXT -> completePopup
                RECOGNIZE -> recognizePopup
            }

    private fun getSimplePopupByFeature(): AbsAudioPopupView =
            when (curFeature) {
                RECORD -> simpleAIPopup
                WITH_TEXT -> simpleTextPopup
                RECOGNIZE -> simpleRecognizePopup
            }

    /**
     * COMPLETE chooses the full-size popups, SIMPLE the WRAP_CONTENT ones. Both choices follow
     * curFeature.
     */
    private fun getPopupForMode(mode: DisplayMode): AbsAudioPopupView =
            when (mode) {
                DisplayMode.COMPLETE -> getCompletePopupByFeature()
                DisplayMode.SIMPLE -> getSimplePopupByFeature()
            }

    /**
     * The window type follows curFeature at the time of the call. Passing null returns the window
     * without attaching, which is how isPopupShowing and dismissPopup look up the current window.
     */
    private fun getTouchPopupForView(view: AbsAudioPopupView?): AudioPopup {
        val popup = when (curFeature) {
            RECOGNIZE -> touchPopup
            RECORD, WITH_TEXT -> clickPopup
        }
        view?.let { popup.attachPopup(view) }
        return popup
    }

    /**
     * height becomes the main button's top raw Y and keyboardHeight its bottom margin. A non-null
     * event is forwarded so the gesture that opened the popup also reaches it.
     */
    private fun updatePopupPosition(event: MotionEvent?, height: Int, keyboardHeight: Int) {
        popupView?.setMainBtnTopRawY(height)
        popupView?.setMainBtnBottomMargin(keyboardHeight)
        event?.let { handleTouchEvent(it) }
    }

    /**
     * Only lays out a window that is not showing yet. Bottom padding is the IME height in SIMPLE
     * mode and 0 in COMPLETE. Background height is read from the displayMode field, which both
     * callers set to mode beforehand.
     */
    private fun updatePopupLayout(touchPopup: AudioPopup, mode: DisplayMode) {
        if (touchPopup.isShowing) return
        val bottomMargin = when (mode) {
            DisplayMode.SIMPLE -> mKeyboardImeWrapper.getImeHeight()
            DisplayMode.COMPLETE -> 0
        }
        touchPopup.setPaddingValues(Gravity.BOTTOM or Gravity.START, 0, 0)
        popupView?.let {
            it.setPadding(bottomMargin)
            if (displayMode == DisplayMode.COMPLETE) {
                // COMPLETE heights: RECORD uses getPopupHeight (keyboard height, or 400dp with the
                // IME hidden), WITH_TEXT wraps its content, and RECOGNIZE uses the keyboard height
                // minus its offset.
                val height = when (curFeature) {
                    RECORD -> getPopupHeight()
                    WITH_TEXT -> ViewGroup.LayoutParams.WRAP_CONTENT
                    RECOGNIZE -> getKeyboardHeightWithoutInput()
                }
                it.setBgHeight(height)
            }
        }
    }

    fun resetAudioController() {
        audioController.removeCursorIfNeed()
    }

    /**
     * Cancelling before dismissing drops a recording in progress instead of sending it. The
     * coordinator is released last, so setDataProcessorDependency must have run.
     */
    fun onDestroy() {
        Log.i(TAG, "onDestroy")
        if (isRecording()) {
            stopRecord(isCancel = true)
        }
        if (isPopupShowing()) {
            dismissPopup()
        }
        mAudioRecordCoordinator.release()
        AudioLanguageSwitchUtil.clearItemClickCallbacks()
        editText.removeCallbacks(null)
    }

    /**
     * A null argument means curFeature. The WITH_TEXT icon also depends on whether the UI language
     * is Chinese.
     */
    @DrawableRes
    fun getFeatureIcon(feature: AudioPluginFeature? = null): Int =
            when (feature ?: curFeature) {
                RECORD -> R.drawable.ud_icon_mic_outlined
                WITH_TEXT -> if (AudioViewUtils.isCnLanguage())
                    R.drawable.ud_icon_voice2text_cn_outlined
                else R.drawable.ud_icon_voice2text_en_outlined
                RECOGNIZE -> R.drawable.ud_icon_voice2text_outlined
            }

    /**
     * An out-of-range index falls back to features[0], which relies on initFeatures having left
     * the list non-empty. For example, with [WITH_TEXT, RECORD], curFeature RECORD and
     * setFeature(5), the result is WITH_TEXT. An in-range index naming the current feature returns
     * early, with nothing reported or saved.
     */
    fun setFeature(featIndex: Int): AudioPluginController {
        lastFeature = curFeature
        val nextFeature = if (featIndex < 0 || featIndex >= features.size) {
            Log.e(TAG, "setFeature / featIndex out of range")
            features[0]
        } else {
            if (curFeature == features[featIndex]) {
                return this
            }
            features[featIndex]
        }
        Log.i(TAG, "setFeature / cur: ${curFeature.index}, last: ${lastFeature.index}")
        curFeature = nextFeature
        if (nextFeature == RECOGNIZE) {
            // 语音转文本时, 确保编辑框始终领取焦点
            editText.requestFocus()
        }
        AudioEventTracker.reportFeatureChange(lastFeature, curFeature)
        // 记录当前
        AudioViewUtils.saveFeature(curFeature)
        return this
    }

    /**
     * Must run before setDataProcessorDependency's callers start recording, and before anything
     * that reads mKeyboardImeWrapper. Lifecycle observers are added only when the holder's
     * lifecycle is non-null.
     */
    fun setKeyboard(keyboard: Keyboard): AudioPluginController {
        this.mKeyboard = keyboard
        this.mKeyboardImeWrapper = keyboard.imeWrapper
        observeSysKeyboard()
        keyboard.lifecycleHolder.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                Log.i(TAG, "Lifecycle onDestroy")
                onDestroy()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                Log.i(TAG, "Lifecycle onPause")
                // Pause stops without cancelling, so the recording still goes on to be sent or
                // recognised. It also removes the pending WITH_TEXT dismiss and the helper's
                // cursor.
                if (isRecording()) { stopRecord() }
                popupView?.removeCallbacks(getDismissRunnable())
                resetAudioController()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                Log.i(TAG, "Lifecycle onResume")
                onKeyboardResume()
            }
        })
        // Leaving the PANEL state removes the cursor. Changes between other states are ignored.
        keyboard.imeEventBus.register(this).on(ImeState::class.java) { oldState: ImeState, newState: ImeState ->
            if (oldState == ImeState.PANEL && newState != ImeState.PANEL) {
                Log.i(TAG, "ImeState change to: ${newState.name}")
                resetAudioController()
            }
        }
        // 监听语音面板隐藏，重置[AudioCursorHelper]
        mViewModel.isAudioPanelShow.observe(mActivity as LifecycleOwner, Observer {
            // The cast needs mActivity to be a LifecycleOwner, or it throws ClassCastException.
            if (!it) { resetAudioController() }
        })
        return this
    }

    fun setDataProcessorDependency(isP2p: Boolean,
                                   audioDataProcessorDependency: SpeechMessageSender): AudioPluginController {
        processorDependency = audioDataProcessorDependency
        // The callback object routes every recorder event back into this controller, for UI
        // updates, ASR text and stopping.
        mAudioRecordCoordinator = AudioRecordCoordinator(
                newAudio2TextPush,
                audioService,
                isP2p,
                audioDataProcessorDependency,
                object : AudioRecordCallback {
                    // Despite its name, this callback receives a duration and only updates the
                    // timer.
                    override fun onVolumeChanged(duration: Int) {
                        updateDuration(duration)
                    }

                    override fun onRecordProgress(duration: Int, volume: Double) {
                        updateVolume(volume.toInt())
                        updateDuration(duration)
                    }

                    // Shows the recorder's message as a toast and tells the popup to leave its
                    // recording state. The popup is not dismissed here.
                    override fun onRecordError(code: Int, errorMsg: String) {
                        Log.i(TAG, "onAudioRecordError")
                        UDToast.show(mActivity, errorMsg)
                        popupView?.onKeyboardVisibilityChanged(false)
                    }

                    override fun onAsrResult(text: String?, isCompleted: Boolean, locations: IntArray?) {
                        setText2(text, isCompleted, locations)
                    }

                    // Only WITH_TEXT reacts, with a warning toast and a dismiss. The other
                    // features keep their popup.
                    override fun onRecordTooShort() {
                        Log.i(TAG, "onRecordTimeTooShort")
                        if (curFeature == WITH_TEXT) {
                            UDToast.show(mActivity, R.string.Lark_Legacy_RecordShortTimeWarning)
                            dismissPopup()
                        }
                    }

                    // Hitting the limit vibrates, then stops without cancelling, so what was
                    // recorded is kept.
                    override fun onRecordTimeLimitReached() {
                        Log.i(TAG, "onRecordTimeOutLimit")
                        vibrate2()
                        stopRecord()
                    }
                })
        mAudioRecorderDelegate = mAudioRecordCoordinator.getRecorderDelegate()
        mAudioMessageDelegate = mAudioRecordCoordinator.getMessageDelegate()
        // The AI delegate is built from the sender's user id and locale. recognizePopup's first
        // access binds to it.
        mAudioAIDelegate = AudioAIDelegate(mActivity, AudioProcessorBuilder().setProcessor(audioDataProcessorDependency.userId).setLocale(audioDataProcessorDependency.locale))
        return this
    }

    /**
     * Each call appends to features. The empty case falls back to [RECORD]. For example, all flags
     * false gives [RECORD]; a saved WITH_TEXT is then not contained, and setFeature(0) switches to
     * RECORD.
     */
    fun initFeatures(shouldVoice2Text: Boolean, shouldVoiceRecognition: Boolean,
                     shouldVoice2AI: Boolean): AudioPluginController {
        if (shouldVoice2AI) {
            features.add(WITH_TEXT)
        }
        if (shouldVoice2Text) {
            features.add(RECORD)
        }
        if (shouldVoiceRecognition) {
            features.add(RECOGNIZE)
        }
        if (features.size == 0) {
            Log.e(TAG, "initFeatures / No feature enabled")
            features.add(RECORD)
        }

        // 当初始Feature没有启用时, 通过[setFeature()]修改当前Feature
        val savedFeat = AudioPluginFeature.fromIndex(AudioViewUtils.getSavedFeatureIndex())
        if (!features.contains(savedFeat)) {
            setFeature(0)
        }

        return this
    }

    /**
     * Only RECOGNIZE starts on a single click, and always in COMPLETE mode. popupView is set first
     * so startRecord can update it, then cleared if the resource cannot be occupied.
     */
    fun startRecordByClick(headTopRawY: Int, headBottomMargin: Int) {
        if (curFeature != RECOGNIZE) {
            // 其他样式不支持单击开始录音
            return
        }
        val mode = DisplayMode.COMPLETE
        displayMode = mode
        val touchPopup = recognizePopup
        popupView = touchPopup
        recognizePopup.setIsSingleClick(true)

        if (!startRecord()) {
            popupView = null
            return
        }

        updatePopupLayout(getTouchPopupForView(touchPopup), mode)
        updatePopupPosition(null, headTopRawY, headBottomMargin)
    }

    /**
     * The popup is chosen from mode and curFeature. Layout happens before the event is forwarded,
     * and onSuccess runs only once recording has started.
     */
    fun startRecordByLongPress(mode: DisplayMode, event: MotionEvent,
                    headTopRawY: Int = 0, headBottomMargin: Int = 0,
                               onSuccess: (() -> Unit)? = null) {
        Log.i(TAG, "startRecordByLongPressed / displayMode: $mode")
        displayMode = mode
        val popupView = getPopupForMode(mode)
        this.popupView = popupView
        popupView.setIsSingleClick(false)

        if (!startRecord()) {
            this.popupView = null
            return
        }

        updatePopupLayout(getTouchPopupForView(popupView), mode)
        updatePopupPosition(event, headTopRawY, headBottomMargin)

        onSuccess?.invoke()
    }

    /**
     * Up and cancel both count as releasing the main button. Any other action, or a missing popup,
     * is ignored.
     */
    fun handleTouchEvent(event: MotionEvent) {
        popupView?.let {
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> it.onMainBtnUpEvent()
                MotionEvent.ACTION_DOWN -> it.onMainBtnDownEvent()
                MotionEvent.ACTION_MOVE -> it.handleMotionEvent(event)
            }
        }
    }

    fun showAIPanel(prompt: AiPrompt) {
        // This only logs. The request still goes ahead using recognizePopup's text.
        if (curFeature != RECOGNIZE || recognizePopup != popupView) {
            Log.w(TAG, "showAIPanel / Not in recognize popup")
        }

        val text = recognizePopup.getStringText()
        // The AI result replaces the edit text, then the delegate is reset for the next request.
        mAudioAIDelegate.requestAI(prompt, text) {
            AudioViewUtils.setTextWithSelection(editText, it, -1)
            // 重置状态
            resetAI()
        }
    }

    /**
     * RECORD ignores ASR text. Only a completed result cancels the pending dismiss runnable.
     */
    fun setText2(text: String?, isCompleted: Boolean, locations: IntArray?) {
        if (curFeature == RECORD) return

        if (isCompleted) {
            Log.i(TAG, "setText / ASR finish")
            popupView?.removeCallbacks(getDismissRunnable())

            // 针对语音转文本功能，需要展示键盘及聚焦输入框
            if (curFeature == RECOGNIZE && displayMode == DisplayMode.SIMPLE) {
                // Splices the final text between the captured parts and puts the cursor after it.
                // For example, prefix "ab", text "xyz" and suffix "cd" give "abxyzcd" with the
                // cursor at 2 + 3 = 5.
                val editable = SpannableStringBuilder(prefixText)
                        .append(text)
                        .append(suffixText)
                AudioViewUtils.setTextWithSelection(editText, editable, prefixText.length + (text?.length ?: 0))
                ImeHelper.requestShowKeyboard(mKeyboard)
                editText.requestFocus()
            }
        }

        (popupView as? AbsAudioPopupViewWithEditText)?.onAsrResult(text ?: "", isCompleted, locations)
    }

    fun setAIObserver(observer: (MutableList<AiPrompt>) -> Unit) {
        mAudioAIDelegate.observeDataChanged(observer)
    }

    /**
     * The resource is released first, even when nothing is recording. With isCancel, the recording
     * is dropped and its uploads ended. Otherwise the recorder stops and the recording goes on to
     * be sent (or recognised to its end); the message delegate is left untouched.
     */
    fun stopRecord(isCancel: Boolean = false, needCallCancel: Boolean = false) {
        // Released before the recording check, so a failed occupy from an earlier start is also
        // undone.
        resourceManager.release()
        if (!isRecording()) {
            Log.w(TAG, "stopRecord / Not in recording")
        }
        Log.i(TAG, "stopRecord / cancel: $isCancel")
        popupView?.onKeyboardVisibilityChanged(false)
        if (isCancel) {
            mAudioRecorderDelegate.cancelRecord()
            mAudioMessageDelegate.finishRecord()
        } else {
            mAudioRecorderDelegate.stopRecord()
        }

        // For WITH_TEXT the popup closes after 10000 ms unless a completed ASR result or a pause
        // removes the runnable first.
        if (curFeature == WITH_TEXT) {
            // Schedule the dismiss runnable after 10s
            popupView?.postDelayed(getDismissRunnable(), 10000)
        }
        // Dismisses right away when the caller asks, on top of the stop or cancel above.
        if (needCallCancel) {
            dismissPopup()
        }
    }

    fun updateDuration(duration: Int) {
        val formatDuration = AudioViewUtils.formatDuration(duration)
        popupView?.setDuration(formatDuration)
    }

    fun updateVolume(volume: Int) {
        popupView?.setVolume(volume)
    }

    /**
     * The ImeHelper keyboard height when the IME reports a height above 0, otherwise the fixed
     * 400dp.
     */
    fun getPopupHeight() =
            if (mKeyboardImeWrapper.getImeHeight() > 0) getKeyboardHeight() else maxPopupHeight

    /**
     * Returns -1 when curFeature is not among the enabled features.
     */
    fun getFeatureIndex(): Int = features.indexOf(curFeature)

    fun isRecording(): Boolean = mAudioRecorderDelegate.isRecorderRunning()

    fun getHintText(): CharSequence? = hintText

    /** The height of the page's content (below the status bar). */
    val activityHeight: Int
        get() = mActivity.findViewById<android.view.View>(android.R.id.content)?.height ?: 0

    /**
     * Reads the platform dimen named status_bar_height, or 0 when that resource id is not found.
     */
    val statusBarHeight: Int
        get() = mActivity.resources.getIdentifier("status_bar_height", "dimen", "android")
            .let { if (it > 0) mActivity.resources.getDimensionPixelSize(it) else 0 }

    /**
     * Returns a copy, so callers cannot change the stored prefix.
     */
    fun getPrefixText(): SpannableStringBuilder = SpannableStringBuilder(prefixText)

    fun getSuffixText(): SpannableStringBuilder = suffixText

    fun getKeyboardHeight(): Int {
        return ImeHelper.getImeHeight(mKeyboard)
    }

    /**
     * Description: 获取系统键盘高度，键盘未显示时返回0
     */
    fun getImeHeight(): Int =
            if (mKeyboardImeWrapper.isImeShowing()) mKeyboardImeWrapper.getImeHeight() else 0

    fun getKeyboardHeightOffset(): Int {
        return ImeHelper.getHeightOffset(mKeyboard)
    }

    /**
     * Description: 获取扣除偏移后的键盘高度；系统键盘隐藏时优先返回缓存值
     */
    fun getKeyboardHeightWithoutInput(): Int {
        // For example, keyboard height 900 and offset 120 give 780, which is cached while the IME
        // shows. With the IME hidden, the cached 780 is returned, or the fresh difference if
        // nothing was cached yet.
        val keyboardHeight = getKeyboardHeight()
        val imeHeight = mKeyboardImeWrapper.getImeHeight()
        val height = keyboardHeight - getKeyboardHeightOffset()
        if (imeHeight <= 0) {
            Log.w(TAG, "getKeyboardHeightWithoutInput / ime is hidden")
            return if (cachedKeyboardHeight > 0) cachedKeyboardHeight else height
        }
        cachedKeyboardHeight = height
        return height
    }

    fun getIconDrawable(): Drawable {
        return UIUtils.getDrawable(mActivity, getFeatureIcon())
    }

    /**
     * Recording while already recording is only logged. The only refusal is a failed occupy, which
     * returns false before any state changes.
     */
    fun startRecord(): Boolean {
        if (isRecording()) {
            Log.e(TAG, "startRecord / Is recording now")
        }
        if (!resourceManager.occupy(mActivity)) {
            Log.i(TAG, "startRecord / Failed to occupy resource")
            return false
        }
        Log.i(TAG, "startRecord / mCurFeature = $curFeature")

        if (hintText === null) {
            hintText = editText.hint
        }
        resetAudioController()
        // 语音转文本时, 以光标为界记录输入框中已有的前后文字
        if (curFeature == RECOGNIZE) {
            val sb = SpannableStringBuilder(editText.text)
            val pair = AudioViewUtils.splitTextAtCursor(sb, editText.selectionEnd)
            prefixText = SpannableStringBuilder(pair.first)
            suffixText = SpannableStringBuilder(pair.second)
            SpannableStringUtils.removeDotLoadingSpans(prefixText)
            SpannableStringUtils.removeDotLoadingSpans(suffixText)
        } else {
            prefixText = SpannableStringBuilder()
            suffixText = SpannableStringBuilder()
        }

        // Recording starts before the vibration and the popup switch, and the click is reported
        // with the current feature and mode.
        mAudioRecorderDelegate.startRecord(curFeature)
        vibrate2()
        popupView?.onKeyboardVisibilityChanged(true)
        AudioEventTracker.reportFeatureClick(curFeature, displayMode)
        return true
    }

    /**
     * Checks the window type that matches curFeature at call time.
     */
    fun isPopupShowing(): Boolean = getTouchPopupForView(null).isShowing

    /**
     * Dropping popupView here makes later UI updates and setText2 skip the popup until the next
     * start.
     */
    fun onDismissPopupView() {
        Log.i(TAG, "onDismissPopupView / curFeat: $curFeature, mode: $displayMode")
        popupView = null
        resetAudioController()
    }

    /**
     * No-op when the window for the current feature is not showing.
     */
    fun dismissPopup() {
        val popup = getTouchPopupForView(null)
        if (!popup.isShowing) {
            Log.i(TAG, "No popup window showing")
            return
        }
        Log.i(TAG, "dismissPopup / curFeat: $curFeature, mode: $displayMode")
        popup.dismiss()
    }

    /**
     * For RECOGNIZE the whole edit text is cleared, including the prefix and suffix text that was
     * there before recording.
     */
    fun onClickCancelBtn() {
        Log.i(TAG, "onClickCancelBtn")
        mAudioMessageDelegate.finishRecord()
        dismissPopup()
        resetAudioController()
        // 清空语音转文本的内容
        if (curFeature == RECOGNIZE) {
            editText.setText(null)
        }
    }

    /**
     * Sends the recorded audio through the message delegate for WITH_TEXT and RECOGNIZE. RECORD
     * returns without sending.
     */
    fun sendAudio() {
        if (curFeature == RECORD) { return }
        Log.i(TAG, "sendAudio")
        mAudioMessageDelegate.sendRecord()
        dismissPopup()
    }

    /**
     * The cursor is removed before the content checks. Empty content or a null rich text returns
     * without sending or dismissing.
     */
    fun sendText() {
        if (curFeature == RECORD) { return }
        val popup = (popupView as? AbsAudioPopupViewWithEditText) ?: return
        resetAudioController()
        val content = popup.getStringText()
        if (TextUtils.isEmpty(content)) {
            Log.w(TAG, "sendText / No content to send")
            return
        }
        Log.i(TAG, "sendText")
        val richText = popup.getRichText()
        mAudioMessageDelegate.sendRichTextContent(content, richText ?: return)
        dismissPopup()
    }

    /**
     * Only for WITH_TEXT, and it sends the popup's plain text. Empty content leaves the popup
     * open.
     */
    fun sendAudioWithText() {
        if (curFeature != WITH_TEXT) {
            return
        }
        val popup = popupView as? AbsAudioPopupViewWithEditText ?: return
        val content = popup.getStringText()
        if (TextUtils.isEmpty(content)) {
            Log.w(TAG, "sendAudioWithText / No content to send")
            return
        }
        Log.i(TAG, "sendAudioWithText")
        mAudioMessageDelegate.sendTextContent(content)
        dismissPopup()
    }

    fun vibrate2() {
        // A fixed 100 ms buzz, used when recording starts and when the time limit is reached.
        vibrator.vibrate(100)
    }

    fun getAIResult(): List<AiPrompt> = mAudioAIDelegate.getResults()

    fun resetAI() {
        mAudioAIDelegate.reset()
    }

    fun onKeyboardResume() {
        // 回到前台时，仅在语音转文本弹窗存在时恢复
        if (curFeature != RECOGNIZE || popupView == null) {
            return
        }
        // Puts back the cursor that pause or the panel hiding removed, only while a RECOGNIZE
        // popup exists.
        audioController.showCursorIfNeed()
    }

    companion object {
        private const val TAG = "AudioPluginController"
    }
}
