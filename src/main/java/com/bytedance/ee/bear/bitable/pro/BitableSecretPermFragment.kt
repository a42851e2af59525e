/*
 * The fragment shares BitableProViewModel with its parent fragment. The switch and the status text
 * follow that model's LiveData, and clicks go to the model's delegate. Table names come from the
 * fragment's arguments. The status request starts when the view is created and is disposed with
 * the view.
 */
package com.bytedance.ee.bear.bitable.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ee.bear.TableSimpleInfo
import com.ss.android.lark.jxlh.R
import io.reactivex.disposables.Disposable

/**
 * The base's pro (advanced permission) page: a switch that asks the page to turn pro on or off,
 * the upgrade's status, and the base's tables. Its state is the host's BitableProViewModel.
 */
class BitableSecretPermFragment : Fragment() {
    private var statusRequest: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bitable_pro_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws unless this fragment is nested in another fragment, which
        // is the one holding the shared model.
        val model = ViewModelProvider(requireParentFragment()).get(BitableProViewModel::class.java)
        val switch = view.findViewById<SwitchCompat>(R.id.bitable_pro_switch)
        val status = view.findViewById<TextView>(R.id.bitable_pro_status)
        // A null value counts as not pro.
        model.isPro.observe(viewLifecycleOwner) { switch.isChecked = it == true }
        model.updateStatus.observe(viewLifecycleOwner) { status.text = it?.value }
        // By the time the click listener runs, isChecked already holds the toggled state, so the
        // page is asked for the state the user chose. With no delegate, nothing is sent.
        switch.setOnClickListener { model.delegate?.sendProUpgrade(switch.isChecked, null) }
        val tables = view.findViewById<LinearLayout>(R.id.bitable_pro_tables)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.getSerializable(EXTRA_TABLE_LIST) as? ArrayList<TableSimpleInfo>)?.forEach {
            tables.addView(TextView(requireContext()).apply { text = it.name })
        }
        // Errors are swallowed. With no delegate, the Observable is empty and completes at once,
        // leaving updateStatus unchanged.
        statusRequest = model.refreshUpdateStatus().subscribe({}, {})
    }

    override fun onDestroyView() {
        // Disposing here ties the status request to the view's lifetime.
        statusRequest?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_TABLE_LIST = "extra_table_list"
    }
}
