/*
 * Supplies the layout, the list type "subordinate_recent" and the SubordinateSort sort scene to
 * the organize-folder fragment it extends. Asking for the sort scene also clears the sub-menu's
 * filter and sort, so each query starts from an unfiltered, default-sorted menu. On view teardown
 * the base class runs first, and then the local view map is emptied.
 */
package com.bytedance.ee.bear.list.recent.subordinate

import android.view.View

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.folder.OrganizeFolderFragment
import com.bytedance.ee.bear.list.homepage.title.SubMenuView
import com.bytedance.ee.bear.list.sort.SortScene
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R

class SubordinateRecentFragment : OrganizeFolderFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(22115)
        }
    }

    /**
     * Views keyed by Int, emptied by clearViews when the view is destroyed.
     */
    @JvmField
    var cachedViews: MutableMap<Int, View> = LinkedHashMap()

    override fun getLayoutId(): Int {
        return R.layout.subordinate_origanize_fragment
    }

    override fun getListType(): String {
        return "subordinate_recent"
    }

    override fun onDestroyView() {
        // When PatchProxy reports this call as supported, the method returns before its body runs;
        // the other guarded methods here follow the same pattern.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45474).isSupported) {
            return
        }
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45470).isSupported) {
            return
        }
        cachedViews.clear()
    }

    override fun getSortScene(): SortScene {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45473)
        if (proxy.isSupported) {
            return proxy.result as SortScene
        }
        // Querying the scene has a side effect: the sub-menu's filter and sort are reset before
        // SubordinateSort is returned.
        resetSubMenus()
        return SortScene.SubordinateSort
    }

    private fun resetSubMenus() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45472).isSupported) {
            return
        }
        val subMenuView: SubMenuView? = this.subMenuView
        if (subMenuView != null) {
            subMenuView.resetFilter()
        }
        val subMenuView2: SubMenuView? = this.subMenuView
        if (subMenuView2 != null) {
            subMenuView2.resetSort()
        }
    }
}
