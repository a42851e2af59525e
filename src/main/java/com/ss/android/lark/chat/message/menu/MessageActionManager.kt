/*
 * Gathers the actions for a message's long-press menu from registered providers, filters them
 * through interceptors, and turns what remains into either a flat MenuItem list or a grouped list
 * of MessageActionVo entries. Providers and interceptors are kept in two lazily built
 * copy-on-write lists that start from MessageExtensionRegistry and change at runtime through the
 * add and remove methods. Both build methods first call getInterceptors and then buildActionList.
 * buildActionList asks each provider that supports the current page for actions and drops the ones
 * that are intercepted or invisible. buildMenuItemList orders the result by a fixed type list.
 * buildMenuGroups applies hide interceptors, lays the actions out by group with dividers, and
 * nests reaction children. Each item's callbacks ask the ActionClickInterceptor instances when the
 * item is used, not when the menu is built.
 */
package com.ss.android.lark.chat.message.menu

import android.content.Context
import android.view.View
import com.ss.android.lark.biz.im.api.extension.message.MessageActionTypeGroups
import com.ss.android.lark.biz.im.extension.message_action.BaseMessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.ActionClickInterceptor
import com.ss.android.lark.biz.im.extension.message_action.FeatureScopeInterceptorType
import com.ss.android.lark.biz.im.extension.message_action.HideActionInterceptor
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionInterceptor
import com.ss.android.lark.biz.im.extension.message_action.MessageActionOperateCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.biz.im.extension.message_action.MessageTypeInterceptor
import com.ss.android.lark.biz.im.extension.message_action.MultiMessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.PageInterceptor
import com.ss.android.lark.biz.im.extension.message_action.ReactionInfo
import com.ss.android.lark.biz.im.extension.message_action.MessageActionGroup
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushHelper
import com.ss.android.lark.chat.core.extension.MessageExtensionRegistry
import com.ss.android.lark.chat.export.ui.menu.MenuItem
import com.ss.android.lark.chat.message.menu.provider.ReactionActionProvider
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.ActionVoDivider
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.ActionVoEntity
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.ActionVoItemControl
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.ActionVoListener
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionVo
import com.ss.android.lark.chat.utils.ReplyInThreadUtil
import com.ss.android.lark.log.Log
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * A single process-wide instance, so every caller reads and changes the same provider and
 * interceptor lists.
 */
object MessageActionManager {

    /**
     * The first access builds the list under a lock. The copy-on-write list lets forEach over
     * providers run against a snapshot while add or remove calls change it.
     */
    private val actionProviders: Lazy<CopyOnWriteArrayList<BaseMessageActionProvider>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Log.i(TAG, "init actionProviders")
            CopyOnWriteArrayList<BaseMessageActionProvider>().apply {
                // The registry's providers are added once, on first access; after that the list
                // changes only through addProvider, removeProvider and removeProviderByClass.
                addAll(MessageExtensionRegistry.providers())
            }
        }

    /**
     * Built the same way as actionProviders, starting from the registry's interceptors, and
     * changed later only through addInterceptor and removeInterceptor.
     */
    private val actionInterceptors: Lazy<CopyOnWriteArrayList<MessageActionInterceptor>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Log.i(TAG, "init actionInterceptors")
            CopyOnWriteArrayList<MessageActionInterceptor>().apply {
                addAll(MessageExtensionRegistry.interceptors())
            }
        }

    /**
     * Every read forces the lazy value, so the first call to any public method here loads the
     * registry.
     */
    private val actionProvidersValue: CopyOnWriteArrayList<BaseMessageActionProvider>
        get() = actionProviders.value

    private val actionInterceptorsValue: CopyOnWriteArrayList<MessageActionInterceptor>
        get() = actionInterceptors.value

    /**
     * Filters the current list again on every call, so an interceptor added or removed between two
     * menu builds takes effect on the next build. Registration order is kept, and isIntercepted
     * stops at the first match, so that order decides which interceptors are asked and which one
     * is logged.
     */
    fun getInterceptors(actionContext: MessageActionContext): List<MessageActionInterceptor> {
        val pageType = actionContext.pageType
        Log.i(TAG, "getInterceptors for page: ${pageType.name}")
        val messageType = actionContext.message.type
        Log.i(TAG, "message type is ${messageType.name}")
        // MessageTypeInterceptor is kept only for a matching message type, and PageInterceptor
        // only for a matching page. ActionClickInterceptor and feature interceptors are always kept. Any other kind is left
        // out here; removeInterceptedActions reads hide interceptors from the full list itself.
        return actionInterceptorsValue.filter {
            // A `when` picks the first branch that matches, so an interceptor that implements more
            // than one of these types is judged only by the earliest one listed.
            when (it) {
                is MessageTypeInterceptor -> {
                    it.messageType == messageType
                }
                is PageInterceptor -> {
                    it.pageType == pageType
                }
                is ActionClickInterceptor -> {
                    true
                }
                // A feature's interceptor (My AI's) checks for itself which chats it applies to.
                else -> if (it.scopeType != FeatureScopeInterceptorType.DEFAULT) true else {
                    false
                }
            }
        }
    }

    /**
     * 同步方法。
     */
    fun removeProvider(provider: BaseMessageActionProvider) {
        Log.i(TAG, "removeProvider: ${provider.providerName}")
        // Removal uses equals and takes out one element. Because addProvider skips duplicates,
        // that one element is the only match. Menus that were already built keep the actions they
        // got from this provider.
        actionProvidersValue.remove(provider)
    }

    /**
     * 同步方法。
     */
    fun removeProviderByClass(providerClass: Class<out MessageActionProvider>) {
        Log.i(TAG, "remove any Provider: ${providerClass.canonicalName}")
        // The runtime class must match exactly, so instances of subclasses of providerClass stay
        // in the list.
        actionProvidersValue.filter { it.javaClass == providerClass }.apply {
            // The matches are collected first and then removed as a set, so the list is not
            // changed while the filter is still reading it.
            actionProvidersValue.removeAll(this.toSet())
        }
    }

    fun removeInterceptor(interceptor: MessageActionInterceptor) {
        Log.i(TAG, "removeInterceptor: ${interceptor.name}")
        // Removal uses equals, like removeProvider. Interceptors already captured by built menu
        // items keep running for those items.
        actionInterceptorsValue.remove(interceptor)
    }

    fun addProvider(provider: BaseMessageActionProvider) {
        Log.i(TAG, "addProvider: ${provider.providerName}")
        // Duplicates are judged by equals and skipped, so a provider added twice still contributes
        // its actions only once per build.
        if (!actionProvidersValue.contains(provider)) {
            actionProvidersValue.add(provider)
        }
    }

    fun addInterceptor(interceptor: MessageActionInterceptor) {
        Log.i(TAG, "addInterceptor: ${interceptor.name}")
        if (!actionInterceptorsValue.contains(interceptor)) {
            actionInterceptorsValue.add(interceptor)
        }
    }

    /**
     * Goes through providers in list order: registry providers first, then later additions. The
     * output follows that order. buildMenuItemList re-sorts it by type, and buildMenuGroups only
     * looks it up by type.
     */
    private fun buildActionList(
        actionContext: MessageActionContext,
        interceptors: List<MessageActionInterceptor>
    ): List<MessageAction> {
        val results = mutableListOf<MessageAction>()
        actionProvidersValue.forEach { provider ->
            // provider支持当前页面
            if (!provider.pages.contains(actionContext.pageType)) {
                Log.i(TAG, "${provider.providerName} don't support page: ${actionContext.pageType.name}, continue")
                // Returning from the lambda skips to the next provider, acting as a continue.
                return@forEach
            }
            // A provider that is neither a MessageActionProvider nor a MultiMessageActionProvider
            // matches no branch and adds nothing.
            when (provider) {
                is MessageActionProvider -> {
                    val result = provider.createAction(actionContext)
                    // Interception is checked before visibility, so an action that is both
                    // intercepted and invisible is logged only as intercepted.
                    if (!result.isIntercepted(actionContext, interceptors)) {
                        if (result.isVisible) {
                            results.add(result)
                        } else {
                            Log.i(TAG, "${result.type.name} is invisible")
                        }
                    } else {
                        Log.i(TAG, "${result.type.name} is intercepted.")
                    }
                }
                is MultiMessageActionProvider -> {
                    // Each action from a multi-action provider is filtered on its own, so some of
                    // them can reach the menu while others are dropped.
                    provider.getActions(actionContext).forEach { action ->
                        if (!action.isIntercepted(actionContext, interceptors)) {
                            if (action.isVisible) {
                                results.add(action)
                            } else {
                                Log.i(TAG, "${action.type.name} is invisible")
                            }
                        } else {
                            Log.i(TAG, "${action.type.name} is intercepted.")
                        }
                    }
                }
            }
        }
        return results
    }

    /**
     * 根据行为类型构建行为列表
     */
    fun buildMenuItemList(actionContext: MessageActionContext, extraClickListener: MessageActionCallback): List<MenuItem> {
        // Computed once and shared by the action filter below and by the click callbacks of every
        // item built here.
        val intercepts = getInterceptors(actionContext)
        val actions = buildActionList(actionContext, intercepts)

        // Requires actionContext to also be a MessageCell, or the cast throws ClassCastException.
        // The feature-gate state picks which ordered type list decides both which actions appear
        // and in what order.
        val actionTypes = if (ReplyInThreadUtil.getReplyOptimizeFGState(
                ChatPushHelper.toChat(actionContext as MessageCell).chat,
                actionContext.threadFlag
            ) == ReplyInThreadUtil.ReplyOptimizeFGState.EXP2_STATE) MessageActionTypeGroups.exp2Types() else MessageActionTypeGroups.defaultTypes()
        val actionMap: MutableMap<MessageActionType, MessageAction> = mutableMapOf()
        // If two actions share a type, the later one in provider order overwrites the earlier one,
        // so only one action per type reaches the menu.
        actions.map {
            actionMap[it.type] = it
        }

        val sortedActions = mutableListOf<MessageAction>()
        // Built actions whose type is not in actionTypes are left out. The final order is the
        // order of actionTypes, not provider order.
        actionTypes.forEach {
            val action = actionMap[it]
            if (action != null) {
                sortedActions.add(action)
            }
        }

        val clickInterceptors = intercepts.filterIsInstance<ActionClickInterceptor>().toList()

        return sortedActions.map { action ->
            val builder = MenuItem.builder()
                .setType(action.type.ordinal)
                .setGroup(0)
                .setTextColor(action.getTextColor(actionContext.context))
                .setBadge(action.badge)
                .setIconSize(action.iconSize)
                .setText(action.getTitle(actionContext.context))
                .setIcon(action.getIcon(actionContext.context))
                .setItemClickCallback(object : MenuItem.ClickCallback {
                    // Evaluated whenever the menu asks, against the interceptors captured at build
                    // time. `any` stops at the first interceptor that reports the action as
                    // disabled.
                    override fun isDisabled(): Boolean {
                        return clickInterceptors.any {
                            if (it.isDisabled(action.type, actionContext)) {
                                Log.i(TAG, "${action.type.name} is disabled by ${it.type.name}")
                                true
                            } else {
                                false
                            }
                        }
                    }

                    override fun onPressDown() {
                        action.onPressDown()
                    }

                    override fun onPressUp() {
                        action.onPressUp()
                    }

                    // A true result from any click interceptor blocks the click. Later
                    // interceptors are not asked and not logged.
                    override fun isClickIntercepted(isChecked: Boolean): Boolean {
                        return clickInterceptors.any {
                            it.isClickIntercepted(action.type, actionContext, isChecked).apply {
                                if (this) {
                                    Log.i(TAG, "${action.type.name}'s click event is intercepted by ${it.type.name}")
                                }
                            }
                        }
                    }

                    override fun setItemControl(itemControl: MenuItem.ItemControl) {
                        // Forwards the action's start and done signals to the menu item's control,
                        // so the menu can react while the action works.
                        action.setCallback(object :
                            MessageActionOperateCallback {
                            override fun operateDone() {
                                itemControl.operateDone()
                            }

                            override fun operateStart() {
                                itemControl.operateStart()
                            }
                        })
                    }

                    override fun bindView(view: View, isChecked: Boolean) {
                        // Here extraClickListener is told before the action binds;
                        // convertToActionVO does these two steps in the opposite order.
                        extraClickListener.onActionSelected(action, isChecked)
                        action.bindView(view, isChecked)
                    }
                })
            if (action.type == MessageActionType.ADD_REACTION) {
                // ADD_REACTION items move to group 1. The cast runs only when a reaction item is
                // clicked, so an ADD_REACTION action of another class fails at that point, not
                // while the menu is built.
                builder.setGroup(1).setReactionCallback(object : MenuItem.ReactionCallback {
                    override fun onItemClicked(item: MenuItem) {
                        (action as ReactionActionProvider.ReactionMessageAction).onItemClicked(item)
                    }
                })
            }
            builder.build()
        }
    }

    /**
     * Returns one flat list: each group's items, with a divider after each non-empty group that is
     * not last. For example, groups [A,B], [] and [C] give A, B, divider, C. The flag is true only
     * if ADD_REACTION survives the hide interceptors.
     */
    fun buildMenuGroups(
        actionContext: MessageActionContext,
        groups: List<MessageActionGroup>,
        extraClickListener: MessageActionCallback
    ): MessageActionParseResult {
        val intercepts = getInterceptors(actionContext)
        // Made mutable so that removeInterceptedActions can delete hidden actions in place.
        val actions = buildActionList(actionContext, intercepts).toMutableList()

        val actionMap: MutableMap<MessageActionType, MessageAction> = mutableMapOf()
        actions.map {
            actionMap[it.type] = it
        }
        val checkedActionVos = mutableListOf<ActionVoEntity>()

        val context = actionContext.context
        // 按拦截器类型序号从大到小排序
        val clickInterceptors = intercepts.filterIsInstance<ActionClickInterceptor>().toList()
            .sortedWith(Comparator { first, second -> second.type.ordinal - first.type.ordinal })
        // Must run after actionMap is filled and before any item is built, so that hidden actions
        // appear neither in groups nor as reaction children, and so that the returned flag takes
        // them into account.
        removeInterceptedActions(actions, actionMap, actionContext)

        groups.forEachIndexed { index, group ->
            val vos = group.actionTypes.mapNotNull {
                // Top-level items get no reactionInfo of their own. The group's reaction list for
                // this type becomes the source of the item's children.
                actionMap[it]?.let {action ->
                    val convertedActionVO = convertToActionVO(
                        action,
                        null,
                        actionContext,
                        context,
                        clickInterceptors,
                        extraClickListener,
                        group.position,
                        actionMap,
                        group.reactionInfos?.get(action.type)
                    )
                    convertedActionVO
                }
            }
            // Positions are set within each group separately, before its items join the flat list.
            applyItemPositions(group.position, vos)
            checkedActionVos.addAll(vos)
            if (vos.isNotEmpty() && index < groups.lastIndex) {
                checkedActionVos.add(ActionVoDivider())
            }
        }
        return MessageActionParseResult(
            checkedActionVos,
            actionMap[MessageActionType.ADD_REACTION] != null
        )
    }

    /**
     * Reads hide interceptors from the full list, not the page-filtered one. If none is
     * registered, it returns before hideActions is called at all.
     */
    private fun removeInterceptedActions(
        actions: MutableList<MessageAction>,
        actionMap: MutableMap<MessageActionType, MessageAction>,
        actionContext: MessageActionContext
    ) {
        val interceptors = actionInterceptorsValue.filterIsInstance<HideActionInterceptor>().toList()
        if (interceptors.isEmpty()) {
            return
        }

        // The context gets the map before the list is filtered. The loop below walks the list, not
        // the map.
        actionContext.hideActions(actionMap)

        val iterator = actions.iterator()
        while (iterator.hasNext()) {
            val mess = iterator.next()
            if (mess.isIntercepted(actionContext, interceptors)) {
                iterator.remove()
                // Removing the type from the map too keeps the list and the map in step, which the
                // group lookup and the reaction flag depend on.
                actionMap.remove(mess.type)
            }
        }
    }

    /**
     * Returns true at the first interceptor whose intercept call returns true; an empty list gives
     * false.
     */
    private fun MessageAction.isIntercepted(
        actionContext: MessageActionContext,
        interceptors: List<MessageActionInterceptor>
    ): Boolean {
        interceptors.forEach {
            if (it.intercept(this.type, actionContext)) {
                Log.i(TAG, "${this.type.name} is intercepted by ${it.name}")
                return true
            }
        }
        return false
    }

    private fun convertToActionVO(
        action: MessageAction,
        reactionInfo: ReactionInfo?,
        actionContext: MessageActionContext,
        context: Context,
        clickInterceptors: List<ActionClickInterceptor>,
        extraClickListener: MessageActionCallback,
        position: Int,
        actionMap: Map<MessageActionType, MessageAction>,
        itemInfos: List<ReactionInfo>?
    ): MessageActionVo {
        // Position 1 maps to style 5, position 2 to style 6, and anything else to style 1.
        // Children are converted with position 0, so they get style 1.
        val itemStyle = when (position) {
            1 -> 5
            2 -> 6
            else -> 1
        }
        // The label comes from ActionLabelHelper with reactionInfo, which is null for top-level
        // items and set for reaction children.
        val actionVO = MessageActionVo.Builder(action.getTitle(context), ActionLabelHelper.getActionLabel(action, context, reactionInfo))
            .setIcon(action.getIcon(context))
            .setStyle(itemStyle)
            .setIconSize(action.iconSize)
            .setBadge(action.badge)
            .setIconColor(action.getIconColor(context))
            .setChecked(action.isChecked)
            .setItemControlCallback(object : ActionVoListener {
                override fun isDisabled(): Boolean {
                    return clickInterceptors.any {
                        if (it.isDisabled(action.type, actionContext)) {
                            Log.i(TAG, "${action.type.name} is disabled by ${it.type.name}")
                            true
                        } else {
                            false
                        }
                    }
                }

                override fun onPressDown() {
                    action.onPressDown()
                }

                override fun onPressUp() {
                    action.onPressUp()
                }

                override fun isClickIntercepted(isChecked: Boolean): Boolean {
                    return clickInterceptors.any {
                        it.isClickIntercepted(action.type, actionContext, isChecked).apply {
                            if (this) {
                                Log.i(TAG, "${action.type.name}'s click event is intercepted by ${it.type.name}")
                            }
                        }
                    }
                }

                override fun setItemControl(itemControl: ActionVoItemControl) {
                    action.setCallback(object : MessageActionOperateCallback {
                            override fun operateDone() {
                                itemControl.operateDone()
                            }

                            override fun operateStart() {
                                itemControl.operateStart()
                            }
                        })
                }

                override fun bindView(view: View, isChecked: Boolean) {
                    // The action binds first and extraClickListener is told after;
                    // buildMenuItemList does these two steps the other way round.
                    action.bindView(view, isChecked)
                    extraClickListener.onActionSelected(action, isChecked)
                }
            })
        // With no reaction infos, the item is a leaf and no children are set.
        if (itemInfos.isNullOrEmpty()) {
            return actionVO.build()
        }
        val children = mutableListOf<MessageActionVo>()
        itemInfos.forEach {
            // Infos whose type has no surviving action are skipped, so hidden actions never come
            // back as children. Children are converted with null itemInfos, so nesting stops at
            // one level.
            val childAction = actionMap[it.type] ?: return@forEach
            children.add(
                convertToActionVO(
                    childAction,
                    it, actionContext, context, clickInterceptors, extraClickListener, 0, actionMap, null
                )
            )
        }
        // Children follow the position-0 rules: a single child gets 3; otherwise the first gets 0
        // and the last gets 2.
        applyItemPositions(0, children)
        actionVO.setChildren(children)
        return actionVO.build()
    }

    /**
     * Position 2 leaves every entry unchanged. Position 1 marks only a lone entry with 3.
     * Otherwise, three entries become 0, unchanged, 2.
     */
    private fun applyItemPositions(position: Int, list: List<ActionVoEntity>) {
        if (position == 2) {
            return
        }

        if (position == 1) {
            if (list.size == 1) list[0].setPosition(3)
            return
        }

        when (list.size) {
            0 -> {
                // Reached when a position-0 group or a child list ends up empty, for example when
                // every type it names was hidden.
                Log.e(TAG, "wrong action list size: 0")
            }
            1 -> {
                list[0].setPosition(3)
            }
            else -> {
                list[0].setPosition(0)
                list.last().setPosition(2)
            }
        }
    }

    private const val TAG = "MessageActionManager"
}
