/*
 * In onCreate it registers callbacks on its child fragments, so that each child implementing
 * HomepageChild gets this page's refresh layout once its view exists. onViewCreated adds the
 * banner and, when the list container is empty, a FavoriteFragment. Children report their state
 * and count through onListStateChanged, which stores them in listState and listCount.
 */
package com.bytedance.ee.bear.list.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.ee.bear.browser.plugin.PluginContexts
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.share.SharedFolderBanner
import com.bytedance.ee.bear.list.star.FavoriteFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ss.android.lark.jxlh.R

/**
 * The space tab's page: the shared-folder banner over the favourites list (FavoriteFragment), in
 * a pull-to-refresh layout that it hands the list; the list tells it of its state.
 */
class SpaceHomeFragment : Fragment(), HomepageParent, FacadeContext {
    private var banner: SharedFolderBanner? = null
    /**
     * -1 until a child first reports its state.
     */
    var listState: Int = -1
        private set
    var listCount: Int = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.space_home_fragment, container, false)

    /** The list binds the refresh layout once its own view (and list) exists. */
    private val bindRefresh = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // The refresh layout is looked up from this fragment's view on each call, so a
            // recreated view gives the new layout.
            if (f is HomepageChild) f.bindRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.space_home_refresh))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per instance, before any child is added, so the first list's view
        // creation is seen. With recursive false, only direct children are bound.
        childFragmentManager.registerFragmentLifecycleCallbacks(bindRefresh, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        banner = SharedFolderBanner.create(requireContext(), this, ListContext(PluginContexts.of(this))).also {
            view.findViewById<ViewGroup>(R.id.space_home_banner).addView(it)
        }
        // A child restored by the fragment manager is kept, so recreation does not add a second
        // list.
        if (childFragmentManager.findFragmentById(R.id.space_home_list) == null) {
            childFragmentManager.beginTransaction().add(R.id.space_home_list, FavoriteFragment()).commit()
        }
    }

    override fun onDestroyView() {
        // The banner lives as long as the view, and a new one is made in the next onViewCreated.
        banner?.destroy()
        banner = null
        super.onDestroyView()
    }

    override fun onListStateChanged(state: Int, count: Int) {
        listState = state
        listCount = count
    }
}
