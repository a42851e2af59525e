/*
 * Calls refresh on the view model when a status update arrives while chapters are still Loading
 * and agendaStatus equals Normal.
 */
package com.ss.android.lark.mm.module.detail.chapter.viewmodel

import com.ss.android.lark.assem.arch.extensions.Loading
import com.ss.android.lark.mm.log.AppLogger
import com.ss.android.lark.mm.module.detail.summary.model.MmAiAbilityStatus
import com.ss.android.lark.mm.module.share.model.PermissionStatus
import kotlinx.coroutines.flow.FlowCollector

class PermissionStatusCollector(private val viewModel: MmSummaryChapterViewModel) : FlowCollector<PermissionStatus?> {

    override suspend fun emit(value: PermissionStatus?) {
        viewModel.withState {
            // Other states are ignored, so no refetch is triggered once chapters are loaded or
            // have failed.
            if (it.chapters is Loading && value?.agendaStatus == MmAiAbilityStatus.Normal.value) {
                AppLogger.log("MmSummaryChapterViewModel", "refresh")
                viewModel.refresh()
            }
        }
    }
}
