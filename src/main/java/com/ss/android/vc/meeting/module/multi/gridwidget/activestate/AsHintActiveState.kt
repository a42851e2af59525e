/*
 * Active-speaker state that draws its hint as a border view looked up by id in the tile's root
 * layout and kept in the base's hintView field. Its refresh repeats the base's first check, then
 * registers the inherited callback whenever the model marks an active speaker and detection is on,
 * without the base's transition or suppression checks; otherwise it hides. Callback events still
 * pass the base filters and end in this class's updateHintVisibility.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.activestate

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.meeting.module.multi.InMeetingGridView

class AsHintActiveState(gridHost: InMeetingGridView) : ActiveSpeakerStateBase(gridHost) {

    override fun refreshVideoState() {
        if (!getGridHost().isLegalGrid()) {
            return
        }

        val asVisible = getGridHost().gridDependency?.isAsVisible() == true

        if (asVisible && getGridHost().gridDependency?.isAsHintBottomVisible() != true) {
            val dependency2 = getGridHost().gridDependency
            dependency2?.unregisterAsSpeakCallback(getAsSpeakCallback())
            updateHintVisibility(getRootLayout(), false)
            return
        }

        // Registering does not touch the hint; it keeps its current state until a callback
        // arrives.
        if (getGridInfo().getGridModel()?.isActiveSpeaker() == true && getGridHost().isSpeakerDetectEnabled()) {
            // 注册说话人回调
            val dependency2 = getGridHost().gridDependency
            dependency2?.registerAsSpeakCallback(getAsSpeakCallback())
        } else {
            updateHintVisibility(getRootLayout(), false)
        }

    }

    /**
     * Does not check showAsHint. The stub is inflated and the border drawable set only while
     * hintView is null; with a null rootLayout nothing is found and the next show retries. Show
     * and dismiss run only when visibility would change.
     */
    override fun updateHintVisibility(rootLayout: ViewGroup?, asHint: Boolean) {
        if (asHint) {
            if (getHintView() == null) {
                ViewParentUtils.inflateStub(rootLayout?.findViewById<ViewStub>(R.id.stub_as_hint))
                setHintView(rootLayout?.findViewById(R.id.view_as_hint_border))
                getHintView()?.background = ShapeDrawableFactory.getAsHintBorderDrawable()
            }
            if (getHintView()?.visibility != View.VISIBLE) {
                getHintView()?.let {
                    ViewUtils.show(it)
                }
            }
        } else {
            if (getHintView()?.visibility == View.VISIBLE) {
                getHintView()?.let {
                    ViewUtils.dismiss(it)
                }
            }
        }
    }
}
