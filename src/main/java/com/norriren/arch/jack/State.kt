package com.norriren.arch.jack

/**
 * The state of a whole screen.
 */
interface State : JackState
