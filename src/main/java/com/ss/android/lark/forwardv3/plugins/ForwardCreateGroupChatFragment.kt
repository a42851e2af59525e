/*
 * Hosts a multi-select navigation picker for choosing the members of a new group chat. onCreate
 * builds the view model and a back-press handler before onCreateView builds the picker, whose
 * config reads the view model, so this order matters. Picker callbacks replace selectedData, and
 * confirming hands that list in a Bundle to the router's group-creation flow. A ChatCreateCallback
 * then reports the new chat id to callback. Finishing the picker or pressing back reports
 * cancellation, while itemConsumer decides for each item whether clicks are intercepted and
 * whether it is shown enabled.
 */
package com.ss.android.lark.forwardv3.plugins

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.lark.pb.basic.v1.ActionType
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.lark.forwardv3.ForwardDisableChecks
import com.ss.android.lark.forwardv3.SquareStickerProvider
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.viewmodel.ForwardNewViewModel
import com.ss.android.lark.forwardv3.viewmodel.ForwardViewModelFactory
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.picker.NavPicker
import com.ss.android.lark.picker.PickerController
import com.ss.android.lark.picker.config.NavPickerConfig
import com.ss.android.lark.picker.config.OnPickerConfirmListener
import com.ss.android.lark.picker.config.OnPickerFinishListener
import com.ss.android.lark.picker.config.Permissions
import com.ss.android.lark.search.widget.BasePicker
import com.ss.android.lark.searchcommon.constant.SearchCommonConstants
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.view.SearchResultView
import com.ss.android.lark.ui.utils.UiColorUtils
import com.ss.android.lark.utils.UIHelper

class ForwardCreateGroupChatFragment(
    private val template: ForwardTemplateNew,
    val callback: CreateGroupChatPlugin.CreateGroupChatListener,
) : BaseFragment() {

    /**
     * Assigned in onCreate; the picker config and both item checks read it, so they must not run
     * earlier.
     */
    lateinit var viewModel: ForwardNewViewModel

    /**
     * Emptied whenever the fragment's view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()
    private var picker: NavPicker? = null

    /**
     * Mirrors the picker's latest full selection; confirmListener serializes this list.
     */
    val selectedData = arrayListOf<SearchBaseInfo>()

    private val selectListener = object : BasePicker.PickerNotifyListener {
        override fun onItemsPicked(ids: List<String>, infoList: List<SearchBaseInfo>) {
            // Replaces rather than appends, so afterwards selectedData equals infoList, and an
            // empty infoList empties it.
            selectedData.clear()
            for (item in infoList) {
                selectedData.add(item)
            }
        }

        override fun onItemPicked(id: String, info: SearchBaseInfo) {

        }
    }

    /**
     * Finishing the picker counts as cancelling creation, the same outcome as a back press.
     */
    private val finishListener = OnPickerFinishListener {
        callback.onCreateCancel()
    }

    private val confirmListener = OnPickerConfirmListener {
        Log.i("NewForward", selectedData.toString())
        // The selection is stored under the router's key so the group-creation flow can read it
        // back, and ChatCreateCallback forwards the created chat id to callback.
        Bundle().let {
            it.putSerializable(
                SquareStickerProvider.ForwardRouter.getInstance().createGroupSelectedDataKey,
                selectedData
            )
            SquareStickerProvider.ForwardRouter.getInstance().startCreateGroupWithFilter(
                mContext,
                it,
                ChatCreateCallback(this)
            )
        }
    }

    private val itemConsumer = object : SearchResultView.SearchResultListener {
        override fun canConsume(data: SearchBaseInfo): Boolean {
            // Intercepts the click when the item is blocked or excluded by disableByInclude; with
            // short-circuiting, disableByInclude is skipped once canConsume returns true, and
            // canConsume may already have shown a toast.
            val consume = this@ForwardCreateGroupChatFragment.canConsume(data)
                    || viewModel.disableByInclude(data)
            Log.i(
                "NewForward",
                "create group for forward consume item click: $consume",
            )
            return consume
        }

        override fun getItemState(data: SearchBaseInfo): SearchResultView.SearchResultItemState {
            // Uses the same blocked check and the same 10 as canConsume, so intercepted items are
            // also the ones marked consumed.
            val consumed = ForwardDisableChecks.isForwardBlocked(
                data,
                viewModel,
                10
            )
            // Enabled only when neither isForwardDisabled nor disableByInclude applies.
            val enable = !ForwardDisableChecks.isForwardDisabled(data, viewModel)
                    && !viewModel.disableByInclude(data)
            Log.i(
                "NewForward",
                "data id: ${data.id}, type: ${
                    SearchCommonConstants.getTypeFromInt(
                        data.type,
                    )
                }" +
                    "\ndata is consumed by business: $consumed" +
                    "\ndata is enable: $enable",
            )
            return SearchResultView.SearchResultItemState(consumed, false, enable)
        }
    }

    private fun createPickerView(): View? {
        // With no attached activity no picker is built, and picker keeps its earlier value (null
        // on the first call), which onCreateView returns.
        val activity = activity
        if (activity != null) {
            picker = NavPicker(activity).also {
                it.setConfig(createPickerConfig(activity))
            }
        }
        return picker
    }

    /**
     * Wires the navigation bar, selection behaviour, search parameters and address book into one
     * config, using listeners and view model state from this fragment.
     */
    private fun createPickerConfig(activity: FragmentActivity): NavPickerConfig {
        return NavPickerConfig(
            PickerController(activity, childFragmentManager),
            Permissions(listOf(ActionType.INVITE_SAME_CHAT, ActionType.SHARE_MESSAGE_SELECT_USER))
        ).also {
            it.navigation {
                title =
                    UIHelper.getString(R.string.Lark_IM_CreateGroupAndSend_Title)
                onFinishListener = finishListener
                onConfirmListener = confirmListener
                isEnableMultiChange = false
            }
            it.extra {
                onPickListener = selectListener
                // Several items can be picked, and each pick reaches selectListener.
                isMultiSelect = true
                setItemConsumer(itemConsumer)
                // Reading viewModel here is why the view must be created after onCreate.
                isEnableChatPreview = viewModel.enableChatPreview
                scene = "group_create"
            }
            it.searcher {
                // The view model fills the search parameters on this block's receiver.
                viewModel.getSearchPickerV2Params(this)
            }
            it.addressBook(AddressBookConfigAction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createPickerView()
    }

    /**
     * Returns whether data is blocked. When it is, the first reason that matches, in the order
     * limit, disable, custom disable, gets a toast and is logged. For example, if the limit is
     * reached and data is also disabled, only the limit toast shows.
     */
    fun canConsume(data: SearchBaseInfo): Boolean {
        val stringBuilder = StringBuilder()
        stringBuilder.append("data id: ${data.id}, " +
            "type: ${SearchCommonConstants.getTypeFromInt(data.type)}\n")
        val consume = ForwardDisableChecks.isForwardBlocked(
            data, viewModel,
            10,
        )
        if (consume) {
            stringBuilder.append("consume: true, because:\n")
            if (ForwardDisableChecks.isSelectionLimitReached(
                    data, viewModel,
                    10,
                )
            ) {
                stringBuilder.append("exceed limit\n")
                // The select_count placeholder is filled with maxLimitSelectNum, so with a limit
                // of 10 the toast shows 10.
                UDToast.show(
                    requireContext(),
                    UiColorUtils.mustacheFormat(
                        R.string.Lark_Legacy_SelectMax,
                        "select_count", viewModel.maxLimitSelectNum.toString(),
                    ),
                )
            } else if (viewModel.disable(data)) {
                stringBuilder.append("is disabled\n")
                UDToast.show(
                    requireContext(),
                    UiColorUtils.getString(R.string.Lark_Legacy_ShareUnsupportTypeError),
                )
            } else if (viewModel.customDisable(data)) {
                stringBuilder.append("custom disable\n")
                val toast = viewModel.customDisableToastText()
                // With an empty custom text, no toast is shown and only the log records the
                // reason.
                if (!TextUtils.isEmpty(toast)) {
                    UDToast.show(requireContext(), toast)
                }
            }
        }
        stringBuilder.append("consume: false\n")
        Log.i("NewForward", stringBuilder.toString())
        return consume
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory supplies template to the view model, which is initialised on every onCreate.
        viewModel = ViewModelProvider(this, ForwardViewModelFactory(template))
            .get(ForwardNewViewModel::class.java)
        viewModel.init()
        // Registered with this fragment as lifecycle owner, so it only handles presses while the
        // fragment is started and is removed once it is destroyed. Because it is enabled, it
        // consumes the press.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback.onCreateCancel()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are dropped with it.
        clearViewCache()
    }
}
