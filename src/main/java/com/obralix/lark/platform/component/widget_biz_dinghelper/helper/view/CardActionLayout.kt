/*
 * Draws a divider drawable between the children of an AutoLinearLayout, and sets it up once when
 * the view is built.
 */
package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.norriren.component.autolinearlayout.AutoLinearLayout
import com.ss.android.lark.jxlh.R

class CardActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AutoLinearLayout(context, attrs) {

    init {
        dividerDrawable =
            AppCompatResources.getDrawable(context, R.drawable.divider_card_action_layout)
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, with none before the first
        // child or after the last.
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

}
