/*
 * Shows a panel of selectable items read from the "panel_data" argument and reports the user's
 * choice through an activity-scoped view model. onCreateView inflates the layout, then
 * onViewCreated obtains the view model and runs bindViews before bindData, because bindData hands
 * the items to the adapter that bindViews creates. An item tap posts the item to selectData and
 * the reset button posts true to triggerResetData. Both then ask the close listener set by the
 * host to dismiss the panel, as the header close action does.
 */
package com.bytedance.ee.bear.content.common.morepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.widgets.panel.CommonActionPanelLayout
import com.bytedance.ee.log.Logger
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class CommonMorePanelFragment : BearBaseFragment(), CommonMorePanelHost {

    /**
     * Scoped to the activity, so observers elsewhere in that activity receive the posted selection
     * and reset events; it stays null when no activity is attached, and taps then only close the
     * panel.
     */
    var viewModel: CommonMorePanelViewModel? = null
    private var closeListener: CommonMorePanelHost.CloseListener? = null

    private var rootView: View? = null
    private var adapter: CommonMorePanelAdapter? = null

    private fun bindViews() {
        adapter = CommonMorePanelAdapter().apply {
            itemListener = object: CommonMorePanelItemListener {
                override fun onItemClick(pos: Int, data: CommonMorePanelItemData) {
                    // postValue delivers on the main thread later, so observers see the item after
                    // close() has already been called.
                    viewModel?.selectData?.postValue(data)
                    closeListener?.close()
                }
            }
        }

        val listView = rootView?.findViewById<RecyclerView>(R.id.rv_content_panel)
        listView?.layoutManager = LinearLayoutManager(context)
        listView?.adapter = adapter

        val header = rootView?.findViewById<CommonActionPanelLayout>(R.id.title_panel)
        header?.setOnActionListener(object: CommonActionPanelLayout.ActionListenerAdapter() {
            override fun onClose() {
                super.onClose()
                Logger.log("CommonMorePanelFragment", "onClick close()...")
                closeListener?.close()
            }
        })
    }

    private fun bindData() {
        // With no argument under this key, the title is empty, the reset button is hidden and the
        // adapter receives null items.
        val data = arguments?.getParcelable<CommonMorePanelData>("panel_data")
        updateResetButton(data)

        val items = data?.items

        val header = rootView?.findViewById<CommonActionPanelLayout>(R.id.title_panel)
        header?.setTitle(data?.title ?: "")

        adapter?.items = items
    }

    private fun updateResetButton(data: CommonMorePanelData?) {
        val showReset = data?.showReset
        val resetBtn = rootView?.findViewById<TextView>(R.id.tv_reset)
        // Anything but true, including null data, hides the button.
        resetBtn?.visibility = if (showReset != true) View.GONE else View.VISIBLE
        resetBtn?.setOnClickListener {
            viewModel?.triggerResetData?.postValue(true)
            closeListener?.close()
        }
    }

    override fun setCloseListener(listener: CommonMorePanelHost.CloseListener?) {
        closeListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = if (activity != null) {
            ViewModelProvider(activity as ViewModelStoreOwner).get(CommonMorePanelViewModel::class.java)
        } else null
        bindViews()
        bindData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflateView(inflater, R.layout.content_fragment_common_panel, container, false)
        return rootView
    }

    companion object {
        // Inflates the layout and reports the elapsed time to the inflate tracer
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(layoutId, container, attachToRoot)
            InflateTracer.trace(startTime, layoutId, view, inflater)
            return view
        }
    }
}
