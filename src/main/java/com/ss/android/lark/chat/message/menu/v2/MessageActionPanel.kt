/*
 * Builds a bottom sheet of message actions over a dimmed mask added to root, in one of two panels
 * chosen by panelState.selectedIndex. show gets grouped actions from MessageActionManager, using
 * groups from the menu settings or DEFAULT_GROUPS. It fills the reaction row and the grid adapter,
 * then calls showPanel. showPartial selects the text-selection panel and posts its actions. attach
 * builds the container once per showing and registers both panels in panelWrappers. showPanel
 * measures the selected panel and hands it to the slide-in animation, while secretGroup darkens
 * the mask with the panel's offset. dismissPanel animates that offset to 0, and reset detaches the
 * container and clears all state.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norriren.component.universe_design.shadow.UDShadowLayout
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionGroup
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.export.ui.menu.MenuItem
import com.ss.android.lark.chat.message.menu.MessageActionCallback
import com.ss.android.lark.chat.message.menu.MessageActionManager
import com.ss.android.lark.chat.message.menu.provider.ReactionActionProvider
import com.ss.android.lark.chat.message.menu.v2.adapter.action.MessageActionAdapter
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionItem
import com.ss.android.lark.chat.utils.SelectedTextLocationInfo
import com.ss.android.lark.reaction.service.ReactionOrderService
import com.ss.android.lark.utils.UIHelper

/**
 * The bottom panel of a message's actions, over a dimmed chat. Panel 0 holds all the actions of
 * the message (grouped by the menu settings, with a row of reactions when the message takes
 * them); panel 1 the few actions on a selected part of its text. The panel slides in, can be
 * dragged open or closed, and closes after an action or a touch outside it.
 */
class MessageActionPanel(val context: Context, private val root: ViewGroup) : FavoriteFragmentHost {
    /** Told when the panel has closed. */
    interface KeyboardContext {
        fun onDismiss()
    }

    /**
     * selectedIndex is the panelWrappers key of the panel in use; offset is in px of that panel
     * and is read by dismissPanel as the start of the closing slide.
     */
    data class PanelState(val selectedIndex: Int = FULL_PANEL, val offset: Float = 0f, val isExpanded: Boolean = false)

    /**
     * Replaced whole by show, showPartial and reset; showPanel copies it with a new offset.
     */
    var panelState = PanelState()
    var keyboardContext: KeyboardContext? = null
    /**
     * Holds the callback showPanel was given until the slide-in starts; at the end of each
     * animatePanel run it is replaced by that run's wrapped afterAction.
     */
    var afterAnimation: () -> Unit = EmptyAction
    /**
     * Non-null from attach until reset; attach returns early while it is set, so the views are
     * built once per showing.
     */
    var panelContainer: MessageActionPanelContainerLayout? = null
        private set
    /**
     * Made in attach around the mask view; its full offset is the selected panel's current height,
     * so mask alpha is the fraction of the panel that shows.
     */
    var secretGroup: PanelMask? = null
        private set
    /**
     * Filled by newPanel under FULL_PANEL and PARTIAL_PANEL; before attach every lookup returns
     * null and the callers skip their work.
     */
    val panelWrappers = SparseArray<PanelLayoutParams>()
    var messageActions: List<MessageActionItem> = emptyList()
        private set
    var selectedText: SelectedTextLocationInfo? = null
        private set

    private val dragController = PanelDragController(this)
    /**
     * Both adapters close the panel after a tapped action; the recycler views and reaction row
     * live as long as this object and are moved into fresh panels on each attach.
     */
    private val allActionAdapter = MessageActionAdapter { dismissPanel() }
    val partialActionAdapter = MessageActionAdapter { dismissPanel() }
    val allActionRv = RecyclerView(context)
    private val partialActionRv = RecyclerView(context)
    private val reactionRow = LinearLayout(context)

    init {
        // Four columns; how many each entry spans is left to ActionSpanSizeLookup, which reads the
        // adapter.
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = ActionSpanSizeLookup(allActionAdapter, SPAN_COUNT)
        allActionRv.layoutManager = layoutManager
        allActionRv.adapter = allActionAdapter
        partialActionRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        partialActionRv.adapter = partialActionAdapter
    }

    /**
     * False once reset removes the container or sets it to null, which makes dismissPanel a no-op.
     */
    val isShowing: Boolean
        get() = panelContainer?.parent != null

    /** Shows the actions of the message that the context is about. */
    fun show(actionContext: MessageActionContext, callback: MessageActionCallback) {
        val result = MessageActionManager.buildMenuGroups(actionContext, groups(), callback)
        // The row is filled only when the manager's result allows reactions, and hidden otherwise.
        bindReactions(if (result.showReaction) ReactionActionProvider.ReactionMessageAction(actionContext) else null)
        // Must come before updateActions, which feeds the grid only while the full panel is
        // selected.
        panelState = PanelState(FULL_PANEL)
        updateActions(result.actionList)
        showPanel(true, EmptyAction2)
    }

    /** Shows the actions on the text the user selected in a message. */
    fun showPartial(actions: List<MessageActionItem>, selectedTextLocationInfo: SelectedTextLocationInfo) {
        // attach runs now so both panels exist before the posted callback handles the actions.
        panelState = PanelState(PARTIAL_PANEL)
        attach()
        root.post(ShowActionsCallback(this, actions, selectedTextLocationInfo))
    }

    /**
     * The list is always stored; the grid adapter is refreshed only in full-panel mode, so in
     * partial mode the grid keeps its earlier entries.
     */
    fun updateActions(actions: List<MessageActionItem>) {
        messageActions = actions
        if (panelState.selectedIndex == FULL_PANEL) allActionAdapter.resetAll(actions)
    }

    fun updateSelectedText(info: SelectedTextLocationInfo) {
        selectedText = info
    }

    /** Slides the selected panel in (or out), then runs after. */
    fun showPanel(show: Boolean, after: () -> Unit) {
        // show = false just closes, and after is not run.
        if (!show) {
            dismissPanel()
            return
        }
        attach()
        // Both panels sit in one FrameLayout; only the selected one's shadow stays visible so they
        // never overlap.
        panelWrappers.get(FULL_PANEL)?.shadow?.visibility = if (panelState.selectedIndex == FULL_PANEL) View.VISIBLE else View.GONE
        panelWrappers.get(PARTIAL_PANEL)?.shadow?.visibility = if (panelState.selectedIndex == PARTIAL_PANEL) View.VISIBLE else View.GONE
        // Posted to root's queue so the height is read after the views added by attach, rather
        // than in the same call.
        root.post {
            val wrapper = panelWrappers.get(panelState.selectedIndex) ?: return@post
            // The panel starts translated down by its own height and offset records that height.
            // For a 600 px panel, translationY and offset are both 600.
            wrapper.firstShowHeight = wrapper.panel.height.toFloat()
            wrapper.shadow.translationY = wrapper.firstShowHeight
            panelState = panelState.copy(offset = wrapper.firstShowHeight)
            afterAnimation = after
            AnimatePanelAction(this).invoke()
        }
    }

    /**
     * Moves the selected panel from startOffset to endOffset (px of it that show) over duration
     * ms: holdAction runs at the start, afterAction when done.
     */
    fun animatePanel(
        selectedIndex: Int,
        isShow: Boolean,
        startOffset: Float,
        endOffset: Float,
        duration: Long,
        holdAction: () -> Unit,
        afterAction: () -> Unit,
        onAnimationUpdate: (Float, PanelLayoutParams) -> Unit = UpdatePanelOffsetCallback(this)
    ) {
        // Without a wrapper nothing runs, including holdAction and afterAction.
        val wrapper = panelWrappers.get(selectedIndex) ?: return
        val height = wrapper.panel.height.toFloat()
        holdAction()
        // The mask follows only a slide-in; dismissPanel fades it on its own with dismiss.
        if (isShow) secretGroup?.animate(startOffset, endOffset, duration)
        // Runs over 0..1000 rather than in px. SpringUpdateListener gets height − start, start −
        // end, start and end − start. Closing a 600 px panel from offset 600 to 0 passes 0, 600,
        // 600 and −600.
        ValueAnimator.ofFloat(0f, 1000f).apply {
            this.duration = duration
            addUpdateListener(SpringUpdateListener(wrapper, height - startOffset, startOffset - endOffset, startOffset, endOffset - startOffset, onAnimationUpdate))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // afterAction is wrapped with this panel and kept in afterAnimation before it
                    // runs.
                    afterAnimation = ActionWrapperCallback(afterAction, this@MessageActionPanel)
                    afterAnimation.invoke()
                }
            })
            start()
        }
    }

    /**
     * Only the mask reacts here: with a 600 px panel, offset 300 gives alpha 0.5.
     */
    fun updatePanelOffset(offset: Float, wrapper: PanelLayoutParams) {
        secretGroup?.setOffset(offset)
    }

    /** Removes the panel and forgets its actions. */
    fun reset() {
        // Only the first reset after an attach does anything, including the dismiss notice;
        // panelContainer is cleared before removal, so isShowing is already false.
        val container = panelContainer ?: return
        panelContainer = null
        root.removeView(container)
        ResetPanelStateCallback(this).invoke()
        // Back to defaults, so the next show or showPartial starts from an empty selection.
        panelState = PanelState()
        messageActions = emptyList()
        selectedText = null
        DismissCallback(this).invoke()
    }

    override fun dismissPanel() {
        if (!isShowing) return
        // Slides the selected panel from its current offset to 0 over 200 ms, then runs
        // ResetPanelAction; the mask fades from its current alpha over the same 200 ms.
        animatePanel(panelState.selectedIndex, false, panelState.offset, 0f, 200, EmptyAction3, ResetPanelAction(this))
        secretGroup?.dismiss(200)
    }

    override fun onTouchOutside() {
        dismissPanel()
    }

    private fun bindReactions(action: ReactionActionProvider.ReactionMessageAction?) {
        // Cleared on each bind so repeated shows don't stack cells; a null action hides the row
        // and binds nothing.
        reactionRow.removeAllViews()
        reactionRow.visibility = if (action == null) View.GONE else View.VISIBLE
        action ?: return
        // Takes the first six keys of the reaction order, or fewer if the order is shorter. Each
        // key is shown as text and reported as the clicked item's text; the cells share the row's
        // width equally at 44 dp tall.
        ReactionOrderService.getInstance().getReactionOrder().take(REACTION_COUNT).forEach { key ->
            val item = TextView(context)
            item.text = key
            item.gravity = Gravity.CENTER
            item.setOnClickListener {
                action.onItemClicked(MenuItem.builder().setText(key).build())
                dismissPanel()
            }
            reactionRow.addView(item, LinearLayout.LayoutParams(0, UIHelper.dp2px(44f), 1f))
        }
    }

    private fun groups(): List<MessageActionGroup> {
        // Missing settings give an empty list here and lead to DEFAULT_GROUPS.
        val configured = SettingManager.getInstance().get(NormalMessageActionListConfig::class.java)?.mobileConfig.orEmpty()
        // Names match MessageActionType names ignoring case, and unknown names are dropped.
        // ["forward", "x"] gives [FORWARD]; ["x"] gives an empty group, and the filter removes it.
        val groups = configured.map { group ->
            MessageActionGroup(group.actionList.mapNotNull { name -> MessageActionType.values().firstOrNull { it.name.equals(name, true) } }, group.position)
        }.filter { it.actionTypes.isNotEmpty() }
        // Used also when every configured group ended up empty.
        return groups.ifEmpty { DEFAULT_GROUPS }
    }

    /** Builds the container with the mask and the two panels, once per showing. */
    private fun attach() {
        if (panelContainer != null) return
        val container = MessageActionPanelContainerLayout(context)
        container.id = View.generateViewId()
        container.setPanelDependency(this)
        // Back closes with the same animation as a touch outside.
        container.setBackAction { dismissPanel() }
        val mask = View(context)
        // ARGB black at alpha 0x66 (about 40%), starting transparent; PanelMask sets its alpha
        // from then on.
        mask.setBackgroundColor(0x66000000)
        mask.alpha = 0f
        container.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The height is read on each call; with no wrapper it is 0, and PanelMask then keeps the
        // mask transparent.
        secretGroup = PanelMask(mask) { panelWrappers.get(panelState.selectedIndex)?.panel?.height?.toFloat() ?: 0f }
        val panels = FrameLayout(context)
        // The full panel stacks the reaction row over the grid, and the partial one holds the
        // horizontal list; the two get different halfThreshold values for DragPanelLayout.
        panels.addView(newPanel(FULL_PANEL, listOf(reactionRow, allActionRv), DragPanelInitParams(halfThreshold = 0.3f)))
        panels.addView(newPanel(PARTIAL_PANEL, listOf(partialActionRv), DragPanelInitParams(halfThreshold = 0.5f)))
        container.addView(panels, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.requestFocus()
        // Set last, so isShowing turns true only once the container is in root.
        panelContainer = container
    }

    private fun newPanel(index: Int, content: List<View>, params: DragPanelInitParams): View {
        // Every panel shares dragController, which reports drags on this object.
        val panel = DragPanelLayout(context, dragController, params)
        panel.setBackgroundColor(Color.rgb(0xF2, 0xF3, 0xF5))
        panel.setPadding(PaddingDp16Provider(), MaxHeightDp8Provider(), PaddingDp16Provider2(), PaddingDp28Provider())
        // The same content views are reused across showings, and a view with a parent cannot be
        // added again, so each is detached first.
        content.forEach { (it.parent as? ViewGroup)?.removeView(it); panel.addView(it) }
        val shadow = UDShadowLayout(context)
        shadow.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Wrap-content at the bottom gravity, so the panel's height is its content and it rests on
        // the bottom edge.
        shadow.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        // Keeps the panel (height) and its shadow (translation, visibility) under the panel's
        // index.
        panelWrappers.put(index, PanelLayoutParams(panel, shadow))
        return shadow
    }

    companion object {
        /**
         * Keys of panelWrappers and values of PanelState.selectedIndex.
         */
        const val FULL_PANEL = 0
        const val PARTIAL_PANEL = 1
        private const val SPAN_COUNT = 4
        private const val REACTION_COUNT = 6

        /** Without menu settings: the common actions as a grid row, the rest as a list. */
        private val DEFAULT_GROUPS = listOf(
            MessageActionGroup(listOf(MessageActionType.REPLY_IN_THREAD, MessageActionType.FORWARD, MessageActionType.COPY, MessageActionType.MULTI_SELECT), 1),
            MessageActionGroup(MessageActionType.values().toList() - setOf(MessageActionType.ADD_REACTION, MessageActionType.REPLY_IN_THREAD,
                MessageActionType.FORWARD, MessageActionType.COPY, MessageActionType.MULTI_SELECT), 0)
        )
    }
}
