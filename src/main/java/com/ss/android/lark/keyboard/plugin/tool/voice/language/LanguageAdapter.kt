/*
 * Builds an immutable list of (key, name) pairs once at construction and binds each pair to a
 * TextView row created in code. The chosen key is the adapter's only mutable state. A tap records
 * the old key, moves the choice, redraws every row so the tick follows, and then calls the
 * listener. The listener is set separately, and without one a tap only moves the tick.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.language

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.pb.recognition.SpeechLang

/**
 * The languages speech can be typed in, one row each, the chosen one ticked. The languages the
 * server offers are listed when there are any, else the built-in ones (keys and names by index).
 * Picking a row tells the listener the key chosen before and the key and name picked.
 */
class LanguageAdapter(
    supportList: List<SpeechLang>?,
    defaultKeys: List<String>?,
    defaultNames: List<String>?,
    private var chosenKey: String?
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    interface ItemClickListener {
        fun onItemClick(beforeLang: String, newLangKey: String, newLangName: String)
    }

    private val items: List<Pair<String, String>> =
        if (!supportList.isNullOrEmpty()) {
            // A missing code or name becomes an empty string rather than dropping that language
            // from the list.
            supportList.map { (it.mlangCode ?: "") to (it.mlangName ?: "") }
        } else {
            val keys = defaultKeys ?: emptyList()
            val names = defaultNames ?: emptyList()
            // The built-in keys and names are paired by index and cut to the shorter list: 3 keys
            // and 2 names give 2 rows, and a null list gives none.
            keys.indices.filter { it < names.size }.map { keys[it] to names[it] }
        }

    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Sizes are dp scaled by density: at density 3.0 each row is 156 px tall with 48 px of
         * padding on each side.
         */
        val density = parent.resources.displayMetrics.density
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (52 * density).toInt())
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (key, name) = items[position]
        // Exactly the row whose key equals the chosen key gets the tick and the highlight color; a
        // null chosen key ticks no row.
        val chosen = key == chosenKey
        holder.textView.text = if (chosen) "$name  ✓" else name
        holder.textView.setTextColor(if (chosen) CHOSEN_COLOR else TEXT_COLOR)
        holder.textView.setOnClickListener {
            // The old key is read before the choice changes and is reported as an empty string
            // when nothing was chosen.
            val before = chosenKey ?: ""
            chosenKey = key
            // Every row is rebound because both the row that loses the tick and the row that gains
            // it must redraw.
            notifyDataSetChanged()
            listener?.onItemClick(before, key, name)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        private const val TEXT_COLOR = 0xFF1F2329.toInt()
        private const val CHOSEN_COLOR = 0xFF3370FF.toInt()
    }
}
