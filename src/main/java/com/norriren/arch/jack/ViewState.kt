package com.norriren.arch.jack

/**
 * The state of a view that a StateViewModel holds.
 */
interface ViewState : JackState
