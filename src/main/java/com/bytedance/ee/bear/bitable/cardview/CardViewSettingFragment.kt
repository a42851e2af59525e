/*
 * Inflates the settings layout and reads CardViewSettingViewModel from the parent fragment's
 * scope, so it shares the state the page configured there. Each state is drawn onto the two radio
 * buttons. Clicks go to selectLayout, which does nothing for a view that can't be edited or for
 * the layout already set.
 */
package com.bytedance.ee.bear.bitable.cardview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.jxlh.R

/**
 * The card view settings panel: the view's layout, as table rows or as cards; the user may pick
 * one when the view is editable.
 */
class CardViewSettingFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bitable_card_view_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws when this dialog is not hosted as a child fragment.
        val model = ViewModelProvider(requireParentFragment()).get(CardViewSettingViewModel::class.java)
        val table = view.findViewById<RadioButton>(R.id.card_view_layout_table)
        val card = view.findViewById<RadioButton>(R.id.card_view_layout_card)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // layout value matching neither TABLE (0) nor CARD (1) leaves both buttons unchecked.
        model.state.observe(viewLifecycleOwner) {
            table.isChecked = it.params.gridViewLayoutType == GridViewLayoutType.TABLE.value
            card.isChecked = it.params.gridViewLayoutType == GridViewLayoutType.CARD.value
            table.isEnabled = it.viewEditable
            card.isEnabled = it.viewEditable
        }
        table.setOnClickListener { model.selectLayout(GridViewLayoutType.TABLE) }
        card.setOnClickListener { model.selectLayout(GridViewLayoutType.CARD) }
    }
}
