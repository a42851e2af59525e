package com.norriren.arch.jack

/**
 * The immutable state of a screen, held by a PanelWrapper view model.
 */
interface JackState
