/*
 * Click handler for the station field. A non-editable field shows a no-permission tip. Otherwise
 * it passes the current station and the localized title in a Bundle to the station editor.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.os.Bundle
import android.view.View
import com.ss.android.lark.mine.common.MineCommonTextUtils
import com.ss.android.lark.pb.users.Profile
import kotlin.jvm.internal.Ref

class StationEditClickAction(
    private val field: Profile.Field,
    private val fragment: ProfileInfoFragment,
    private val station: Ref.ObjectRef<String?>,
    private val viewModel: ProfileInfoViewModel,
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (!field.meditable) {
            fragment.showNoPermissionTip()
            return
        }

        val bundle = Bundle()
        bundle.putString("key/cur_station", station.element)
        bundle.putString(
            "key/title_name",
            field.mi18n_names?.let { MineCommonTextUtils.getLocalizedName(it, viewModel.dependencies) })
        viewModel.dependencies.router.openStationEditor(fragment, bundle, 4)
    }
}
