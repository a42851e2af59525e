/*
 * A search input view that shows a clear icon only while there is text and forwards text changes
 * to callback only while the field has focus. Focus changes attach and detach the text watcher.
 * The clear icon empties the text and reports an empty string. Clicking the bar or the field makes
 * the field focusable, moves the cursor to the end and opens the keyboard. bind sets the hint and
 * installs a SearchBarTextCallback, which turns each change into a SearchAction for the handler.
 * View lookups go through findCachedView.
 */
package com.bytedance.ee.bear.bitable.uikit.search

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ee.bear.bitable.card.view.cell.text.BitableSpaceEditText
import com.bytedance.ee.bear.bitable.common.TextChangeWatcher
import com.bytedance.ee.bear.bitable.common.widgets.item.SearchCallback
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.norriren.framework.utils.KeyboardUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * bind replaces this value.
     */
    var callback: SearchCallback? = null

    // Must be initialized before the init block, which already looks views up.
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(LayoutInflater.from(context), R.layout.bitable_search_bar_layout, this, true)

        // A local function, captured by the watcher and the clear listener, so the icon state
        // follows the text.
        fun updateClearIcon(sequence: CharSequence?) {
            if (TextUtils.isEmpty(sequence)) {
                findCachedView<FrameLayout>(R.id.right_icon_wrapper).visibility = View.GONE
            } else {
                findCachedView<FrameLayout>(R.id.right_icon_wrapper).visibility = View.VISIBLE
            }
        }

        // Sets the initial icon state from any text the inflated field already holds.
        updateClearIcon(findCachedView<BitableSpaceEditText>(R.id.left_edit_text).text)


        val textWatcher: TextChangeWatcher = object : TextChangeWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is reported as an empty string.
                if (findCachedView<BitableSpaceEditText>(R.id.left_edit_text).hasFocus()) {
                    updateClearIcon(s)
                    callback?.onSearchTextChanged(s ?: "")
                }
            }
        }
        // The watcher is attached only while the field is focused, so text set while it is
        // unfocused updates neither the icon nor the callback.
        findCachedView<BitableSpaceEditText>(R.id.left_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findCachedView<BitableSpaceEditText>(R.id.left_edit_text).addTextChangedListener(textWatcher)
            } else {
                findCachedView<BitableSpaceEditText>(R.id.left_edit_text).removeTextChangedListener(textWatcher)
            }
        }

        findCachedView<FrameLayout>(R.id.right_icon_wrapper).setOnClickListener {
            findCachedView<BitableSpaceEditText>(R.id.left_edit_text).setText("")
            updateClearIcon("")
            callback?.onSearchTextChanged("")
        }

        // The same listener serves both the field and the whole bar, so a tap anywhere on the bar
        // opens input with the cursor after the last character.
        val listener = View.OnClickListener {
            findCachedView<BitableSpaceEditText>(R.id.left_edit_text).isFocusable = true
            findCachedView<BitableSpaceEditText>(R.id.left_edit_text).isFocusableInTouchMode = true
            val text: Editable? = findCachedView<BitableSpaceEditText>(R.id.left_edit_text).text
            if (text != null) {
                findCachedView<BitableSpaceEditText>(R.id.left_edit_text).setSelection(text.length)
            }
            KeyboardUtils.showKeyboard(findCachedView<BitableSpaceEditText>(R.id.left_edit_text))
        }
        findCachedView<BitableSpaceEditText>(R.id.left_edit_text).setOnClickListener(listener)
        setOnClickListener(listener)

    }

    /**
     * Hides the icon directly and drops focus; it does not call callback itself.
     */
    fun clearText() {
        findCachedView<BitableSpaceEditText>(R.id.left_edit_text).setText("")
        findCachedView<FrameLayout>(R.id.right_icon_wrapper).visibility = View.GONE
        findCachedView<BitableSpaceEditText>(R.id.left_edit_text).clearFocus()
    }

    /**
     * For example, a model with hint "Search" and id "t1" shows that hint, and typing "a" sends
     * SearchAction("t1", "a") to the handler.
     */
    fun bind(data: SearchBarModel, handler: ActionHandler) {
        findCachedView<BitableSpaceEditText>(R.id.left_edit_text).hint = data.hint
        callback = SearchBarTextCallback(handler, data)
    }

    /**
     * Stores only non-null lookups, so a missing id is searched again on every call. The cast is
     * unchecked, so a wrong T fails where the result is used.
     */
    private fun <T : View> findCachedView(id: Int): T {
        var find = viewCache[id]
        if (find == null) {
            find = findViewById<View>(id)
            find?.let {
                viewCache[id] = it
            }
        }
        @Suppress("UNCHECKED_CAST")
        return find as T
    }

    companion object {
        // Inflates the layout and reports the time it took.
        @JvmStatic
        private fun inflate(inflater: LayoutInflater, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The start time is taken before inflating, so the recorded span covers the inflate
            // call.
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(layoutId, root, attachToRoot)
            InflateTracer.recordInflate(startTime, layoutId, view, inflater)
            return view
        }
    }
}
