package com.norriren.component.card.plugin.select

import android.app.AlertDialog
import com.norriren.component.card.plugin.model.UniversalCardShowSelectMenuPluginModel.OptionsItemModel
import com.norriren.component.card.plugin.model.UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel
import com.norriren.framework.apiplugin.LKEvent
import com.ss.android.lark.openplatform.common.util.ThreadUtils

/** Shows a card's static options for one choice; the chosen option goes to onSelect. */
object SelectStaticPanelHelper {
    /** iconKeyOf gives the image key of an option's icon id (unused by this panel's plain rows). */
    @JvmStatic
    fun show(
        event: LKEvent,
        request: UniversalCardShowSelectMenuRequestModel,
        iconKeyOf: (String) -> String?,
        onSelect: (OptionsItemModel) -> Unit
    ) {
        val options = request.options.orEmpty()
        val checked = options.indexOfFirst { request.initialOptions?.contains(it.value) == true }
        ThreadUtils.runOnMainThread {
            AlertDialog.Builder(event.context)
                .setSingleChoiceItems(options.map { it.text ?: "" }.toTypedArray(), checked) { dialog, which ->
                    dialog.dismiss()
                    onSelect(options[which])
                }
                .show()
        }
    }
}
