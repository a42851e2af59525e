/*
 * show builds one checked flag per option from initialOptions, then opens a multi-choice
 * AlertDialog on the main thread. Taps update that same array. OK hands the checked options to
 * onConfirm, and cancel calls nothing.
 */
package com.norriren.component.card.plugin.select

import android.app.AlertDialog
import com.norriren.component.card.plugin.model.UniversalCardShowSelectMenuPluginModel.OptionsItemModel
import com.norriren.component.card.plugin.model.UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel
import com.norriren.framework.apiplugin.LKEvent
import com.ss.android.lark.openplatform.common.util.ThreadUtils

/**
 * Shows a card's static options for several choices, the initial ones checked; on confirm the
 * checked options, in option order, go to onConfirm.
 */
object SelectMultiStaticPanelHelper {
    @JvmStatic
    fun show(
        event: LKEvent,
        request: UniversalCardShowSelectMenuRequestModel,
        iconKeyOf: (String) -> String?,
        onConfirm: (List<OptionsItemModel>) -> Unit
    ) {
        // Null options give an empty dialog, and OK then confirms an empty list.
        val options = request.options.orEmpty()
        // Options are matched by value; for example, initialOptions ["b"] over the values a, b, c
        // gives [false, true, false]. Null initialOptions checks none.
        val checked = BooleanArray(options.size) { request.initialOptions?.contains(options[it].value) == true }
        ThreadUtils.runOnMainThread {
            AlertDialog.Builder(event.context)
                .setMultiChoiceItems(options.map { it.text ?: "" }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    onConfirm(options.filterIndexed { index, _ -> checked[index] })
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
