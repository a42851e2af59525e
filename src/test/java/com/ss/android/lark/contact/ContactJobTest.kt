package com.ss.android.lark.contact

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.contact.impl.department.countdetail.DepartmentCountDetailActivity
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentListListener
import com.ss.android.lark.contact.impl.department.detail.frame.list.DepartmentRecyclerViewItem
import com.ss.android.lark.contact.impl.department.detail.frame.list.binder.dependency.SelectDependency
import com.ss.android.lark.contact.impl.usergroup.binder.UserGroupBinder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.UserGroupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The department count rules page, and a user group row of the department picker. */
@RunWith(RobolectricTestRunner::class)
class ContactJobTest {
    @Test
    fun countDetailPageExplainsTheMainDepartmentRule() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DepartmentCountDetailActivity::class.java)
            .putExtra("showDepartmentPrimaryMemberCount", true)
        val activity = Robolectric.buildActivity(DepartmentCountDetailActivity::class.java, intent).setup().get()

        val detail = activity.findViewById<TextView>(R.id.tv_rule_detail)!!
        assertEquals(activity.getString(R.string.Lark_ORMTotal_Tooltip_OnlyMainDepartmentWhenMore), detail.text.toString())
    }

    @Test
    fun dynamicUserGroupRowIsTaggedAndReportsItsToggleInMultiSelect() {
        val toggles = mutableListOf<Pair<String, Boolean>>()
        val binder = UserGroupBinder(object : SelectDependency {
            override fun isMultiSelect() = true
            override fun isSelected(id: String, type: Int) = id == "g1"
            override fun isDisabled(id: String) = false
        }, object : DepartmentListListener {
            override fun onItemClick(item: DepartmentRecyclerViewItem) {}
            override fun onItemSelectChanged(item: DepartmentRecyclerViewItem, selected: Boolean) {
                toggles.add(item.userGroup!!.id to selected)
            }
        })
        val context = RuntimeEnvironment.getApplication()
        val holder = binder.onCreateViewHolder(context)
        val item = DepartmentRecyclerViewItem(DepartmentRecyclerViewItem.UserGroup("g1", "Design", UserGroupType.GROUP_TYPE_DYNAMIC))
        binder.onBindViewHolder(holder, item)

        holder.itemView.performClick()
        assertEquals(listOf("g1" to false), toggles)
        val texts = texts(holder.itemView)
        assertTrue(texts.contains("Design"))
        assertTrue(texts.contains(context.getString(R.string.Lark_IM_Picker_DynamicUserGroups_Label)))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
