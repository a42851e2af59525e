package com.bytedance.ee.bear.bitable.cardview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ee.bear.bitable.a.b.WebCardViewExecutor
import com.bytedance.ee.bear.bitable.toolbox.BitableToolboxAnalytic
import com.bytedance.ee.bear.bitable.toolbox.model.panel.PanelData

/**
 * The card view settings panel's state: the view it is about and its layout as the page last gave
 * it (state), and the layouts the user picks (viewSettingParams), which go back to the page.
 */
class CardViewSettingViewModel : ViewModel() {
    class State(val tableId: String, val viewId: String, val viewEditable: Boolean, val params: PanelData.ViewSettingParams)

    private val settings = MutableLiveData<PanelData.ViewSettingParams>()
    val viewSettingParams: LiveData<PanelData.ViewSettingParams> get() = settings
    val state = MutableLiveData<State>()
    var bitableToolboxAnalytic: BitableToolboxAnalytic? = null
    private var executor: WebCardViewExecutor? = null

    fun bindExcutor(executor: WebCardViewExecutor) {
        this.executor = executor
    }

    fun configViewSettingParams(tableId: String, viewId: String, viewEditable: Boolean, params: PanelData.ViewSettingParams) {
        state.value = State(tableId, viewId, viewEditable, params)
    }

    /** The page changed the layout (or whether it may be edited). */
    fun onViewSettingParamsChange(viewEditable: Boolean, params: PanelData.ViewSettingParams) {
        val current = state.value ?: return
        state.value = State(current.tableId, current.viewId, viewEditable, params)
    }

    /** The user picked a layout; an editable view only, and only a change. */
    fun selectLayout(type: GridViewLayoutType) {
        val current = state.value ?: return
        if (!current.viewEditable || current.params.gridViewLayoutType == type.value) return
        val params = PanelData.ViewSettingParams().apply { gridViewLayoutType = type.value }
        state.value = State(current.tableId, current.viewId, true, params)
        settings.value = params
    }

    fun onDetach() {
        executor = null
    }
}
