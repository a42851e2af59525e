/*
 * Builds the country picker's panel: a search box above a scrolling column of country rows. The
 * countries are loaded once from a raw JSON resource, with the manifest's top list first. Typing
 * passes the text to the picker's filterCountries, not to filter directly. A row tap hands that
 * country to the picker. createView must run first, because filter and setPanelVisible act only on
 * the views it creates.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogParams

/**
 * The country list of the picker: a search box over the countries of the app's list (top ones
 * first); typing filters it and a tap picks a country.
 */
class CountryListPanel(
    private val activity: Activity,
    private val params: PstnDialogParams?,
    private val picker: CountrySelectDialog
) {
    /**
     * Set by createView; until then setPanelVisible does nothing.
     */
    private var root: View? = null
    private var list: LinearLayout? = null
    /**
     * Loaded on first use, which the filter call inside createView triggers, so the resource is
     * read once per panel.
     */
    private val countries: List<CountryInfo> by lazy { loadCountries() }

    private fun loadCountries(): List<CountryInfo> {
        val json = activity.resources.openRawResource(R.raw.vc_country_list).bufferedReader().use { it.readText() }
        val manifest = CountryListManifest.fromJson(json)
        val all = manifest.getData()
        // Top ids with no entry in the data are dropped, and a missing top list gives no top
        // countries.
        val top = manifest.getTopList()?.mapNotNull { all[it] } ?: emptyList()
        // Leaves the top countries out of the rest so none appears twice. For example, top B with
        // data A, B, C gives B first, then A and C in the map's order.
        return top + all.values.filter { it !in top }
    }

    fun createView(): View {
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val search = EditText(activity).apply {
            id = R.id.vc_country_search
            setHint(R.string.View_G_Search)
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                picker.filterCountries(s?.toString() ?: "")
            }
        })
        val rows = LinearLayout(activity).apply {
            id = R.id.vc_country_list
            orientation = LinearLayout.VERTICAL
        }
        column.addView(search)
        column.addView(ScrollView(activity).apply { addView(rows) })
        list = rows
        root = column
        // Fills the list with every country, since an empty text matches all of them.
        filter("")
        return column
    }

    /** Shows the countries that match the text. */
    fun filter(value: String) {
        val rows = list ?: return
        // Every filter call rebuilds all rows from scratch.
        rows.removeAllViews()
        // The text is trimmed before matching, so " uk " searches for "uk", and case is ignored.
        countries.filter { it.matches(value.trim()) }.forEach { info ->
            rows.addView(TextView(activity).apply {
                text = info.toString()
                // Padding values are in pixels, not dp.
                setPadding(32, 24, 32, 24)
                setOnClickListener { picker.onCountrySelected(info) }
            })
        }
    }

    fun setPanelVisible(visible: Boolean) {
        root?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
