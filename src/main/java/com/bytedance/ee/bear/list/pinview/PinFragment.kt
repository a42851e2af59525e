/*
 * Runs the pinned list's page. onCreateView inflates the layout and keeps its root in mRootView.
 * onViewCreated then calls the subclass's initPresenters, so that method can find its views under
 * mRootView. onDestroyView clears the presenter's pending load before the view goes away.
 */
package com.bytedance.ee.bear.list.pinview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.ss.android.lark.jxlh.R

/**
 * The pinned (quick access) page: its list, whose presenter initPresenters makes once the view
 * exists; the presenter ends with the view.
 */
abstract class PinFragment : BearBaseFragment(), FacadeContext {
    protected lateinit var mRootView: View
    protected lateinit var mQuickAccessPresenter: PinPresenter

    abstract fun initPresenters()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.pin_fragment, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenters()
    }

    override fun onDestroyView() {
        // The isInitialized check stops a subclass that never set the presenter from throwing an
        // exception when the view is torn down.
        if (this::mQuickAccessPresenter.isInitialized) mQuickAccessPresenter.destroy()
        super.onDestroyView()
    }
}
