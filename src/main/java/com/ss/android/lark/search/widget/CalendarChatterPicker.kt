/*
 * Adds an add-email row above the chatter picker's search results, shown when the typed query
 * holds a valid email address. On each query change it reads from the params loader whether adding
 * email is enabled. If it is, it parses the query through calendarController and shows either the
 * single address or a count. Later search results that contain a chatter with exactly that mail
 * address hide the row again. Tapping the row, or pressing send, done or Enter, parses the query,
 * passes the list through the optional queryFilter and picks each address as an EmailInfo; while
 * the row is visible, interceptQuery takes the query and clears the results.
 */
package com.ss.android.lark.search.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.widget.calendar.AddEmailView
import com.ss.android.lark.search.widget.dependency.EasterEggStatistics
import com.ss.android.lark.search.widget.params.CalendarPickerParams
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.info.EmailInfo
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.utils.UIHelper
import java.util.HashMap

open class CalendarChatterPicker : AbsChatterPicker<CalendarPickerParams, CalendarChatterPicker> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(138082)
            Covode.recordClassIndex(138083)
        }
    }

    /**
     * Optional transform applied to the parsed address list before picking. When it is null, or
     * returns null, the unfiltered list is used.
     */
    private var queryFilter: Function1<List<String>, List<String>>? = null
    val calendarController = EasterEggStatistics.getDependency().calendarController
    private var context: Context? = null
    /**
     * Recomputed on every onQueryChanged and false until the first one, so before any query change
     * addEmail picks nothing and updateVisibilityForMatch does nothing.
     */
    private var mAddEmailEnabled = false
    /**
     * Set as the head custom view in both constructors and hidden there, so it stays out of sight
     * until refreshAddEmailView shows it.
     */
    val addEmailView: AddEmailView

    /**
     * Needs addEmailView to exist already, so both constructors call it last; it wires the row
     * click and the editor action, sets the done IME action and sets the guest placeholder hint.
     */
    private fun initListeners() {
        // When PatchProxy reports the call as supported, the body is skipped; the other methods
        // below open with the same guard, and those returning a value return the proxy's result.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 317491).isSupported) {
            return
        }
        addEmailView.getMAddMailContainer().setOnClickListener { view ->
            if (TextUtils.isEmpty(query)) {
                return@setOnClickListener
            }
            val queryText = query.toString()
            // Unlike the keyboard path, there is no containsValidEmail check first; a null or
            // empty list is caught by isNullOrEmpty below.
            var list = calendarController.parseEmails(queryText)
            val filter = queryFilter
            if (filter != null) {
                val result = filter.invoke(list)
                if (result != null) {
                    list = result
                }
            }
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    addEmail(item)
                }
                // The click event is reported only when at least one address survived the filter,
                // but the input is cleared either way.
                calendarController.onEmailsAddedByClick()
            }
            mSearchInputView.clearText()
        }
        mSearchInputView.setImeOptions(EditorInfo.IME_ACTION_DONE)
        setInputHint(R.string.Calendar_Edit_AddGuestPlaceholder)
        // The send and done actions, or an Enter key-down, commit the query, but only if it holds a valid
        // email; otherwise the row is hidden. Here clearing and onEmailsAddedByImeAction happen
        // even if the filter leaves no addresses. Returning false leaves the event unconsumed.
        mSearchInputView.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
            ) {
                // A null or empty query becomes an empty string before the validity check.
                val queryText = if (!TextUtils.isEmpty(query)) query else ""
                if (calendarController.containsValidEmail(queryText)) {
                    var list = calendarController.parseEmails(queryText)
                    val filter = queryFilter
                    if (filter != null) {
                        val result = filter.invoke(list)
                        if (result != null) {
                            list = result
                        }
                    }
                    if (!list.isNullOrEmpty()) {
                        for (item in list) {
                            addEmail(item)
                        }
                    }
                    mSearchInputView.clearText()
                    calendarController.onEmailsAddedByImeAction()
                } else {
                    addEmailView.setVisibility(View.GONE)
                }
            }
            false
        }
    }

    // Hides the add-email row when a chatter with exactly this mail address is already among the results.
    private fun updateVisibilityForMatch(query: String, searchResults: List<SearchBaseInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(query, searchResults), this, changeQuickRedirect, false, 317496).isSupported) {
            return
        }
        // Does nothing unless add-email was enabled at the last query change.
        if (!mAddEmailEnabled) {
            return
        }
        var hasExactMatch = false

        for (searchItem in searchResults) {
            if (searchItem !is SearchChatterInfo) {
                continue
            }

            if (searchItem.getMailAddress().lowercase() == query.lowercase()) {
                hasExactMatch = true
                break
            }
        }

        if (hasExactMatch) {
            addEmailView.setVisibility(View.GONE)
        }
    }

    /**
     * Runs only from onQueryChanged, and only when add-email is enabled. Without a valid email the
     * row is hidden; with one, the results are cleared and the row is shown with the address
     * label.
     */
    private fun refreshAddEmailView(query: String) {
        if (PatchProxy.proxy(arrayOf(query), this, changeQuickRedirect, false, 317494).isSupported) {
            return
        }
        val isMail = calendarController.containsValidEmail(query)
        if (!isMail) {
            addEmailView.setVisibility(View.GONE)
        } else {
            mSearchResultView.clearResults()
            addEmailView.setVisibility(View.VISIBLE)

            val mailList = calendarController.parseEmails(query)
            val mailListSize = if (mailList == null) 0 else mailList.size
            // With three parsed addresses, number becomes "3" and emails is the raw query for the
            // formatted message. A single address is shown as is, and an empty or null list leaves
            // the label text unchanged.
            if (mailListSize > 1) {
                val mapParams = HashMap<String, String>()
                mapParams.put("number", mailListSize.toString())
                mapParams.put("emails", query)
                val str = UIHelper.mustacheFormat(R.string.Calendar_EmailGuest_AddXEmailsMobile, mapParams)
                addEmailView.getMMailNameTv().setText(str)
            } else if (mailListSize == 1) {
                addEmailView.getMMailNameTv().setText(mailList!!.get(0))
            }
        }
    }

    /**
     * Returns this so calls can be chained; passing null removes the filter.
     */
    fun setQueryFilter(filter: Function1<List<String>, List<String>>?): CalendarChatterPicker {
        queryFilter = filter
        return this
    }

    /**
     * The calendar scene is set in every case, but the include flags are copied only when param is
     * non-null. A null group-visibility setting counts as false, which marks groups unsearchable.
     */
    override fun configureSearchContext(context: SearchContext, param: CalendarPickerParams?): SearchContext {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(context, param), this, changeQuickRedirect, false, 317498)
        return if (proxy.isSupported) {
            proxy.result as SearchContext
        } else {
            context.setScene(Scene.Type.SEARCH_IN_CALENDAR_SCENE)
            param?.let {
                context.setIncludeOuterTenant(it.getIncludeOuterTenant())
                context.setIncludeBots(it.getIncludeBots())
                context.setIncludeResigned(it.getIncludeResigned())
                context.setIncludeUnregistered(it.getIncludeUnregistered())
                context.setIncludeSelf(it.getIncludeSelf())
            }
            context.setAddChatterFromDepartmentBySearch(getAddChatterFromDepartmentBySearch())
            context.setGroupUnsearchable(!(getMIsGroupSearchableWhenVisible() ?: false))
            context.setDepartmentSelectable(getMIsDepartmentSelectableWhenVisible())
            context
        }
    }

    override fun onSearchResultsLoaded(searchResults: List<SearchBaseInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(searchResults), this, changeQuickRedirect, false, 317499).isSupported) {
            return
        }
        super.onSearchResultsLoaded(searchResults)
        // The match check runs only on a non-empty list, after the superclass has handled the
        // results, and it uses the picker's query as it stands when the results arrive.
        if (searchResults.size > 0) {
            updateVisibilityForMatch(query, searchResults)
        }
    }

    override fun onQueryChanged(query: String) {
        if (PatchProxy.proxy(arrayOf<Any>(query), this, changeQuickRedirect, false, 317500).isSupported) {
            return
        }
        super.onQueryChanged(query)
        // A missing loader or params counts as disabled. The flag is stored before
        // refreshAddEmailView so that addEmail and updateVisibilityForMatch see this query's
        // setting. When disabled, the row keeps whatever visibility it already had.
        val isAddEmailEnabled = mOnPickerParamsLoader?.onLoadPickerParams()?.isAddEmailEnabled() ?: false
        mAddEmailEnabled = isAddEmailEnabled
        if (mAddEmailEnabled) {
            refreshAddEmailView(query)
        }
    }

    override fun interceptQuery(query: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(query), this, changeQuickRedirect, false, 317495)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (addEmailView.getVisibility() == View.VISIBLE) {
            mSearchResultView.clearResults()
            true
        } else {
            super.interceptQuery(query)
        }
    }

    /**
     * Called by both listeners for each address; an empty address or disabled add-email is
     * ignored. Every accepted address hides the row and is picked with the CLICK source type, even
     * when it came from the keyboard action.
     */
    fun addEmail(mail: String) {
        if (PatchProxy.proxy(arrayOf<Any>(mail), this, changeQuickRedirect, false, 317493).isSupported) {
            return
        }
        if (!TextUtils.isEmpty(mail) && mAddEmailEnabled) {
            val mailInfo = EmailInfo(mail)
            addEmailView.setVisibility(View.GONE)
            pickItem(mailInfo, true, BasePicker.PickSourceType.CLICK)
        }
    }

    /**
     * Both constructors run the same setup, and addEmailView must be assigned before initListeners
     * attaches listeners to it.
     */
    constructor (context: Context) : super(context, null) {
        this.context = context
        addEmailView = AddEmailView(context)
        setHeadCustomView(addEmailView)
        addEmailView.setVisibility(View.GONE)
        initListeners()
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        addEmailView = AddEmailView(context)
        setHeadCustomView(addEmailView)
        addEmailView.setVisibility(View.GONE)
        initListeners()
    }
}
