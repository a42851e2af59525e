package com.norriren.component.universe_design.timepicker.impl.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.NumberPicker

/**
 * A wheel of the items of its adapter. The items are read again whenever the current item is set,
 * as the adapter may have changed them.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    private var adapter: WheelAdapter<*>? = null

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        refreshItems()
    }

    fun setCurrentItem(index: Int) {
        refreshItems()
        value = index.coerceIn(minValue, maxValue)
    }

    override fun setTextSize(sizeSp: Float) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics))
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        setOnValueChangedListener { _, _, newVal -> listener.onItemSelected(newVal) }
    }

    private fun refreshItems() {
        val adapter = adapter ?: return
        val count = adapter.getCount()
        val texts = Array(count) { adapter.getItem(it).toString() }
        // The shown texts must never be fewer than the range while either changes.
        displayedValues = null
        minValue = 0
        maxValue = maxOf(count - 1, 0)
        if (count > 0) {
            displayedValues = texts
        }
    }
}
