package com.ss.lark.android.passport.biz.feature.verifylist.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A passport page's view model of one state: the page sends actions, reduce turns each into a new
 * state, which the page reads from viewStateFlow.
 */
abstract class MviViewModel<STATE : MviViewModel.ViewStateBase, ACTION : MviViewModel.ViewActionBase, EVENT> : ViewModel() {
    /** The states of a page. */
    abstract class ViewStateBase

    /** The actions of a page. */
    abstract class ViewActionBase

    val viewStateFlow: MutableStateFlow<STATE> by lazy { MutableStateFlow(initStateFLow()) }

    abstract fun initStateFLow(): STATE

    abstract fun reduce(action: ACTION)
}
