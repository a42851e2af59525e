/*
 * Builds a host settings panel that hides the inherited header and footer, inflates one layout of
 * child setting blocks into the content container, and forwards calls to those children. The child
 * blocks are looked up in initViews and stay null until it has run. applyViewDependency stores the
 * dependency, passes it on, and picks which children show: webinar versus regular meeting, notes
 * behind a feature gate, then the audience-only override. The unmute property reads and writes
 * through the participant block in webinars and through the speak block otherwise.
 */
package com.ss.android.vc.common.widget.settingblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.android.vc.service.FeatureGate

//主持人高级设置，包含发言、共享、参会人、观众及纪要等设置项
class UserSettingBlock : SimpleSettingBlock {
    companion object {
        const val TAG = "UserSettingBlock"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Each child block field is assigned in initViews and stays null if the layout lacks that id,
     * so every call through them is null-safe.
     */
    var speakSettingBlock: SpeakSettingBlock? = null

    var shareSettingBlock: ShareSettingBlock? = null

    var participantSettingBlock: ParticipantSettingBlock? = null

    var audienceSettingBlock: WebinarAudienceSettingBlock? = null

    var createNotesSettingBlock: CreateNotesSettingBlock? = null

    var editNotesSettingBlock: EditNotesSettingBlock? = null

    /**
     * While this is null, the visibility logic, the unmute property and the suggest-tag call all
     * behave as a non-webinar, non-audience-only meeting.
     */
    var viewDependency: ViewDependency? = null

    init {
        setupViews()
    }

    /**
     * Only the two notes blocks are refreshed; applyViewDependency calls this after giving them
     * the dependency.
     */
    fun refreshNotes() {
        createNotesSettingBlock?.refresh()
        editNotesSettingBlock?.refresh()
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // Header, footer and content background are cleared so only the inflated options are
        // visible.
        mHeader?.visibility = View.GONE
        mContentContainer?.background = null
        mFooter?.visibility = View.GONE

        //inflate高级设置选项
        val inflater = VCLayoutInflater.getInstance(rootView.context)
        // Inflated without a parent; it is attached to the content container once every child has
        // been looked up.
        val historyCheckboxListView = inflater.inflate(R.layout.vc_meeting_dialog_host_advanced_options, null)
        speakSettingBlock = historyCheckboxListView.findViewById(R.id.speak_setting_block)
        shareSettingBlock = historyCheckboxListView?.findViewById(R.id.share_setting_block)
        participantSettingBlock = historyCheckboxListView.findViewById(R.id.webinar_parti_setting_block)
        audienceSettingBlock = historyCheckboxListView.findViewById(R.id.webinar_audience_setting_block)
        createNotesSettingBlock = historyCheckboxListView.findViewById(R.id.create_notes_setting_block)
        editNotesSettingBlock = historyCheckboxListView.findViewById(R.id.edit_notes_setting_block)


        mContentContainer?.addView(historyCheckboxListView)
    }

    fun applyViewDependency(viewDependency: ViewDependency?) {
        this.viewDependency = viewDependency
        speakSettingBlock?.applyViewDependency(viewDependency)

        participantSettingBlock?.applyViewDependency(viewDependency)

        audienceSettingBlock?.applyViewDependency(viewDependency)

        shareSettingBlock?.applyViewDependency(viewDependency)

        // A null dependency takes the else branch. In a regular meeting the participant block's
        // allow-unmute row is hidden, matching the unmute property, which uses the speak block
        // there.
        if (viewDependency?.isWebinar() == true) {
            audienceSettingBlock?.visibility = View.VISIBLE
            speakSettingBlock?.visibility = View.GONE
        } else {
            speakSettingBlock?.visibility = View.VISIBLE
            audienceSettingBlock?.visibility = View.GONE
            participantSettingBlock?.setAllowUnMuteVisibility(View.GONE)
        }

        // With the gate off, both notes blocks are hidden and never get the dependency. This path
        // returns early but still calls showWebinarLayout, so the audience-only rule applies on
        // both paths.
        if (!FeatureGate.isEnabled("byteview.meeting.meetingnotes")) {
            VCLogHelper.logInfoFiltered(TAG, "initNotesPermission", "out of fg")
            createNotesSettingBlock?.visibility = View.GONE
            editNotesSettingBlock?.visibility = View.GONE
            showWebinarLayout()
            return
        }

        createNotesSettingBlock?.applyViewDependency(viewDependency)
        editNotesSettingBlock?.applyViewDependency(viewDependency)
        refreshNotes()

        showWebinarLayout()
    }

    /**
     * Clears only the speak block's state, whereas releaseBlocks releases all six children.
     */
    fun clearSpeakState() {
        speakSettingBlock?.clearState()
    }

    fun releaseBlocks() {
        speakSettingBlock?.release()
        shareSettingBlock?.release()
        participantSettingBlock?.release()
        audienceSettingBlock?.release()
        createNotesSettingBlock?.release()
        editNotesSettingBlock?.release()
    }

    /**
     * Does nothing unless the meeting is audience-only. Because it runs last in
     * applyViewDependency, it overrides the earlier choices and leaves only the audience block
     * visible.
     */
    fun showWebinarLayout() {
        if (viewDependency?.isAudienceOnly() == true) {
            speakSettingBlock?.visibility = View.GONE
            shareSettingBlock?.visibility = View.GONE
            participantSettingBlock?.visibility = View.GONE
            audienceSettingBlock?.visibility = View.VISIBLE
            createNotesSettingBlock?.visibility = View.GONE
            editNotesSettingBlock?.visibility = View.GONE
        }
    }

    /**
     * JvmName keeps the Java accessor names. Reads fall back to false when the chosen block is
     * null, and writes go to that same block.
     */
    var isServerPushAllowPartiUnMute: Boolean
        @JvmName("getIsServerPushAllowPartiUnMute")
        get() {
            return if (viewDependency?.isWebinar() == true) {
                participantSettingBlock?.isAllowPartiUnMute() ?: false
            } else {
                speakSettingBlock?.isAllowPartiUnMute() ?: false
            }
        }
        @JvmName("setIsServerPushAllowPartiUnMute")
        set(serverPushAllowPartiUnMute) {
            if (viewDependency?.isWebinar() == true) {
                participantSettingBlock?.setServerPushAllowPartiUnMute(serverPushAllowPartiUnMute)
            } else {
                speakSettingBlock?.setServerPushAllowPartiUnMute(serverPushAllowPartiUnMute)
            }
        }

    fun setPartiAllowUnMuteSuggestTagVisibility(visibility: Boolean) {
        // Passes a null source when no dependency has been applied.
        participantSettingBlock?.setSuggestTagVisibility(viewDependency?.getSuggestTagSource(), visibility)
    }

    fun setShareBlockVisibility(visibility: Int) {
        shareSettingBlock?.visibility = visibility
    }
}
