/*
 * Turns a card's cells into RecyclerView rows. While hidden cells exist and the fold is closed, a
 * single fold row is added at the end; tapping it opens the fold, and the hidden cells join the
 * list until setCard runs again. Row positions go through toCellIndex before reaching shownCells,
 * which lets a subclass shift rows. An index equal to the shown cell count marks the fold row.
 * Text holders report focus through editPanelVisibleListenerWrapper, which is what lets
 * resetEditState end the current edit.
 */
package com.bytedance.ee.bear.bitable.card.view.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.card.model.stmodel.CardStateModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.TitleCell
import com.bytedance.ee.bear.bitable.card.view.cell.title.record.RecordTitleHolder
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.ss.android.lark.jxlh.R

/**
 * The cells of a record's card as a list: a row a shown cell (its view type is the cell's field
 * type), then, while the card has hidden cells, a fold row that opens them. Subclasses put their
 * own rows before the cells through toCellIndex, createViewHolder and the item overrides.
 */
abstract class RecordAdapter(
    val viewModel: CardViewModel,
    val delegate: CardDelegate,
    private val listView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val cardProxy: CardDelegate get() = delegate

    protected val mDelegate: CardDelegate? get() = delegate

    /**
     * Null means no card, and the list then has no rows.
     */
    private var card: CardStateModel? = null

    /**
     * Set back to closed by every setCard, so a new card starts with its hidden cells folded.
     */
    private var foldOpened = false

    /**
     * Holds only the latest holder that reported visible.
     */
    private var editingCell: RecyclerView.ViewHolder? = null

    /** Keeps the cell being edited, as its holder tells. */
    val editPanelVisibleListenerWrapper: RecordEditPanelListener = object : RecordEditPanelListener {
        override fun onEditPanelVisibleChanged(holder: RecyclerView.ViewHolder, visible: Boolean) {
            if (visible) {
                editingCell = holder
            } else if (editingCell === holder) {
                editingCell = null
            }
        }
    }

    fun setCard(model: CardStateModel?) {
        card = model
        foldOpened = false
        // The whole list is refreshed because the row count, the fold row and each row's view type
        // may all change.
        notifyDataSetChanged()
    }

    private fun shownCells(): List<CardCellModel<*>> {
        val model = card ?: return emptyList()
        // Hidden cells go after the shown ones, so the shown cells keep their indexes when the
        // fold opens.
        return if (foldOpened) model.cells + model.hiddenCells else model.cells
    }

    private fun hasFoldRow(): Boolean = !foldOpened && card?.hiddenCells?.isNotEmpty() == true

    open fun toCellIndex(position: Int): Int = position

    /** The cell at a cell index (a row's toCellIndex). */
    open fun getCell(pos: Int): CardCellModel<*> = shownCells()[pos]

    /**
     * Uses the field bean's type first, then the composite type, then TEXT when both are missing.
     */
    open fun getFieldRenderUIType(cell: CardCellModel<*>): EFieldUIType =
        cell.field.fieldBean?.fieldUIType ?: cell.field.compositeType?.uiType ?: EFieldUIType.TEXT

    /** The layout of the fold row. */
    open fun getLayoutResId(): Int = R.layout.bitable_cell_fold_layout

    /**
     * For example, 5 cells and 2 hidden give 6 rows with the fold last; after opening there are 7
     * rows and no fold row.
     */
    override fun getItemCount(): Int = shownCells().size + if (hasFoldRow()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        val index = toCellIndex(position)
        // The fold row's index is one past the last cell. Any other row uses its type's ordinal as
        // the view type, and no ordinal can equal -1.
        return if (index == shownCells().size) VIEW_TYPE_FOLD else getFieldRenderUIType(getCell(index)).ordinal
    }

    override fun getItemId(position: Int): Long {
        val index = toCellIndex(position)
        // A cell row's id comes from its field id's hashCode, so it follows the field when rows
        // move, for example when the fold opens.
        return if (index == shownCells().size) VIEW_TYPE_FOLD.toLong() else getCell(index).field.id.hashCode().toLong()
    }

    /** A row of the subclass's own view type, or null for the cell and fold rows. */
    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = null

    open fun createTitleHolder(inflater: LayoutInflater, parent: ViewGroup?): TitleCell =
        RecordTitleHolder(inflater.inflate(R.layout.bitable_cell_title_layout, parent, false), delegate)

    /**
     * Builds every cell row that the subclass's createViewHolder does not claim.
     */
    open fun createFieldHolder(parent: ViewGroup, type: EFieldUIType?): RecyclerView.ViewHolder =
        createFieldHolderBase(parent, type, createTitleHolder(LayoutInflater.from(parent.context), parent))

    /** A plain row: the title over the cell's value. */
    fun createFieldHolderBase(parent: ViewGroup, type: EFieldUIType?, titleCell: TitleCell): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        row.addView(titleCell.itemTitleView())
        // Inflated with row as parent but not attached, so it gets LinearLayout params.
        row.addView(LayoutInflater.from(parent.context).inflate(R.layout.bitable_cell_uneditable_text_item, row, false))
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FieldCellHolder(row, titleCell, delegate)
    }

    /**
     * Only FieldCellHolder rows can be marked; any other holder is ignored.
     */
    fun markTail(holder: RecyclerView.ViewHolder) {
        (holder as? FieldCellHolder)?.isTail = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Subclass rows are checked first, so a subclass can claim any view type, even the fold's.
        createViewHolder(inflater, parent, viewType)?.let { return it }
        if (viewType == VIEW_TYPE_FOLD) {
            return FoldHolder(inflater.inflate(getLayoutResId(), parent, false))
        }
        // A view type outside the enum's ordinals passes a null type.
        return createFieldHolder(parent, EFieldUIType.values().getOrNull(viewType))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FieldCellHolder -> holder.bind(getCell(toCellIndex(position)))
            is FoldHolder -> {
                // With no card the count is 0.
                val hidden = card?.hiddenCells?.size ?: 0
                holder.itemView.findViewById<TextView>(R.id.fold_text).text =
                    holder.itemView.resources.getQuantityString(R.plurals.bitable_card_hidden_fields, hidden, hidden)
                holder.itemView.setOnClickListener {
                    // Opens the fold for good, until the next setCard.
                    foldOpened = true
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getEditingCell(): RecyclerView.ViewHolder? = editingCell

    /** Ends the editing of the cell being edited: its text is written and it loses the focus. */
    fun resetEditState() {
        // Clearing focus fires the text holder's focus listener, which writes the text and reports
        // hidden. editingCell is also cleared here in case no focused view was found.
        editingCell?.itemView?.findFocus()?.clearFocus()
        editingCell = null
    }

    fun clearSelection() {
        // Clears focus from any view in the list, not just the tracked editing cell.
        listView.findFocus()?.clearFocus()
    }

    fun focusView(view: View) {
        // Set first because, in touch mode, requestFocus is refused by a view that is not
        // focusable in touch mode.
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    private class FoldHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val VIEW_TYPE_FOLD = -1
    }
}
