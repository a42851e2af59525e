/*
 * Pad break-room button whose visibility follows BreakRoom events from the panel repo. Its click
 * posts an active BreakRoomEvent back through BreakRoomClickListener. bindListeners subscribes and
 * unbindListeners disposes, so the two calls go in pairs.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.BreakRoomEvent
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.module.inmeeting.controlpanel.widget.BaseControlButton
import com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.PadGravityProvider

import io.reactivex.disposables.Disposable

class PadBreakRoomControlButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseControlButton<ImageView>(context, attrs, defStyleAttr, defStyleRes, ControlType.BreakRoom),
    PadGravityProvider {
    private var disposable: Disposable? = null
    override fun bindListeners() {
        // Disposing any earlier subscription first keeps repeated bindListeners calls from
        // stacking observers.
        disposable?.dispose()
        val panelRepo = panelRepo
        disposable = panelRepo?.observe(PanelRepo.DataSource.BreakRoom) { data: BreakRoomEvent? ->
            if (data?.active != null) {
                visibility = if (data.active == true) View.VISIBLE else View.GONE
            }
        }
        setOnClickListener(BreakRoomClickListener(panelRepo))
    }

    override fun unbindListeners() {
        disposable?.dispose()
        // Clearing the field after dispose means a later bind starts with no subscription to
        // dispose.
        disposable = null
        setOnClickListener(null)
    }

    override fun getLayoutId(): Int
        = R.layout.vc_meeting_control_break_room_pad

    override fun getMainIcon(): View? {
        return findViewById<AppCompatImageView>(R.id.break_room_icon)
    }

    override fun getTextView(): TextView? {
        return findViewById<LineHeightTextView>(R.id.bottom_room_text)
    }

    /**
     * Aligns this button to the right when PadGravityProvider asks for getGravityInPadL.
     */
    override fun getGravityInPadL(): Int
        {
            return Gravity.RIGHT
        }
}
