/*
 * Tracks the grid's paging and bound cells. setPageState keeps a shown flag per page index and
 * moves the current page to the one last shown. bindGrid makes a model current and files it by
 * participant id for findGridItem and getContentCount. renderGrid applies a model only while the
 * grid is marked visible, and onRelease clears the model, cells, page flags and index.
 */
package com.ss.android.vc.meeting.module.gridcontent

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.multi.GridParticipantView
import com.ss.android.vc.meeting.module.multi.presenter.GridPresenterState
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

/** The grid's pages: which page shows, the model bound to the grid, and the local user. */
class GridContentControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), GridContentModule {
    private val gridState = GridPresenterState()
    private val pageStates = HashMap<Int, Boolean>()
    private var pageIndex = 0
    private var gridVisible = true

    /** Records whether a page shows; returns whether that changed it. */
    fun setPageState(index: Int, show: Boolean): Boolean {
        // A page never recorded compares null with show, so its first call reports a change:
        // setPageState(2, true) on a fresh map returns true, and an identical second call returns
        // false.
        val changed = pageStates[index] != show
        pageStates[index] = show
        // Hiding a page leaves pageIndex where it was.
        if (show) pageIndex = index
        return changed
    }

    fun onDestroyView() {
        pageStates.clear()
    }

    fun isFullscreenAvailable(): Boolean = gridState.getCurrentGridModel()?.getParticipant() != null

    fun getLocalUser(): ByteviewUser? = meetingService.getMeetingInfo().getSelfParticipant()?.getUser()

    fun getCurrentPage(): Int = pageIndex

    fun getGridModel(): GridPresenterState? = gridState

    fun getPageIndex(): Int = pageIndex

    fun onGridDiff(oldModel: MeetingGridModel?, newModel: MeetingGridModel?, callback: GridParticipantView?) {
        // An identity check: an equal but distinct model still replaces the current one.
        if (oldModel !== newModel) gridState.setCurrentGridModel(newModel)
    }

    fun onRelease() {
        gridState.setCurrentGridModel(null)
        boundModels.clear()
        pageStates.clear()
        pageIndex = 0
    }

    /**
     * Keyed by participant id in insertion order; binding the same id again replaces its model and
     * keeps the count unchanged.
     */
    private val boundModels = LinkedHashMap<String, MeetingGridModel>()

    fun bindGrid(model: MeetingGridModel?) {
        gridState.setCurrentGridModel(model)
        model?.getParticipant()?.getId()?.let { boundModels[it] = model }
    }

    /** The cell bound for the user, with the number of cells bound beside it. */
    override fun findGridItem(userId: String?): GridContentModule.GridItem? {
        // A null or unbound user id gives null.
        val model = boundModels[userId ?: return null] ?: return null
        return GridContentModule.GridItem(model, boundModels.size)
    }

    override fun getContentCount(): Int = boundModels.size

    fun renderGrid(model: MeetingGridModel?) {
        if (gridVisible) gridState.setCurrentGridModel(model)
    }

    fun setGridVisible(visible: Boolean) {
        gridVisible = visible
    }

    fun isGridVisible(): Boolean = gridVisible
}
