package com.bytedance.ee.bear.bitable.card.view.stage

import android.view.ViewGroup
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardStateModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.util.io.NonProguard

/**
 * Drives a record's stage sheet: which stage of the stage field is selected (at first the one the
 * stage cell names), and the sheet's view while it shows.
 */
class StagePresenter(
    val cardModel: CardStateModel?,
    val stageCell: CardCellModel<*>,
    val stageField: StageField?
) {
    var selectedStageIndex: Int? = null
        private set

    var view: StageFieldView? = null
        private set

    /** Shows the sheet on the parent, at the record's stage. */
    fun show(parent: ViewGroup, viewModel: CardViewModel, delegate: CardDelegate): StageFieldView {
        val sheet = StageFieldView(parent.context, viewModel, delegate, this)
        view = sheet
        parent.addView(sheet)
        val stages = stageField?.stages.orEmpty()
        selectStage(stages.indexOfFirst { it.id == stageCell.value }.coerceAtLeast(0))
        sheet.show()
        return sheet
    }

    fun selectStage(index: Int) {
        selectedStageIndex = index
        view?.adapter?.refreshStageFields()
        view?.adapter?.refreshFirstItem()
    }

    fun onDismissed() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }

    /** A stage field's stages, in order. */
    class StageField(val stages: List<Stage>) : NonProguard

    /** A stage, and the fields (by id) that it shows. */
    class Stage(val id: String, val name: String, val fieldConfigs: List<FieldConfig>) : NonProguard

    class FieldConfig(val id: String) : NonProguard
}
