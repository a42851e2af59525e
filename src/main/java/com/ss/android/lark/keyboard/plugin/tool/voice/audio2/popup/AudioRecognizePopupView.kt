/*
 * Drives the voice-to-text popup of the keyboard plugin in one of two display modes: COMPLETE,
 * which works on the controller's edit text and has send, cancel, delete, language and AI-action
 * controls, and SIMPLE, which shows its own local edit text. The Factory wires the controller
 * first, then the mode-specific views and listeners, then the main button's touch handling.
 * Touches on the main button start and stop recording through the controller, and the shared
 * isSingleClick flag records whether the current recording began with a tap or a hold. That flag
 * later decides the button icon, and whether onMainBtnDownEvent or stopSingleClickRecording stops
 * recording. AI action buttons appear only after an ASR result has left non-empty text in COMPLETE
 * mode, and they are hidden again when the text becomes empty.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norriren.component.universe_design.button.UDButton
import com.norriren.component.universe_design.button.showDrawable
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.ai.AudioAIButtonAdapter
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupViewWithEditText
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioEventTracker
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioLanguageSwitchUtil
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.DisplayMode
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioPopupBackground
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioRotatableButton
import com.ss.android.lark.log.Log

class AudioRecognizePopupView private constructor(context: Context) :
    AbsAudioPopupViewWithEditText(context) {

    companion object Factory {

        /**
         * The order matters: setDisplayMode builds the AI adapter and reads getEditText, both of
         * which need mController, so setController must run first; initUI runs last and attaches
         * the touch listener to mMainBtn.
         */
        fun create(mode: DisplayMode, context: Context, controller: AudioPluginController):
                AudioRecognizePopupView {
            return AudioRecognizePopupView(context).apply {
                setController(controller)
                setDisplayMode(mode)
                initUI()
            }
        }
    }

    /**
     * This and the other lateinit views below are assigned only in setDisplayMode for COMPLETE
     * mode, while mEditText is assigned only for SIMPLE; reading a field the current mode did not
     * assign throws UninitializedPropertyAccessException.
     */
    lateinit var mRecyclerView: RecyclerView
    lateinit var mSwitchLanguageTv: AppCompatTextView
    private lateinit var mEditText: EditText
    private lateinit var mHintTv: AppCompatTextView
    private lateinit var mCancelBtn: AudioRotatableButton
    private lateinit var mSendBtn: AudioRotatableButton
    private lateinit var mDeleteBtn: AppCompatImageView
    override val mTag = "AudioRecognizePopupView"
    /**
     * True from a press on an idle button until the long-press runnable fires, so at release it
     * tells a tap apart from a hold; bindViews resets it to false.
     */
    var isSingleClick = false
    override val mCompleteLayoutId = R.layout.layout_audio_recognize_popup_view_complete
    override val mSimpleLayoutId = R.layout.layout_audio_recognize_popup_view_simple
    override val mBgLayout: ConstraintLayout by lazy {
        findViewById(R.id.audio_recognize_popup_view_bg)
    }
    override val mMainBtn: UDButton by lazy {
        findViewById(R.id.audio_recognize_popup_view_main_button)
    }
    /**
     * An empty layout created on first use; in COMPLETE mode it is added over the whole view,
     * setBgHeight keeps its height in step with the background, and getAILayout exposes it.
     */
    private val mAILayout by lazy {
        ConstraintLayout(context)
    }
    /**
     * Held by lazy so that postDelayed and removeCallbacks act on the same instance; a fresh
     * object each time could never be removed.
     */
    val mOnLongPressedRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                Log.i(mTag, "Start record by long pressed")
                isSingleClick = false
                mController.startRecord()
            }
        }
    }

    // Holding the button for 300 ms starts recording; a quick tap starts it on release.
    private val mainBtnOnTouchListener: View.OnTouchListener
        get() = object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Read once, before the action is handled, so the release branch decides from the
                // recording state as it stood when the event arrived.
                val isRecording = mController.isRecording()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.i(mTag, "ACTION_DOWN, isRecording: $isRecording, isSingleClick: $isSingleClick")
                        if (!isRecording) {
                            isSingleClick = true
                            // Example: press at 0 ms and release at 200 ms, the callback is
                            // removed while isSingleClick is still true, so recording starts on
                            // release; release at 400 ms, the runnable has already cleared the
                            // flag and started recording at 300 ms, so the release stops it.
                            postDelayed(mOnLongPressedRunnable, 300L)
                        }
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        Log.i(mTag, "ACTION_DOWN, isRecording: $isRecording, isSingleClick: $isSingleClick")
                        removeCallbacks(mOnLongPressedRunnable)
                        // A tap during a recording does nothing on press and stops the recording
                        // on release, which is how a tap-started recording ends.
                        if (isRecording) {
                            mController.stopRecord()
                        } else if (isSingleClick) {
                            mController.startRecord()
                        }
                    }
                    else -> {
                    }
                }
                // Consuming every event means the view's own onTouchEvent never runs, so normal
                // click and press handling on the main button is bypassed.
                return true
            }
        }

    /**
     * Shows the AI list only in COMPLETE mode, while idle, and when an ASR result exists and the
     * edit text is non-empty; in every other case the list's visibility is left as it was.
     */
    private fun tryShowAiButton() {
        val isComplete = mDisplayMode == DisplayMode.COMPLETE
        if (!isComplete) {
            return
        }
        val isRecording = mController.isRecording()
        if (isRecording) {
            return
        }
        val textIsEmpty = TextUtils.isEmpty(getEditText().text)
        val isSucceed = mHasAsrResult && !textIsEmpty
        if (isSucceed) {
            mRecyclerView.visibility = View.VISIBLE
            AudioEventTracker.sendInlineAiEntranceView()
        } else {
            Log.i(mTag, "tryShowAIButton / Failed, hasAsrResult: $mHasAsrResult, textIsEmpty: $textIsEmpty")
        }
    }

    override fun initUI() {
        super.initUI()
        mMainBtn.setOnTouchListener(mainBtnOnTouchListener)
    }

    /**
     * In COMPLETE mode, a visible keyboard hides the side controls and the AI list and gives the
     * main button its pressed colour; a hidden keyboard restores the hint, the controls and
     * possibly the AI list, and zeroes the background volume 100 ms later.
     */
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            showHintText()
        }
        when (mDisplayMode) {
            DisplayMode.COMPLETE -> {
                if (!isVisible) {
                    getEditText().hint = mController.getHintText()
                }
                val switchButtons = arrayOf<View>(mHintTv, mCancelBtn, mSendBtn, mSwitchLanguageTv, mDeleteBtn)
                AudioViewUtils.setViewsVisible(!isVisible, *switchButtons)
                if (isVisible) {
                    mRecyclerView.visibility = View.INVISIBLE
                } else {
                    tryShowAiButton()
                }
                if (!isVisible) {
                    postDelayed({
                        mBgLayout.run {
                            if (this is AudioPopupBackground) {
                                setVolume(0)
                            }
                        }
                    }, 100L)
                }
                updateMainBtnBackground()
                mMainBtn.apply {
                    val colorId = if (isVisible) R.color.function_info_content_pressed
                    else R.color.primary_content_default
                    setBackgroundColor(AudioViewUtils.getColor(this@AudioRecognizePopupView, colorId))
                    // The icon swaps only for tap-started recordings, between pause while visible
                    // and voice-to-text while hidden; after a hold the icon is left unchanged.
                    if (isSingleClick) {
                        val nextIconId = if (isVisible) R.drawable.ud_icon_pause_filled
                        else R.drawable.ud_icon_voice2text_outlined
                        val icon = AudioViewUtils.getIconDrawable(this@AudioRecognizePopupView, nextIconId)
                        showDrawable(icon) {
                            setPosition(2)
                        }
                    }
                }
            }
            DisplayMode.SIMPLE -> {
                // Copies the controller's prefix and suffix text into the local field, with the
                // cursor placed at the controller edit text's selection end.
                if (isVisible) {
                    AudioViewUtils.setTextAndSelection(mEditText, mController.getPrefixText()
                        .append(mController.getSuffixText()), mController.editText.selectionEnd)
                }
            }
        }
    }

    /**
     * In COMPLETE mode a tap-started recording is not stopped here, since it ends on the next
     * tap's release; SIMPLE mode always stops.
     */
    override fun onMainBtnDownEvent() {
        super.onMainBtnDownEvent()
        val isComplete = mDisplayMode == DisplayMode.COMPLETE
        if (isComplete) {
            if (!isSingleClick) {
                mController.stopRecord()
            }
        } else {
            mController.stopRecord()
        }
    }

    /**
     * Resets the per-session state; only SIMPLE clears its local text and restores the hint,
     * because COMPLETE works on the controller's shared edit text.
     */
    override fun bindViews() {
        isSingleClick = false
        mHasAsrResult = false
        mController.resetAI()
        val isComplete = mDisplayMode == DisplayMode.COMPLETE
        if (!isComplete) {
            mEditText.hint = mController.getHintText()
            mEditText.text = null
        }
    }

    override fun updateUIOnAsrFinish() {
        // After the base handling, COMPLETE mode alone offers the AI buttons and calls the
        // controller's onKeyboardResume.
        super.updateUIOnAsrFinish()
        val isComplete = mDisplayMode == DisplayMode.COMPLETE
        if (!isComplete) {
            return
        }
        tryShowAiButton()
        mController.onKeyboardResume()
    }

    /**
     * Calls stopRecord whenever the flag is set, without first checking whether a recording is
     * active.
     */
    fun stopSingleClickRecording() {
        if (isSingleClick) {
            mController.stopRecord()
        }
    }

    fun getAILayout(): ViewGroup {
        return mAILayout
    }

    override fun setBgHeight(height: Int) {
        super.setBgHeight(height)
        val isComplete = mDisplayMode == DisplayMode.COMPLETE
        if (isComplete) {
            // Only COMPLETE mode has mAILayout attached, so only then does its height follow the
            // background.
            AudioViewUtils.updateLayoutParams<ConstraintLayout.LayoutParams>(mAILayout) {
                it.height = height
            }
        }
    }

    override fun getEditText(): EditText {
        return when (mDisplayMode) {
            // Points at the controller's edit text, so the TextWatcher and the delete button in
            // COMPLETE mode act on that shared field.
            DisplayMode.COMPLETE -> mController.editText
            DisplayMode.SIMPLE -> mEditText
        }
    }

    override fun setDisplayMode(mode: DisplayMode) {
        super.setDisplayMode(mode)
        when (mode) {
            DisplayMode.COMPLETE -> {
                // The AI layout fills this view, matching it in both width and height.
                addView(mAILayout, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
                mRecyclerView = findViewById(R.id.audio_recognize_popup_view_ai_recycler_view)
                mRecyclerView.adapter = AudioAIButtonAdapter(mController)
                mRecyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false)
                mHintTv = findViewById(R.id.audio_recognize_popup_view_hint_text)
                mCancelBtn = findViewById(R.id.audio_recognize_popup_view_cancel_button)
                mSendBtn = findViewById(R.id.audio_recognize_popup_view_send_button)
                mSendBtn.setOnClickListener {
                    mController.sendText()
                    AudioEventTracker.reportSendSpeechToText()
                }
                mCancelBtn.setOnClickListener {
                    mController.onClickCancelBtn()
                }
                mSwitchLanguageTv = findViewById(R.id.audio_recognize_popup_view_switch_language)
                mSwitchLanguageTv.apply {
                    val arrowDown = AudioViewUtils.getDrawable(this, R.drawable.ud_icon_down_bold_outlined)
                    // setCompoundDrawables does not set bounds itself, so the arrow gets a 10 dp
                    // square here or it would not be drawn.
                    arrowDown.setBounds(0, 0, AudioViewUtils.dp2px(this, 10), AudioViewUtils.dp2px(this, 10))
                    setCompoundDrawables(null, null, arrowDown, null)
                    setOnClickListener(AudioLanguageSwitchUtil.buildLanguageClickListener(
                        context,
                        object : AudioLanguageSwitchUtil.DefaultLangCallback {
                            override fun onDefaultLangResolved(langCode: String) {
                                mSwitchLanguageTv.text = langCode
                            }
                        },
                        object : AudioLanguageSwitchUtil.ItemClickCallback {
                            override fun onLanguageSwitched(oldLing: String, curLangName: String) {
                                mSwitchLanguageTv.text = curLangName
                            }
                        }
                    ))
                }
                mDeleteBtn = findViewById(R.id.audio_recognize_popup_view_delete_button)
                mDeleteBtn.setOnClickListener {
                    val editText = getEditText()
                    // Sending a DEL key down and up pair lets the EditText's own key handling
                    // delete the character or selection before the cursor.
                    editText.onKeyDown(KeyEvent.KEYCODE_DEL,
                        KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    editText.onKeyUp(KeyEvent.KEYCODE_DEL,
                        KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                }
                getEditText().addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Once the text is empty, for example after the last character is deleted,
                        // the AI list is hidden and the controller resets its audio state.
                        if (s.isNullOrEmpty()) {
                            mRecyclerView.visibility = View.INVISIBLE
                            mController.resetAudioController()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            DisplayMode.SIMPLE -> {
                // SIMPLE mode binds only the local edit text, so the COMPLETE-only fields stay
                // unassigned.
                mEditText = findViewById(R.id.audio_recognize_popup_view_edit_text)
            }
        }
    }

    override fun setIsSingleClick(isSingleClick: Boolean) {
        this.isSingleClick = isSingleClick
    }

    override fun setVolume(volume: Int) {
        super.setVolume(volume)
        // SIMPLE mode stops after the base call; in COMPLETE mode the volume also reaches the
        // background, but only when it is an AudioPopupBackground.
        if (mDisplayMode == DisplayMode.SIMPLE) {
            return
        }
        mBgLayout.run {
            if (this is AudioPopupBackground) {
                setVolume(volume)
            }
        }
    }

    override fun setMainBtnBottomMargin(margin: Int) {
        super.setMainBtnBottomMargin(margin)
        // Posting defers the update until after layout, so mMainBtn.measuredHeight is set; the
        // background receives half that height together with the new margin.
        post {
            mBgLayout.run {
                if (this is AudioPopupBackground) {
                    updateMainBtnInfo(mMainBtn.measuredHeight / 2, margin)
                }
            }
        }
    }
}
