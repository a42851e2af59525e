/*
 * Connects a fragment to a BaseViewModel. onCreate builds the view model, and onCreateView builds
 * the typed view and keeps it in binding. handleAction routes each action either to the view
 * model's reduce or to the fragment's render.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.calendar.impl.framework.components.BaseFragment2

open abstract class MviFragment<VIEW : MviView, UI_DATA : BaseViewModel.UiData, UI_LAYER_ACTION : BaseViewModel.Action2, VIEW_MODEL_ACTION : BaseViewModel.Action2, VIEW_MODEL : BaseViewModel<VIEW_MODEL_ACTION, UI_DATA>> : BaseFragment2() {
    abstract fun createViewModel(): VIEW_MODEL

    abstract fun mapToUiAction(action: BaseViewModel.Action2): UI_LAYER_ACTION?

    abstract fun mapToViewModelAction(action: BaseViewModel.Action2): VIEW_MODEL_ACTION?

    abstract fun render(action: UI_LAYER_ACTION)

    // Actions the view model accepts go to it; the rest are handled by the UI layer.
    fun handleAction(action: BaseViewModel.Action2) {
        // The view-model mapping is tried first, so an action that both mappings accept reaches
        // only the view model. An action that neither accepts is ignored.
        mapToViewModelAction(action)?.let { return dispatch(it) }
        mapToUiAction(action)?.let { return render(it) }
    }

    private fun dispatch(action: VIEW_MODEL_ACTION) {
        // viewModel stays null until onCreate, so actions dispatched before then are dropped.
        viewModel?.reduce(action)
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VIEW

    var viewModel: VIEW_MODEL? = null
        private set

    var binding: VIEW? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned before the root view is returned to the framework.
        return createView(inflater, container, savedInstanceState).also { binding = it }.getRootView()
    }
}
