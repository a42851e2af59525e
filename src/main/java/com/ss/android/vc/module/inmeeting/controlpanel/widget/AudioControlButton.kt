/*
 * Drives the in-meeting microphone button from audio state pushed by a PanelRepo. init subscribes
 * to the repo's Audio data source and sends each PanelData2 through onDataChanged. That method
 * applies the lock, grant/mute, enabled, reset and micMuted fields first, then the audio mode,
 * then visibility, so later steps can overwrite text, colors and clickability set by earlier ones.
 * The subscription and the click listener exist between init and unbind. Clicks go back to the
 * same repo as a PanelData2 with clickState = false.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.common.widget.microphone.VcMicroPhoneView
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelData2
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import io.reactivex.disposables.Disposable

open class AudioControlButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : BaseControlButton<VcMicroPhoneView>(
    context, attrs, defStyleAttr, defStyleRes, ControlType.Audio) {


    /**
     * Last audio mode seen in any update, starting at 1. It keeps its value when an update carries
     * no mode, so the micMuted check uses the remembered mode rather than only the current
     * payload.
     */
    private var audioMode: Int = 1
    private var audioStateDisposable: Disposable? = null

    override fun init() {
        resetText()
        // Disposing first means a repeated init replaces the earlier observer instead of adding a
        // second one. If getPanelRepo returns null, the field becomes null and no updates arrive.
        audioStateDisposable?.dispose()
        var repo = this.getPanelRepo()
        VCLogHelper.logInfoFiltered("AudioControlButton", "[init]", "repo=${repo?.hashCode()}")
        audioStateDisposable = repo?.observe(PanelRepo.DataSource.Audio) { newData ->
            onDataChanged(newData)
        }
        // The listener keeps the repo captured here, so a new repo only takes effect after another
        // init. With a null repo, clicks do nothing.
        getClickAreaView().setOnClickListener(MicClickListener(repo))
    }

    /**
     * unbind clears the listener on whatever this returns, so an override should return the same
     * view every time.
     */
    open fun getClickAreaView() : View {
        return findViewById(R.id.audio_click_area)
    }

    fun getMicroPhoneView() : VcMicroPhoneView? {
        return findViewById(R.id.audio)
    }

    open fun getNoAudioModeIcon() : Int {
        return R.drawable.ud_icon_disconnect_audio_filled
    }

    open fun getNoAudioModeIconColor() : Int {
        return ViewUtils.getColorWithAlpha(R.color.icon_n1, getAlpha08())
    }

    override fun getTextView() : TextView? {
        return findViewById<LineHeightTextView>(R.id.bottom_mic_text)
    }

    open fun getNormalTextColor() : Int {
        return ViewUtils.getColor(R.color.text_caption)
    }

    /**
     * Drops the subscription so no further updates reach this view, and clears both the button's
     * own listener and the click area's listener.
     */
    override fun unbind() {
        audioStateDisposable?.dispose()
        audioStateDisposable = null
        setOnClickListener(null)
        getClickAreaView().setOnClickListener(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.vc_meeting_control_audio
    }

    open fun resetText() {
        getTextView()?.text = ViewUtils.getString(R.string.View_G_MicAbbreviated)
    }

    open fun onDataChanged(newData: PanelData2?) {
        if(newData != null) {
            VCLogHelper.logInfoFiltered("AudioControlButton", "[onDataChanged]", "audio state: $newData"
                    +", this.hashcode = ${this.hashCode()}"
                    + "audio view hash code: ${getMicroPhoneView()?.hashCode()}")
            // The per-field block below is skipped only when this update itself carries audioMode
            // 3 and isCallOn is false. For example, {audioMode=3, isCallOn=false, isMuted=true}
            // leaves the mute icon untouched and goes straight to applyAudioMode.
            newData.audioMode?.let { audioMode = it }

            //音频模式为 3 且未接通时，不处理其他状态
            if(newData.audioMode == null || newData.audioMode != 3 || newData.isCallOn ) {
                // The lock is applied first. While isMicLocked is true, the grant/mute, enabled
                // and micMuted steps below are skipped, so the disabled look set here is not
                // replaced.
                newData.isMicLocked?.let { updateMicEnabledState(it) }
                if (newData.isGranted != null && newData.isMuted != null) {
                    if(newData.isMicLocked != true) {
                        onMuteChanged(newData.isGranted!!, newData.isMuted!!)
                    }
                }
                if(newData.micEnabled != null) {
                    if(newData.isMicLocked != true) {
                        setMicEnabled(newData.micEnabled!!)
                    }
                }
                if(newData.resetTrigger != null) {
                    // Only the presence of resetTrigger matters; its value is never read.
                    getMicroPhoneView()!!.reset()
                }
                if(newData.micMuted != null && newData.isMicLocked != true) {
                    // This uses the stored mode, so micMuted is ignored when an earlier update set
                    // mode 3, even if this update has no mode.
                    if(audioMode != 3) {
                        setMicMuted(newData.micMuted!!)
                    }
                }
            }

            // This runs after the field updates, so the text, text color and clickability chosen
            // for the mode win over those set above in the same update.
            if(newData.audioMode != null) {
                //音频模式存在时，同步设置界面
                applyAudioMode(
                    newData.audioMode!!, newData.isCallOn, newData.isGranted, newData.isMuted,
                    newData.isMicLocked, newData.notMutedText, newData.isHost, newData.isMutedBeforeGranted
                )
            }

            //展示区域
            if(newData.visible != null) {
                // A null visible leaves the current visibility unchanged.
                this.visibility = if (newData.visible == true) VISIBLE else GONE
            }
        }
    }

    private fun setMicMuted(mute : Boolean) {
        if (mute) {
            getMicroPhoneView()!!.showMutedDisabled()
            findViewById<AppCompatImageView>(R.id.audio_forbid).visibility = View.GONE
            getTextView()?.setTextColor(ViewUtils.getColor(R.color.icon_disable))
        } else {
            getTextView()?.setTextColor(getNormalTextColor())
        }
    }

    private fun setMicEnabled(enabled : Boolean) {
        getMicroPhoneView()!!.setEnabled(enabled)
        setViewClickable(enabled)
    }

    /**
     * True shows the disabled microphone and grey text and hides the forbid badge. False only
     * restores the normal text color and does not undo the microphone's disabled state.
     */
    private fun updateMicEnabledState(isEnabledInMiniWindow : Boolean) {
        if (isEnabledInMiniWindow) {
            findViewById<VcMicroPhoneView>(R.id.audio).showDisabledState(true)
            getTextView()?.setTextColor(ViewUtils.getColor(R.color.icon_disable))
            findViewById<AppCompatImageView>(R.id.audio_forbid).visibility = View.GONE
        } else {
            getTextView()?.setTextColor(getNormalTextColor())
        }
    }

    private fun onMuteChanged(isGranted : Boolean, isMuted : Boolean) {
        VCLogHelper.logInfoFiltered("AudioControlButton", "onMuteChanged", "isGranted=$isGranted, isMuted=$isMuted")
        // When not granted, the forbid badge and forbidden icon are shown whatever isMuted is.
        if (isGranted) {
            //麦克操作此时可操作状态，放开麦克操作
            findViewById<AppCompatImageView>(R.id.audio_forbid).visibility = View.GONE
            if(isMuted) {
                getMicroPhoneView()!!.showMuted()
            } else {
                // The view is reset before unmuted is shown, clearing any earlier state such as
                // disabled or text.
                getMicroPhoneView()!!.reset()
                getMicroPhoneView()!!.showUnmuted()
            }
        } else {
            findViewById<AppCompatImageView>(R.id.audio_forbid).visibility = View.VISIBLE
            getMicroPhoneView()!!.showForbidden()
        }
    }

    /**
     * 根据 CallMe 音频模式更新按钮的显示
     */
    open fun applyAudioMode(
            @CallMeAudioMode callMeAudioMode: Int,
            isCallOn : Boolean,
            isAudioEnabled : Boolean?,
            isMuted : Boolean?,
            isMicLockedOnAssemblyMiniWindow: Boolean?,
            notMutedText: String?,
            isHost: Boolean,
            isMutedBeforeGranted: Boolean
    ) {
        // Any mode other than 1, 2 or 3 changes nothing here.
        when (callMeAudioMode) {
            1 -> {
                resetText()
                // When locked, mode 1 only resets the text. Clickability and the grey color from
                // updateMicEnabledState are kept.
                if(isMicLockedOnAssemblyMiniWindow != true) {
                    setViewClickable(true)
                    getTextView()?.setTextColor(getNormalTextColor())
                }
            }
            2 -> {
                //电话模式
                getTextView()?.setTextColor(getNormalTextColor())
                setOtherAudioText(R.string.View_MV_Phone_MeetingButton)
                setViewClickable(true)
            }
            3 -> {
                if (isCallOn) {
                    getMicroPhoneView()!!.showDisabledState(isMuted)
                    setOtherAudioText(R.string.View_MV_Phone_MeetingButton)
                    getTextView()?.setTextColor(ViewUtils.getColor(R.color.text_disable))
                    // While a call is on, the area becomes clickable only when isAudioEnabled is
                    // exactly false. Both null and true disable it.
                    setViewClickable(isAudioEnabled == false)
                } else if (!TextUtils.isEmpty(notMutedText)) {
                    // A non-host gets a no-permission icon, the forbid badge and a non-clickable
                    // area. A host sees either the muted-before-granted state or notMutedText, and
                    // can click.
                    if(!isHost) {
                        getMicroPhoneView()?.showNoPermission()
                        findViewById<AppCompatImageView?>(R.id.audio_forbid)?.visibility = View.VISIBLE
                    } else {
                        if(isMutedBeforeGranted) {
                            getMicroPhoneView()?.showMutedBeforeGranted()
                        } else {
                            getMicroPhoneView()?.showText(notMutedText ?: "")
                        }
                        findViewById<AppCompatImageView?>(R.id.audio_forbid)?.visibility = View.GONE
                    }

                    setViewClickable(isHost)
                    setOtherAudioText(R.string.View_G_ClickRoomMic_Button)
                } else {
                    // With no call and no notMutedText, the no-audio icon is shown. Subclasses can
                    // change it through getNoAudioModeIcon and getNoAudioModeIconColor.
                    getMicroPhoneView()!!.setIcon(getNoAudioModeIcon(), getNoAudioModeIconColor())
                    setOtherAudioText(R.string.View_G_NoAudio_Icon)
                    findViewById<AppCompatImageView>(R.id.audio_forbid).visibility = View.GONE
                    getTextView()?.setTextColor(getNormalTextColor())
                    setViewClickable(true)
                }
            }
        }
    }

    /**
     * 设置音频控件下的文字
     */
    open fun setOtherAudioText(resId: Int) {
        // Overrides can redirect every mode label, since all three modes set their text through
        // here.
        getTextView()?.text = ViewUtils.getString(resId)
    }

    /**
     * Both flags are set together, so a disabled area neither takes clicks nor shows its enabled
     * drawable state.
     */
    private fun setViewClickable(clickable: Boolean) {
        val clickAreaView = getClickAreaView()
        clickAreaView.isClickable = clickable
        clickAreaView.isEnabled = clickable
    }

    class MicClickListener(private val repo: PanelRepo?) : OnSingleClickListener() {
        /**
         * Each click sends a PanelData2 that sets only clickState = false. How the repo reacts is
         * decided by the repo.
         */
        override fun onSingleClick(v: View?) {
            //通知仓库麦克风按钮被点击
            repo?.update(PanelData2(clickState = false))
        }
    }

    companion object
}
