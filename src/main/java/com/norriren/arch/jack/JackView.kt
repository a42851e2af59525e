package com.norriren.arch.jack

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Something that shows a PanelWrapper's state: subscribe runs the action with each new state,
 * for as long as this owner's lifecycle lasts.
 */
interface JackView : LifecycleOwner {
    fun <S : JackState> subscribe(viewModel: PanelWrapper<S>, action: S.() -> Unit) {
        lifecycleScope.launch {
            viewModel.stateFlow.collect { it.action() }
        }
    }
}
