package com.ss.android.lark.assem.arch.service

import kotlinx.coroutines.flow.StateFlow

/** A service whose data can be subscribed to: its current data and each change. */
interface ObservableService<DATA : AssemState> : TextProvider {
    val stateFlow: StateFlow<DATA>
}
