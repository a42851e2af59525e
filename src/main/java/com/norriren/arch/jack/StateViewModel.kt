package com.norriren.arch.jack

/**
 * A JackViewModel of one view's state.
 */
abstract class StateViewModel<S : ViewState> : JackViewModel<S>()
