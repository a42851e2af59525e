package com.bytedance.ee.bear.bitable.card.view.cell.title

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.bytedance.ee.bear.bitable.card.model.stmodel.field.CardFieldModel
import com.ss.android.lark.jxlh.R

/** Shows a cell's title (its field's name and type icon) in the title view it was made with. */
abstract class CellTitlePresenter(private val titleView: View) {

    fun itemTitleView(): View = titleView

    fun setIconSize(@DimenRes sizeRes: Int) {
        val icon = titleView.findViewById<ImageView>(R.id.cell_title_icon) ?: return
        val size = titleView.resources.getDimensionPixelSize(sizeRes)
        icon.layoutParams = icon.layoutParams.apply {
            width = size
            height = size
        }
    }

    open fun bindTitle(field: CardFieldModel) {
        titleView.findViewById<TextView>(R.id.cell_title_name)?.text = field.name ?: ""
    }
}
