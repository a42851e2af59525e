/*
 * Shows a chat's pins as cards in a RecyclerView and lets them be dragged into a new order. At
 * onViewCreated it seeds the pin list model with the chat, registers the onboarding card contract,
 * attaches the adapter and drag helper, observes the published pin pieces and starts the load. The
 * chat is read from the fragment's arguments, so instances come from newInstance. The wrapping
 * layout reports when the list is cut short, and showPins then re-renders the same pins through
 * the ellipsis mapper.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.PinViewData
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.PinViewContext
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.ChatViewModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.ReorderModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.actions.PinActions
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.OnboardingViewGenerator
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.PinOnboardingPopup
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.contract.OnboardingPinRenderContract
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.contract.PinContractRegistry
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag.PinDragController
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.ellipsize.PinEllipsizeFrameLayout
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.widget.modify.drag.CalendarPushFlows
import com.ss.android.lark.chat.entity.chat.Chat

/**
 * A chat's pin list: the pins as cards, dragged to reorder, with the onboarding card and popup.
 */
class ChatPinListFragment : Fragment(), PinActions {

    /**
     * These models are public so a host can set them before the view is made. onViewCreated
     * creates any that are still null.
     */
    var chatViewModel: ChatViewModel? = null
    var reorderModel: ReorderModel? = null
    var pinCardAdapter: PinCardAdapter? = null
    var pinOnboardingPopup: PinOnboardingPopup? = null
    var isDragging = false

    val contractRegistry = PinContractRegistry()
    val hitPointCollector = ChatPinListFragmentHitPointCollector()
    private val loadingTimerPool = ChatPinListFragmentLoadingTimerPool()
    /**
     * The pins as last given to updatePins, after wrapping and url mapping. showPins always
     * rebuilds the adapter's items from this list, so a change in ellipsis state needs no reload.
     */
    private var pins: List<PinVO> = emptyList()
    private var ellipsized = false
    /**
     * Set once the onboarding popup is shown, so later lists that still hold the onboarding pin do
     * not show it again in this fragment instance.
     */
    private var onboardingShown = false
    private var recyclerView: RecyclerView? = null

    /**
     * Read again from the arguments on each access. requireArguments throws when the fragment was
     * made without them.
     */
    private val chat: Chat
        get() = requireArguments().getSerializable(ARG_CHAT) as Chat

    fun isPinFilterActive(): Boolean = ChatPinListFragmentNeedFilterOldPin()

    /** Shows the pins: links made whole, one line each while the list is cut short. */
    fun updatePins(pinList: List<PinVO>) {
        // Only onboarding pins are wrapped in PinViewData, the class the onboarding card contract
        // is registered for, so only they reach that contract.
        pins = pinList.map { if (it.pinInfo.type == PinType.ONBOARDING) PinViewData(it) else it }
            .map(ChatPinListFragmentPinUrlMapper)
        showPins()
        // The popup needs the list as its anchor. Without a view nothing is shown and the flag
        // stays unset, so a later list can try again.
        if (!onboardingShown && pins.any { it.pinInfo.type == PinType.ONBOARDING }) {
            recyclerView?.let { showOnboardingPopup(it) }
        }
    }

    private fun showPins() {
        pinCardAdapter?.setItems(if (ellipsized) pins.map(ChatPinListFragmentEllipsizeExpandMapper) else pins)
    }

    fun showOnboardingPopup(anchor: View) {
        onboardingShown = true
        pinOnboardingPopup = PinOnboardingPopup(anchor.context).also {
            it.show(anchor, FragmentOnboardingListener(this))
        }
    }

    fun openPinDetail() {
        OnboardingViewGenerator.openHelpUrl(requireContext())
    }

    override fun dismiss(pinId: Long) {
        // A PinViewData is unwrapped to its pin first, since updatePins wraps every onboarding pin
        // again.
        updatePins(pins.filter { it.id != pinId }.map { if (it is PinViewData) it.pin else it })
    }

    override fun openDetail() {
        openPinDetail()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        recyclerView = list
        return PinEllipsizeFrameLayout(context).apply {
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ellipsizeListener = object : PinEllipsizeFrameLayout.EllipsizeListener {
                // Acts only when the ellipsis state changes. The re-render is posted, so the items
                // change after this callback returns rather than inside it.
                override fun onEllipsize(ellipsized: Boolean, height: Int) {
                    if (this@ChatPinListFragment.ellipsized != ellipsized) {
                        this@ChatPinListFragment.ellipsized = ellipsized
                        list.post { showPins() }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chat = chat
        val viewModel = chatViewModel ?: ChatViewModel().also { chatViewModel = it }
        val reorder = reorderModel ?: ReorderModel(chat).also { reorderModel = it }
        viewModel.pinListViewModel?.chatLiveData?.value = chat
        contractRegistry.registerContract(PinViewData::class.java, OnboardingPinRenderContract(this))
        pinCardAdapter = PinCardAdapter(contractRegistry, PinViewContext(view.context))
        // recyclerView was set in onCreateView, whose returned view is the one passed to
        // onViewCreated.
        val list = recyclerView!!
        list.adapter = pinCardAdapter
        val controller = PinDragController(view.context, FragmentPinViewProvider(this),
            FragmentPinModelProvider(this), FragmentPinDragCallback(this))
        // Drags reach the controller through CalendarPushFlows.DragCallback. The controller gets
        // the fragment through its view, model and drag-callback providers.
        ItemTouchHelper(CalendarPushFlows.DragCallback(controller)).attachToRecyclerView(list)
        // Observed with the view's lifecycle, so published pieces stop arriving after
        // onDestroyView.
        viewModel.pinListViewModel?.piecesLiveData?.observe(viewLifecycleOwner, PinListObserver(this, viewModel, reorder, chat))
        // Each newly created view loads the pins again.
        viewModel.pinListViewModel?.load(chat.id)
    }

    override fun onDestroyView() {
        // Dismisses the popup and cancels pending loading timers so none fires for a view that is
        // gone. It then drops the view references, since the fragment can outlive its view.
        pinOnboardingPopup?.dismiss()
        loadingTimerPool.clear()
        recyclerView = null
        pinCardAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CHAT = "chat"

        @JvmStatic
        fun newInstance(chatId: String?): ChatPinListFragment = newInstance(Chat().apply { id = chatId })

        @JvmStatic
        fun newInstance(chat: Chat): ChatPinListFragment = ChatPinListFragment().apply {
            // The chat travels as a Serializable argument, so it comes back when the system
            // recreates the fragment.
            arguments = Bundle().apply { putSerializable(ARG_CHAT, chat) }
        }
    }
}
