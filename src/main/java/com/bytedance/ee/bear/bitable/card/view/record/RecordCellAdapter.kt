/*
 * Narrows RecordAdapter so that every cell row is built by a subclass from the field type plus a
 * newly made title presenter. bindModel forwards to setCard, and cellConfig carries the page-mode
 * flag for the subclasses.
 */
package com.bytedance.ee.bear.bitable.card.view.record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardStateModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType

/**
 * The record list whose cell rows are made by field type, each with a title presenter of its own.
 */
abstract class RecordCellAdapter(
    viewModel: CardViewModel,
    delegate: CardDelegate,
    cellListView: RecyclerView
) : RecordAdapter(viewModel, delegate, cellListView) {

    val cellConfig = CellConfig()

    /**
     * Read from the view model on every access, not cached.
     */
    val tableHelper: CardViewModel.TableHelper get() = viewModel.tableHelper

    open fun bindModel(cardStateModel: CardStateModel?) {
        setCard(cardStateModel)
    }

    abstract fun createTitlePresenter(inflater: LayoutInflater, parent: ViewGroup?): CellTitlePresenter

    abstract fun onCreateViewHolder(parent: ViewGroup, type: EFieldUIType?, titlePresenter: CellTitlePresenter): RecyclerView.ViewHolder

    /**
     * Replaces the base class's plain row. Each call makes a new title presenter, so no two
     * holders share one.
     */
    override fun createFieldHolder(parent: ViewGroup, type: EFieldUIType?): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, type, createTitlePresenter(LayoutInflater.from(parent.context), parent))

    /** How the list shows its cells: page mode is the record page's. */
    class CellConfig {
        // Stays off until setPageMode(true) is called.
        private var pageMode = false

        fun setPageMode(pageMode: Boolean) {
            this.pageMode = pageMode
        }

        fun isPageMode(): Boolean = pageMode
    }
}
