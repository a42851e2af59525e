/*
 * Subclasses supply the layout, list type and sort scene. onCreateView inflates that layout and
 * keeps its filter and sort line. onDestroyView drops that line again.
 */
package com.bytedance.ee.bear.list.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.list.homepage.title.SubMenuView
import com.bytedance.ee.bear.list.sort.SortScene
import com.ss.android.lark.jxlh.R

/** A page that organises one list type: its layout with the filter and sort line (R.id.list_sub_menu). */
abstract class OrganizeFolderFragment : BearBaseFragment() {
    @JvmField
    protected var subMenuView: SubMenuView? = null

    abstract fun getLayoutId(): Int

    abstract fun getListType(): String

    abstract fun getSortScene(): SortScene

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // The field is null when the layout has no view with this id.
        subMenuView = view.findViewById(R.id.list_sub_menu)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is cleared with the view, so subclasses must check it for null once the view
        // is gone.
        subMenuView = null
    }
}
