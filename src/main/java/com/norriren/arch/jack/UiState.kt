package com.norriren.arch.jack

/**
 * What a screen shows: its data, whether it is loading, and the error it failed with.
 */
data class UiState<out T>(val data: T?, val isLoading: Boolean = false, val error: Throwable? = null)
