/*
 * Five Robolectric tests across contact screens, each built from real classes or from small stubs
 * that record calls. DepartmentCountDetailActivity, started with the primary member count extra,
 * shows the main department rule text. UserGroupBinder is bound to a dynamic group row in
 * multi-select mode, with a stub that marks g1 selected and a listener that records toggles. The
 * department search click and a profile link row are checked through the activities the shadow
 * application records as started. InviteInactiveParentPresenter runs on a stub model and view,
 * checking that the first page replaces the list, the next page is appended, and an empty first
 * page ends paging and shows the empty state.
 */
package com.ss.android.lark.contact

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.contact.dto.InactiveParent
import com.ss.android.lark.contact.dto.InactiveParentPageResult
import com.ss.android.lark.contact.impl.department.DepartmentSearchConfig
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentModel
import com.ss.android.lark.contact.impl.invite.IInviteInactiveParentListContract.InviteInactiveParentView
import com.ss.android.lark.contact.impl.invite.InviteInactiveParentPresenter
import com.ss.android.lark.contact.impl.department.countdetail.DepartmentCountDetailActivity
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentListListener
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentRecyclerViewItem
import com.ss.android.lark.contact.impl.department.detail.frame.list.binder.dependency.SelectDependency
import com.ss.android.lark.contact.impl.usergroup.binder.UserGroupBinder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mine.dto.ProfileItem
import com.ss.android.lark.mine.impl.info.v2.ProfileInfoFragment
import com.ss.android.lark.mine.impl.info.v2.ProfileLinkClickAction
import com.ss.android.lark.searchcommon.dto.UserGroupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The department count rules page, a user group row of the department picker, and the links that
 * the department search and a profile link row open.
 */
@RunWith(RobolectricTestRunner::class)
class ContactJobTest {
    @Test
    fun countDetailPageExplainsTheMainDepartmentRule() {
        // With this flag set to true the page shows the main department rule.
        val intent = Intent(RuntimeEnvironment.getApplication(), DepartmentCountDetailActivity::class.java)
            .putExtra("showDepartmentPrimaryMemberCount", true)
        val activity = Robolectric.buildActivity(DepartmentCountDetailActivity::class.java, intent).setup().get()

        // The !! fails the test if the layout has no rule detail view.
        val detail = activity.findViewById<TextView>(R.id.tv_rule_detail)!!
        assertEquals(activity.getString(R.string.Lark_ORMTotal_Tooltip_OnlyMainDepartmentWhenMore), detail.text.toString())
    }

    @Test
    fun dynamicUserGroupRowIsTaggedAndReportsItsToggleInMultiSelect() {
        val toggles = mutableListOf<Pair<String, Boolean>>()
        // Multi-select is on and only g1 counts as selected, so the bound row starts selected.
        val binder = UserGroupBinder(object : SelectDependency {
            override fun isMultiSelect() = true
            override fun isSelected(id: String, type: Int) = id == "g1"
            override fun isDisabled(id: String) = false
        }, object : DepartmentListListener {
            override fun onItemClick(item: DepartmentRecyclerViewItem) {}
            override fun onItemSelectChanged(item: DepartmentRecyclerViewItem, selected: Boolean) {
                // Records the group id and the new state of each toggle.
                toggles.add(item.userGroup!!.id to selected)
            }
        })
        val context = RuntimeEnvironment.getApplication()
        // Creates a holder outside any RecyclerView from the application context and binds the
        // item to it directly.
        val holder = binder.onCreateViewHolder(context)
        val item = DepartmentRecyclerViewItem(DepartmentRecyclerViewItem.UserGroup("g1", "Design", UserGroupType.GROUP_TYPE_DYNAMIC))
        binder.onBindViewHolder(holder, item)

        // Clicking a row that is already selected in multi-select reports it as deselected, so one
        // toggle to false is expected.
        holder.itemView.performClick()
        assertEquals(listOf("g1" to false), toggles)
        val texts = texts(holder.itemView)
        assertTrue(texts.contains("Design"))
        // The dynamic group type adds this label next to the group name.
        assertTrue(texts.contains(context.getString(R.string.Lark_IM_Picker_DynamicUserGroups_Label)))
    }

    @Test
    fun departmentSearchAndAProfileLinkOpenAsTheAppOpensUrls() {
        val app = RuntimeEnvironment.getApplication()
        // A bare FragmentActivity provides a context for the views and a host for the profile
        // fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the department page's search bar (no first-commit page hosts it; bound as its config binds it)
        val search = View(activity)
        // The first view is the one clicked, so its click listener is what opens the link.
        DepartmentSearchConfig.bindSearchClick(search, View(activity))
        search.performClick()
        // the program has no handler for the search link, so openUrl hands it to the web container
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebContainerActivity::class.java.name, web?.component?.className)
        // The URL is passed to the web container as the "url" extra.
        assertEquals("https://localhost/client/search/open?target=CONTACTS", web!!.getStringExtra("url"))

        // a link row of the user's info page: its app link goes to the calendar's handler
        val profile = ProfileInfoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        // The search view is reused only as the view argument of the click.
        ProfileLinkClickAction(ProfileItem("Calendar", "https://localhost/client/calendar/view", null), profile).invoke(search)
        // The second intent in the queue must name the calendar activity.
        assertEquals(CalendarActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun inactiveParentsFirstPageReplacesTheListAndTheNextPageIsAppended() {
        // Each entry holds the ids shown and whether the page was the first.
        val shown = mutableListOf<Pair<List<String>, Boolean>>()
        val model = object : InviteInactiveParentModel {
            override fun create() {}
            override fun destroy() {}
            // Returns one parent whose id holds the offset asked for, with more pages, so the ids
            // show which offset each load used.
            override fun loadInactiveParents(ownerId: String, sourceId: String, count: Int, offset: Int,
                                             callback: IGetDataCallback<InactiveParentPageResult?>) =
                callback.onSuccess(InactiveParentPageResult(listOf(InactiveParent("p$offset", "Parent $offset", null, null)), true))
            override fun setLoadedCount(loadedCount: Int, hasMore: Boolean) {}
            // Always claims more data, so the explicit load below is not refused.
            override fun hasMoreData() = true
            override fun inviteParent(ownerId: String, sourceId: String, parentId: String, callback: IGetDataCallback<Boolean>) {}
            override fun removeParent(loginName: String?, chatId: String?, callback: IGetDataCallback<Boolean>) {}
        }
        val view = object : InviteInactiveParentView {
            override fun setViewDelegate(viewDelegate: InviteInactiveParentView.InviteInactiveParentViewDelegate) {}
            override fun create() {}
            override fun destroy() {}
            override fun showLoadError(firstPage: Boolean) {}
            override fun showEmpty(firstPage: Boolean) {}
            override fun showParents(parents: List<InactiveParent>, firstPage: Boolean) { shown.add(parents.map { it.id } to firstPage) }
            override fun showUpdateResult(success: Boolean) {}
        }
        val presenter = InviteInactiveParentPresenter("owner", "class1", model, view)
        // create loads the first page at offset 0, shown as p0 with firstPage true.
        presenter.create()
        // The next load asks from offset 1, so it gives p1 with firstPage false.
        presenter.loadInactiveParents()

        assertEquals(listOf(listOf("p0") to true, listOf("p1") to false), shown)
    }

    @Test
    fun anEmptyFirstPageOfInactiveParentsShowsTheEmptyStateAndEndsThePages() {
        val told = mutableListOf<String>()
        // Every page comes back empty even though the result says more exist.
        val model = object : InviteInactiveParentModel {
            override fun create() {}
            override fun destroy() {}
            override fun loadInactiveParents(ownerId: String, sourceId: String, count: Int, offset: Int,
                                             callback: IGetDataCallback<InactiveParentPageResult?>) =
                callback.onSuccess(InactiveParentPageResult(emptyList(), true))
            // Logs each call into the same list so the order of calls is checked too.
            override fun setLoadedCount(loadedCount: Int, hasMore: Boolean) { told.add("loaded $loadedCount more $hasMore") }
            override fun hasMoreData() = true
            override fun inviteParent(ownerId: String, sourceId: String, parentId: String, callback: IGetDataCallback<Boolean>) {}
            override fun removeParent(loginName: String?, chatId: String?, callback: IGetDataCallback<Boolean>) {}
        }
        val view = object : InviteInactiveParentView {
            override fun setViewDelegate(viewDelegate: InviteInactiveParentView.InviteInactiveParentViewDelegate) {}
            override fun create() {}
            override fun destroy() {}
            override fun showLoadError(firstPage: Boolean) {}
            override fun showEmpty(firstPage: Boolean) { told.add("empty $firstPage") }
            override fun showParents(parents: List<InactiveParent>, firstPage: Boolean) { told.add("parents $firstPage") }
            override fun showUpdateResult(success: Boolean) {}
        }
        // Only create runs, so just the first page is loaded.
        InviteInactiveParentPresenter("owner", "class1", model, view).create()

        // An empty first page sets the loaded count to 0 with no more pages before the empty state
        // is shown, and showParents is never called.
        assertEquals(listOf("loaded 0 more false", "empty true"), told)
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
