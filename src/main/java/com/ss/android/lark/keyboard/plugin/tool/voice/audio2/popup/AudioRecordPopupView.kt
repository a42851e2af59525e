/*
 * Runs the popup shown while voice is being recorded. It follows an upward drag from the main
 * button and enters a cancel state once the drag reaches the trash button's maximum delta. On
 * release it tells the controller to stop recording, passing whether the recording was cancelled.
 * The isCanceled flag decides which views show, how the main button looks and whether the trash
 * button is open. Dismiss either plays the trash animation first or resets the views at once, and
 * isFinishing keeps repeated dismiss calls from overlapping.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norriren.component.universe_design.button.UDButton
import com.norriren.component.universe_design.button.showDrawable
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupView
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioEventTracker
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioLottieTrashButton
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioWaveformWidget
import com.ss.android.lark.log.Log

class AudioRecordPopupView private constructor(context: Context) : AbsAudioPopupView(context) {
    companion object {
        /**
         * 绑定并返回PopupView
         */
        fun create(
            mode: AudioPluginEnums.DisplayMode, context: Context, controller: AudioPluginController
        ): AudioRecordPopupView {
            // The order is controller, then display mode, then initUI; the setDisplayMode override
            // below also writes the hint text through a lazily found view.
            val view = AudioRecordPopupView(context).apply {
                setController(controller)
                setDisplayMode(mode)
                initUI()
            }
            return view
        }
    }

    private val tagName = "AudioRecordPopupView"
    /**
     * True while the drag is at or past the trash threshold; read on release to choose cancel or
     * send, and read on dismiss to choose whether to animate.
     */
    private var isCanceled = false

    /**
     * 防抖标志
     */
    var isFinishing = false

    private val completeLayoutId = R.layout.layout_audio_record_popup_view_complete
    private val simpleLayoutId = R.layout.layout_audio_record_popup_view_simple

    /**
     * Each child view is looked up once on first access and then cached, so first access must come
     * after the layout holding these ids is attached.
     */
    private val bgLayoutLazy = lazy { findViewById<ConstraintLayout>(R.id.audio_record_popup_view_bg) }
    private val durationTvLazy = lazy { findViewById<AppCompatTextView>(R.id.audio_record_popup_view_duration_text) }
    private val hintCancelTvLazy = lazy { findViewById<AppCompatTextView>(R.id.audio_record_popup_view_hint_text_cancel) }
    private val hintTvLazy = lazy { findViewById<AppCompatTextView>(R.id.audio_record_popup_view_hint_text) }
    private val mainBtnLazy = lazy { findViewById<UDButton>(R.id.audio_record_popup_view_main_button) }
    private val trashBtnLazy = lazy { findViewById<AudioLottieTrashButton>(R.id.audio_record_popup_view_trash_button) }
    private val waveformWidgetLazy = lazy { findViewById<AudioWaveformWidget>(R.id.audio_record_popup_view_waveform) }

    override val mBgLayout: ConstraintLayout get() = bgLayoutLazy.value

    override val mCompleteLayoutId get() = completeLayoutId

    override val mMainBtn: UDButton get() = mainBtnLazy.value

    override val mSimpleLayoutId get() = simpleLayoutId

    override val mTag get() = tagName

    private fun getMDurationTv(): AppCompatTextView = durationTvLazy.value

    private fun getMHintCancelTv(): AppCompatTextView = hintCancelTvLazy.value

    private fun getMHintTv(): AppCompatTextView = hintTvLazy.value

    private fun getMTrashBtn(): AudioLottieTrashButton = trashBtnLazy.value

    private fun getMWaveformWidget(): AudioWaveformWidget = waveformWidgetLazy.value

    /**
     * A keyboard padding change is handled like a release of the main button, stopping recording
     * with the current cancel state; the visible flag is ignored.
     */
    override fun applyKeyboardPadding(visible: Boolean) {
        // 停止录音,开启转写
        onMainBtnDownEvent()
    }

    /**
     * Resets the popup for the next recording; clearing the cancel state first also closes the
     * trash and restores the main button.
     */
    override fun bindViews() {
        // 恢复按钮样式
        updateCancelState(false)
        // 恢复时长、频谱、小标题显示
        AudioViewUtils.setViewsVisible(true, arrayOf(getMDurationTv(), getMWaveformWidget(), getMHintTv()))
        // 重置时长
        getMDurationTv().setText("0:00")
        getMHintCancelTv().visibility = View.INVISIBLE
        // 清空频谱
        getMWaveformWidget().clean()
        // 回到初始状态
        getMTrashBtn().reset()
    }

    override fun dismiss(task: (() -> Unit)?) {
        // While a dismiss is in progress, a second call only logs and returns, so the controller
        // is notified once and the task runs once.
        if (isFinishing) {
            Log.e(mTag, "dismiss / isFinishing")
            return
        }
        mController.onDismissPopupView()
        isFinishing = true

        // Resets the views, clears the flag and then runs the caller's task; runs after the trash
        // animation when cancelled, otherwise immediately.
        val ans = {
            bindViews()
            isFinishing = false
            task?.invoke()
        }

        if (isCanceled) {
            getMTrashBtn().playTrashAnimation(ans)
        } else {
            ans.invoke()
        }
    }

    override fun handleMotionEvent(event: MotionEvent) {
        val mainBtnY = event.rawY
        // Only positions at or above the main button top count; moving back below it leaves the
        // current state unchanged.
        if (mainBtnY <= mMainBtnTop) {
            // 上滑距离达到垃圾篓阈值时进入取消状态
            val deltaV = mMainBtnTop - mainBtnY
            // Example: with top 800 and rawY 700, deltaV is 100; if maxDeltaY is 150, the trash
            // follows 100 and the state stays uncancelled; at rawY 600, deltaV 200 enters the
            // cancel state.
            if (deltaV < getMTrashBtn().maxDeltaY) {
                getMTrashBtn().updateDeltaY(deltaV)
                updateCancelState(false)
            } else {
                updateCancelState(true)
            }
        }
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            getMWaveformWidget().start()
        } else {
            getMWaveformWidget().pause()
        }
    }

    override fun onMainBtnDownEvent() {
        super.onMainBtnDownEvent()
        // 停止录音
        mController.stopRecord(isCancel = isCanceled)
        if (isCanceled) {
            // 埋点
            AudioEventTracker.reportRecordCancel()
        }
    }

    override fun setDisplayMode(mode: AudioPluginEnums.DisplayMode) {
        super.setDisplayMode(mode)
        getMHintTv().text = AudioViewUtils.getString(this, R.string.Lark_Chat_RecordAudiotips)
    }

    override fun setDuration(duration: String) {
        getMDurationTv().text = duration
    }

    override fun setVolume(volume: Int) {
        super.setVolume(volume)
        // The base class handles the volume first, then the waveform receives the same value.
        getMWaveformWidget().updateVolume(volume)
    }

    /**
     * 更新"取消"的UI状态
     *
     * @param isCanceled 是否取消
     */
    private fun updateCancelState(isCanceled: Boolean) {
        // Repeated move events with an unchanged state return here, so the vibration and view
        // updates happen only on a transition.
        if (this.isCanceled == isCanceled) {
            return
        }

        Log.i(mTag, "onCancelStateChanged / isCanceled = $isCanceled")
        this.isCanceled = isCanceled

        // 更新震动状态
        if (isCanceled) {
            mController.vibrate2()
        }

        // 更新时长、频谱、小标题状态
        AudioViewUtils.setViewsVisible(!isCanceled, arrayOf(getMDurationTv(), getMWaveformWidget(), getMHintTv()))
        AudioViewUtils.setViewVisible(getMHintCancelTv(), isCanceled)

        // 更新主按钮背景
        val featureIndex = mController.getFeatureIcon()
        mMainBtn.setBackgroundColor(
            AudioViewUtils.getColor(
                this, if (isCanceled) R.color.bg_body else R.color.function_info_content_pressed
            )
        )
        // 更新主按钮前景
        if (isCanceled) {
            // SIMPLE passes an explicit icon size of 22, while COMPLETE uses the helper's default
            // size; both use the default info color.
            val drawable = when (mDisplayMode) {
                AudioPluginEnums.DisplayMode.COMPLETE -> AudioViewUtils.getIconDrawable(
                    this, featureIndex, colorId = R.color.function_info_content_default
                )
                AudioPluginEnums.DisplayMode.SIMPLE -> AudioViewUtils.getIconDrawable(
                    this, featureIndex, 22, R.color.function_info_content_default
                )
            }
            mMainBtn.showDrawable(drawable) {
                setPosition(2)
            }
            // 打开垃圾篓
            getMTrashBtn().open()
        } else {
            // 恢复主按钮UI + 关闭垃圾篓
            updateMainBtnBackground()
            getMTrashBtn().close()
        }
    }
}
