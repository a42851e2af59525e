package com.bytedance.ee.bear.list.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.ee.bear.list.star.FavoriteFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ss.android.lark.jxlh.R

/**
 * The space tab's page: a pull-to-refresh layout around the favourites list (FavoriteFragment),
 * which it hands that layout to, and which tells it of the list's state.
 */
class SpaceHomeFragment : Fragment(), HomepageParent {
    var listState: Int = -1
        private set
    var listCount: Int = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.space_home_fragment, container, false)

    /** The list binds the refresh layout once its own view (and list) exists. */
    private val bindRefresh = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is HomepageChild) f.bindRefreshLayout(requireView().findViewById<SmartRefreshLayout>(R.id.space_home_refresh))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(bindRefresh, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.space_home_list) == null) {
            childFragmentManager.beginTransaction().add(R.id.space_home_list, FavoriteFragment()).commit()
        }
    }

    override fun onListStateChanged(state: Int, count: Int) {
        listState = state
        listCount = count
    }
}
