/*
 * Builds the list rows' left and right swipe menus from the user's slide-action setting and the
 * label currently shown, and decides what happens when a swipe ends. The two observers in init
 * keep slideAction and currentLabel up to date and refill leftActions/rightActions through
 * refreshSwipeActions. When a swipe starts, getSwipeReactionType gets a per-thread SwipeViewHolder
 * from SwipeHolderProvider and inflates one view per available action. swipeLeft/swipeRight then
 * place and spread those views as the finger moves. getSwipeItemActionOnFinish either snaps the
 * row open or back, or runs a lone action through SwipeRemoveAction, which posts it to
 * onSwipeActionClicked after the slide animation.
 */
package com.ss.android.lark.mail.impl.home.threadlist

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.lark.pb.email.client.v1.SlideAction
import com.bytedance.lark.pb.email.client.v1.SlideAction.SlideActionType
import com.ss.android.lark.integrator.lancet.LancetHook
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.databinding.SwipeActionItemBinding
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.home.threadlist.listitem.ThreadListItemHolder
import com.ss.android.lark.mail.impl.home.threadlist.swipe.SwipeCallback
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.ConditionalSwipeAction
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.MoreSwipeAction
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.MoveToSwipeAction
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.SwipeAction
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.SwipeAction.SwipeActionListener
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultActionLeftMax
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToOrigin
import com.ss.android.lark.mail.impl.widget.advrecyclerview.swipeable.action.SwipeResultActionRightMax
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.callsite.LarkLogger
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Ref

/**
 * 基于配置的列表左右滑动控制器
 */
internal class SettingSwipeController(private val activity: FragmentActivity,
                                      val adapter: ThreadListAdapter)
    : SwipeCallback, SwipeActionListener {
    /**
     * Caches one SwipeViewHolder per thread, so menu views are built once and reused across swipes
     * of the same row.
     */
    private val provider = SwipeHolderProvider()
    /**
     * Action types allowed for the current label, in the order the setting lists them; rebuilt by
     * refreshSwipeActions and read on every swipe start.
     */
    private val leftActions: MutableList<SlideActionType> = mutableListOf()
    private val rightActions: MutableList<SlideActionType> = mutableListOf()
    /**
     * Latest slide-action setting; while it is null, getSwipeReactionType returns 0 and no row can
     * be swiped.
     */
    private var slideAction: SlideAction? = null
    /**
     * Label shown in the list; a null label makes every action unavailable, so both action lists
     * stay empty.
     */
    private var currentLabel: MailLabelEntity? = null

    /**
     * Both observers are tied to the activity's lifecycle and refresh the lists on each change, so
     * a setting change or a label switch takes effect at the next swipe start.
     */
    init {
        MailServiceManager.getInstance().getSlideActionLiveData().observe(activity, Observer {
            slideAction = it
            refreshSwipeActions()
        })
        MailLabelManager.getInstance().getCurrentEntityLiveData().observe(activity, Observer {
            currentLabel = it
            refreshSwipeActions()
        })
    }

    /**
     * Shared constants, the label filter table and the helper classes used by the controller.
     */
    companion object {
        private const val TAG = "SettingSwipeController"

        /**
         * 一个SwipeAction的宽度
         */
        val actionWidth = UIHelper.dp2px(84f)
        /**
         * 是否有新功能，新功能用完一次后，会设置成false
         */
        var swipeEnabled = MailManager.getInstance().getGuideService().shouldShowGuide("mobile_email_threadlist_swipe")
        /**
         * Maps an action type to the label ids in which that action is left out of the menu; a
         * type with no entry is allowed in every label.
         */
        private val hiddenLabelsByType: HashMap<SlideActionType, Set<String>> = HashMap()

        /**
         * Filled once when the companion is initialised. For example, ARCHIVE is dropped while the
         * list shows TRASH, but TRASH itself is still offered there.
         */
        init {
            hiddenLabelsByType.putAndReport(SlideActionType.MARK_READ, HashSet<String>().apply {
                add("DRAFT")
                add("OUTBOX")
            })
            hiddenLabelsByType.putAndReport(SlideActionType.ARCHIVE, HashSet<String>().apply {
                add("DRAFT")
                add("TRASH")
                add("SPAM")
                add("OUTBOX")
                add("SCHEDULED")
            })
            hiddenLabelsByType.putAndReport(SlideActionType.TRASH, HashSet<String>().apply {
                add("OUTBOX")
                add("SCHEDULED")
            })
            hiddenLabelsByType.putAndReport(SlideActionType.MOVE_TO, HashSet<String>().apply {
                add("DRAFT")
                add("OUTBOX")
                add("SCHEDULED")
            })
            hiddenLabelsByType.putAndReport(SlideActionType.LABEL, HashSet<String>().apply {
                add("OUTBOX")
            })
            hiddenLabelsByType.putAndReport(SlideActionType.SPAM, HashSet<String>().apply {
                add("DRAFT")
                add("TRASH")
                add("OUTBOX")
                add("SCHEDULED")
            })
        }

        /**
         * Calls ListMonitor.onMapPut with this map, then stores the pair and returns the value
         * that was there before, or null.
         */
        fun <K, V> HashMap<K, V>.putAndReport(key: K, value: V): V? {
            ListMonitor.onMapPut(null, this)
            return put(key, value)
        }

        /**
         * 用于持有左右滑动时需要的View
         */
        private class SwipeViewHolder(val context: Context, private val listener: SwipeActionListener) {
            /**
             * 右滑最大距离与item width的比值
             */
            var rightMax: Float = 0.0f
                /**
                 * Set only by setRightActions; a positive ratio of the menu width to the row
                 * width.
                 */
                private set

            /**
             * 左滑最大距离与item width的比值
             */
            var leftMax: Float = 0.0f
                /**
                 * Set only by setLeftActions, with a negative sign, e.g. two actions of 252 px on
                 * a 1080 px row give -0.4667.
                 */
                private set

            /**
             * 右滑需要的距离
             */
            var rightWidth: Int = 0
                /**
                 * Pixel width of the visible right menu, i.e. visible action count times
                 * actionWidth; used as the snap-open threshold.
                 */
                private set

            /**
             * 左滑需要的距离
             */
            var leftWidth: Int = 0
                /**
                 * Pixel width of the visible left menu; compared against the drag distance when
                 * the swipe ends.
                 */
                private set

            /**
             * 右滑View容器，各Action的View横向排列
             */
            val rightContainer: FrameLayout by lazy {
                // Created on first use and then kept, so the same container is moved between row
                // containers by swipeRight.
                FrameLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                }
            }

            /**
             * 左滑View容器，各Action的View横向排列
             */
            val leftContainer: FrameLayout by lazy {
                // Created on first use; swipeLeft re-parents it into whichever row is being
                // swiped.
                FrameLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                }
            }

            // 只有一个Action时可滑动的最大比值
            val rightReactionType = 1.0f
            /**
             * Passed as the max swipe amount when there is a single left action, letting the row
             * slide its full width to the left instead of stopping at leftMax.
             */
            val leftReactionType = -1.0f
            /**
             * Last type lists used to build the views, kept to detect whether a rebuild is needed.
             */
            private val rightActions: MutableList<SlideActionType> = mutableListOf()
            private val leftActions: MutableList<SlideActionType> = mutableListOf()
            /**
             * SwipeAction objects built from the types, plus a trailing More action when enabled;
             * the single-action checks count this list, including items that were not available.
             */
            private val rightSwipeActions = mutableListOf<SwipeAction>()
            private val leftSwipeActions = mutableListOf<SwipeAction>()
            /**
             * Set to true by SwipeHolderProvider for only one holder; while true, the More action
             * is appended and the guide is marked shown on finish.
             */
            var enabled: Boolean = false

            /**
             * 设置右滑的Actions，如果Actions不变，不需要重设
             */
            fun setRightActions(thread: MailThread, actions: List<SlideActionType>, itemWidth: Int) {
                // Compares the new types with the cached ones element by element; an equal list
                // returns early and keeps the existing views and widths untouched.
                var actionsChanged = actions.size != rightActions.size
                if (!actionsChanged) {
                    for (i in actions.indices) {
                        actionsChanged = actions[i] != rightActions[i]
                        if (actionsChanged) {
                            break
                        }
                    }
                }
                if (!actionsChanged) {
                    return
                }
                // Order matters: cache the new types and clear the old views before creating the
                // new actions, or stale views would stay in the container.
                rightActions.clear()
                rightActions.addAll(actions)
                rightContainer.removeAllViewsSafely()
                rightSwipeActions.clear()
                // SwipeAction.create builds one action per type and wires it to the click listener
                // passed to this holder.
                rightSwipeActions.addAll(SwipeAction.create(rightActions, listener))
                // 加一个MoreAction在列表最后
                if (enabled) {
                    // Appended last so it lands at index 0 of the container once the views below
                    // are inserted at the front.
                    rightSwipeActions.add(MoreSwipeAction().apply {
                        this.isRight = true
                        this.listener = this@SwipeViewHolder.listener
                    })
                }
                // Counts only actions that report isAvailable() after initAction, so the menu
                // width matches the views actually added.
                var visibleCount = 0
                rightSwipeActions.forEach {
                    // Each action is initialised with the current label and this thread before
                    // isAvailable() is checked.
                    it.initAction(MailLabelManager.getInstance().getCurrentEntity(), thread)
                    if (it.isAvailable()) {
                        val actionBinding = SwipeActionItemBinding.inflate(LayoutInflater.from(context))
                        val layoutParams = actionBinding.actionContainer.layoutParams
                        if (layoutParams != null) {
                            if (layoutParams is FrameLayout.LayoutParams) {
                                // Anchors the icon and title to the row's right side inside each
                                // full-size item view.
                                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                            }
                        }
                        actionBinding.actionIcon.setImageDrawable(it.getImageDrawable())
                        actionBinding.root.setBackgroundColor(it.getBackgroundColor())
                        actionBinding.actionTitle.text = it.getTitle()
                        actionBinding.root.setOnClickListener(RightActionClickListener(it))
                        // Inserting at index 0 reverses the order: with actions A, B and More,
                        // More ends at child 0 and A at child 2, which is the child swipeRight
                        // shifts furthest.
                        rightContainer.addView(actionBinding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                        // The More item keeps its own background but gets neutral icon and text
                        // colours.
                        if (it is MoreSwipeAction) {
                            actionBinding.actionIcon.imageTintList =
                                    ColorStateList.valueOf(UIHelper.getColor(R.color.icon_n1))
                            actionBinding.actionTitle.setTextColor(UIHelper.getColor(R.color.text_caption))
                        }
                        // Title resizing waits for the next animation frame, and then a
                        // low-priority post, so lineCount reflects a finished layout.
                        ViewCompat.postOnAnimation(actionBinding.actionTitle, RightLabelResizer(actionBinding))
                        visibleCount++
                    }
                }
                // Example: 3 visible actions with actionWidth 252 px give swipeW 756; on a 1080 px
                // row rightMax is 0.7.
                val swipeW = visibleCount * actionWidth
                rightMax = swipeW.toFloat() / itemWidth
                rightWidth = swipeW
                LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController\$SwipeViewHolder", "499")
                Log.i(TAG, "setRightActions swipeW:$swipeW itemW:$itemWidth rightMax:$rightMax")
            }

            /**
             * 设置左滑的Actions，如果Actions不变，不需要重设
             */
            fun setLeftActions(thread: MailThread, actions: List<SlideActionType>, itemWidth: Int) {
                // Same rebuild check as the right side: an unchanged type list keeps the existing
                // left menu.
                var actionsChanged = actions.size != leftActions.size
                if (!actionsChanged) {
                    for (i in actions.indices) {
                        actionsChanged = actions[i] != leftActions[i]
                        if (actionsChanged) {
                            break
                        }
                    }
                }
                if (!actionsChanged) {
                    return
                }
                leftActions.clear()
                leftActions.addAll(actions)
                // Old views are dropped before the new left actions are created and inflated.
                leftContainer.removeAllViewsSafely()
                leftSwipeActions.clear()
                leftSwipeActions.addAll(SwipeAction.create(leftActions, listener))
                // 加一个MoreAction
                if (enabled) {
                    // isRight false so the More action knows it belongs to the left menu.
                    leftSwipeActions.add(MoreSwipeAction().apply {
                        this.isRight = false
                        this.listener = this@SwipeViewHolder.listener
                    })
                }
                var visibleCount = 0
                leftSwipeActions.forEach {
                    it.initAction(MailLabelManager.getInstance().getCurrentEntity(), thread)
                    if (it.isAvailable()) {
                        val actionBinding = SwipeActionItemBinding.inflate(LayoutInflater.from(context))
                        val layoutParams = actionBinding.actionContainer.layoutParams
                        if (layoutParams != null) {
                            if (layoutParams is FrameLayout.LayoutParams) {
                                // Anchors the content to the row's left side for the left menu.
                                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            }
                        }
                        actionBinding.actionIcon.setImageDrawable(it.getImageDrawable())
                        actionBinding.root.setBackgroundColor(it.getBackgroundColor())
                        actionBinding.actionTitle.text = it.getTitle()
                        actionBinding.root.setOnClickListener(LeftActionClickListener(it))
                        // Inserted at the front, so the first action in the list ends with the
                        // highest child index.
                        leftContainer.addView(actionBinding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                        if (it is MoreSwipeAction) {
                            actionBinding.actionIcon.imageTintList =
                                    ColorStateList.valueOf(UIHelper.getColor(R.color.icon_n2))
                            actionBinding.actionTitle.setTextColor(UIHelper.getColor(R.color.text_caption))
                        }
                        // Same two-step deferral as on the right, so the title's line count is
                        // final when its size is adjusted.
                        ViewCompat.postOnAnimation(actionBinding.actionTitle, LeftLabelResizer(actionBinding))
                        visibleCount++
                    }
                }
                val swipeW = visibleCount * actionWidth
                // Negated so the holder's left max amount points to the left; e.g. 2 actions of
                // 252 px on 1080 px give -0.4667.
                leftMax = -swipeW.toFloat() / itemWidth
                leftWidth = swipeW
                LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController\$SwipeViewHolder", "565")
                Log.i(TAG, "setRightActions swipeW:$swipeW itemW:$itemWidth rightMax:$leftMax")
            }

            /**
             * True only when the list holds exactly one SwipeAction; with the More action
             * appended, a single configured type no longer counts as single.
             */
            fun hasSingleRightAction() = rightSwipeActions.size == 1

            fun hasSingleLeftAction() = leftSwipeActions.size == 1

            /**
             * Returns the first action in list order, or null when the list is empty; used for
             * direct execution.
             */
            fun getRightAction() = if (rightSwipeActions.size > 0) rightSwipeActions[0] else null

            fun getLeftAction() = if (leftSwipeActions.size > 0) leftSwipeActions[0] else null

            companion object {
                /**
                 * Calls LancetHook.beforeCall with the method name, then clears the layout.
                 */
                fun FrameLayout.removeAllViewsSafely(){
                    LancetHook.beforeCall(
                            "removeAllViews"
                    )
                    removeAllViews()
                }
            }
        }

        /**
         * Stores each SwipeViewHolder as a tag on its MailThread under R.id.swipe_holder_cache, so
         * a thread keeps one holder for as long as the object lives.
         */
        private class SwipeHolderProvider {

            /**
             * Reuses the tagged holder when there is one and otherwise creates a new one; in both
             * cases it tags it again.
             */
            fun getOrCreateHolder(thread: MailThread, context: Context, listener: SwipeActionListener): SwipeViewHolder {
                val tag = thread.getTag(R.id.swipe_holder_cache)
                val holder = if (tag is SwipeViewHolder) {
                    tag
                } else {
                    SwipeViewHolder(context, listener)
                }
                // The companion flag starts from the guide service. The first holder requested
                // while it is true takes it and clears it, so at most one holder per process gets
                // the More action this way.
                if (swipeEnabled) {
                    swipeEnabled = false
                    holder.enabled = true
                }
                thread.setTag(R.id.swipe_holder_cache, holder)
                return holder
            }

            companion object {
                /**
                 * Used by refreshSwipeActions to filter the setting's types against the shown
                 * label.
                 */
                fun isActionAvailable(entity: MailLabelEntity?, type: SlideActionType): Boolean {
                    return if (entity == null) {
                        false
                    } else {
                        // A type with no entry in hiddenLabelsByType yields null, which becomes
                        // false, so the action stays available.
                        !(hiddenLabelsByType[type]?.contains(entity.getLabelId()) ?: false)
                    }
                }
            }
        }

        /**
         * Shrinks the left action title by its laid-out line count: more than two lines use 10,
         * exactly two lines use 12, and a single line keeps its size.
         */
        private class LeftLabelTextSizeTask(val binding: SwipeActionItemBinding) : Runnable {
            override fun run() {
                if (binding.actionTitle.lineCount > 2) {
                    binding.actionTitle.textSize = 10f
                } else if (binding.actionTitle.lineCount > 1) {
                    binding.actionTitle.textSize = 12f
                }
            }
        }

        /**
         * Runs on the animation frame and hands the resize on as a low-priority main-thread task.
         */
        private class LeftLabelResizer(val binding: SwipeActionItemBinding) : Runnable {

            override fun run() {
                MailThreadUtils.postToMainLowPriority(LeftLabelTextSizeTask(binding))
            }
        }

        /**
         * Runs the action's handle() when its view in the open left menu is tapped.
         */
        private class LeftActionClickListener(val action: SwipeAction) : View.OnClickListener {
            override fun onClick(v: View) {
                action.handle()
            }
        }

        /**
         * Same line-count rule as the left task: 10 for three or more lines, 12 for two.
         */
        private class RightLabelTextSizeTask(val binding: SwipeActionItemBinding) : Runnable {
            override fun run() {
                if (binding.actionTitle.lineCount > 2) {
                    binding.actionTitle.textSize = 10f
                } else if (binding.actionTitle.lineCount > 1) {
                    binding.actionTitle.textSize = 12f
                }
            }
        }

        /**
         * Queues RightLabelTextSizeTask at low priority from the animation callback.
         */
        private class RightLabelResizer(val binding: SwipeActionItemBinding) : Runnable {

            override fun run() {
                MailThreadUtils.postToMainLowPriority(RightLabelTextSizeTask(binding))
            }
        }

        /**
         * Tapping a right-menu item runs handle() on that action.
         */
        private class RightActionClickListener(val action: SwipeAction) : View.OnClickListener {
            override fun onClick(v: View) {
                action.handle()
            }
        }

    }

    /**
     * Returns a bit mask of allowed swipe directions. Per the code's own comments, 2 is left and
     * 0x2000 is right. As a side effect it builds this thread's menu views and sets the row's max
     * swipe amounts from the current row width.
     */
    override fun getSwipeReactionType(holder: ThreadListItemHolder, mailThread: MailThread): Int {
        var type = 0
        // Each side is enabled only when the setting turns it on and at least one action survives
        // the label filter.
        slideAction?.let { action ->
            if (action.left_slide_action_on && leftActions.size > 0) {
                // 左滑
                type = type or 2
                val swipeViewHolder = provider.getOrCreateHolder(mailThread, activity, this)
                swipeViewHolder.setLeftActions(mailThread, leftActions, holder.itemView.width)
                // A single action allows a full-width swipe (±1.0); several actions cap the swipe
                // at the menu's ratio.
                holder.setMaxLeftSwipeAmount(if (swipeViewHolder.hasSingleLeftAction()) swipeViewHolder.leftReactionType else swipeViewHolder.leftMax)
            }
            if (action.right_slide_action_on && rightActions.size > 0) {
                // 右滑
                type = type or 0x2000
                // Gets the same cached holder as the left branch, since it is keyed by the thread.
                val swipeViewHolder = provider.getOrCreateHolder(mailThread, activity, this)
                swipeViewHolder.setRightActions(mailThread, rightActions, holder.itemView.width)
                // Right-side counterpart: 1.0 with one action, otherwise rightMax.
                holder.setMaxRightSwipeAmount(if (swipeViewHolder.hasSingleRightAction()) swipeViewHolder.rightReactionType else swipeViewHolder.rightMax)
            }
        }
        // Only when this row can swipe: another row left open is closed first, so at most one row
        // shows its menu.
        if (type != 0) {
            // 其他Thread已滑开时，先将其复原
            val swipedHolder = adapter.getSwipedHolder()
            if (swipedHolder != null) {
                val swipedThread = swipedHolder.getThread()
                // A row that is already open for the same thread id is left as it is.
                if (swipedThread != null && !TextUtils.equals(mailThread.getThreadId(), swipedThread.getThreadId())) {
                    adapter.resetSwipedItem()
                    adapter.setSwipedHolder(null)
                }
            }
        }
        LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController", "178")
        Log.i(TAG, "getSwipeReactionType type:$type")
        return type
    }

    /**
     * Follows the finger during a left swipe: it puts the holder's left container into this row's
     * container and offsets it by the drag distance. It always returns 0.
     */
    override fun swipeLeft(holder: ThreadListItemHolder, mailThread: MailThread,
                           containerView: RelativeLayout, isReachThreshold: Boolean, swipeDistance: Float): Float {
        LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController", "372")
        Log.i(TAG, "doSwipeLeft isReachThreshold:$isReachThreshold swipeDistance:$swipeDistance")
        val swipeViewHolder = provider.getOrCreateHolder(mailThread, activity, this)
        // With more than one action the row must stop open instead of running an action when
        // released.
        if (!swipeViewHolder.hasSingleLeftAction()) {
            // 左滑存在多个Action时，不直接执行Action
            holder.setSwipeToExecute(false)
        }
        // The container may still sit in another row's layout; that parent is emptied so the view
        // can be added here without a second parent.
        if (swipeViewHolder.leftContainer.parent != null &&
                swipeViewHolder.leftContainer.parent != containerView) {
            (swipeViewHolder.leftContainer.parent as ViewGroup).removeAllViews()
        }
        // Adds the container only once per row container, so repeated move events don't add
        // duplicates.
        if (containerView.indexOfChild(swipeViewHolder.leftContainer) == -1) {
            containerView.addView(swipeViewHolder.leftContainer)
        }
        // Sets the container's base offset from the row width plus the drag distance.
        swipeViewHolder.leftContainer.translationX = holder.itemView.width + swipeDistance
        val actionCount = swipeViewHolder.leftContainer.childCount
        if (actionCount > 1) {
            // Spreads the items by the drag: with swipeDistance 300 and 3 children, divideDistance
            // is 100, so child 1 moves by -100 and child 2 by -200, while child 0 stays at the
            // base.
            val divideDistance = swipeDistance / actionCount
            for (i in 1 until actionCount) {
                swipeViewHolder.leftContainer.getChildAt(i).translationX = -(i * divideDistance)
            }
        }
        return 0.0f
    }

    /**
     * Right-swipe counterpart of swipeLeft, using rightContainer; it also always returns 0.
     */
    override fun swipeRight(holder: ThreadListItemHolder, mailThread: MailThread,
                            containerView: RelativeLayout, isReachThreshold: Boolean, swipeDistance: Float): Float {
        LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController", "337")
        Log.i(TAG, "doSwipeRight isReachThreshold:$isReachThreshold swipeDistance:$swipeDistance")
        // Looks up the holder that getSwipeReactionType built for this thread.
        val swipeViewHolder = provider.getOrCreateHolder(mailThread, activity, this)
        if (!swipeViewHolder.hasSingleRightAction()) {
            // 右滑存在多个Action时，不直接执行Action
            holder.setSwipeToExecute(false)
        }
        // Empties the container's old parent row before re-adding it here.
        if (swipeViewHolder.rightContainer.parent != null &&
                swipeViewHolder.rightContainer.parent != containerView) {
            (swipeViewHolder.rightContainer.parent as ViewGroup).removeAllViews()
        }
        if (containerView.indexOfChild(swipeViewHolder.rightContainer) == -1) {
            containerView.addView(swipeViewHolder.rightContainer)
        }
        // Since translationX + row width equals swipeDistance, the snap-open check in
        // getSwipeItemActionOnFinish can read the drag distance back from this offset.
        swipeViewHolder.rightContainer.translationX = -(holder.itemView.width - swipeDistance)
        val actionCount = swipeViewHolder.rightContainer.childCount
        if (actionCount > 1) {
            // Divides the drag evenly between the children, so items with a higher child index,
            // the earlier actions, are shifted further.
            val divideDistance = swipeDistance / actionCount
            for (i in 1 until actionCount) {
                swipeViewHolder.rightContainer.getChildAt(i).translationX = -(i * divideDistance)
            }
        }
        return 0.0f
    }

    /**
     * Chooses the result of a finished swipe. In menu mode, result 4 is handled as the right side
     * and 2 as the left: the row snaps open when dragged far enough, otherwise it returns to
     * origin. In direct mode, it runs the side's only action.
     */
    override fun getSwipeItemActionOnFinish(holder: ThreadListItemHolder, position: Int, result: Int):
            SwipeResultAction? {
        LarkLogger.markCallSite("modules/biz/mail/mail/", "SettingSwipeController", "185")
        Log.i(TAG, "getSwipeItemActionOnFinish position:$position result:$result")
        // Set false by swipeLeft/swipeRight whenever a side has more than one action.
        if (!holder.isSwipeToExecute()) {
            // 非直接执行模式时，根据滑动距离停留在最大位置或回到原位
            if (result == 4 && holder.canSwipe()) {
                // With no thread on the row, there is no holder to read, so the row simply returns
                // to origin.
                val thread = holder.getThread() ?: return SwipeMoveToOriginAction(holder, this, position)
                val swipeViewHolder = provider.getOrCreateHolder(
                        thread, activity, this)
                // Resets the limit to the menu ratio, since a single-action swipe may have left it
                // at 1.0.
                holder.setMaxRightSwipeAmount(swipeViewHolder.rightMax)
                // Opening the menu of the holder that shows the More action marks the guide as
                // shown.
                if (swipeViewHolder.enabled) {
                    MailManager.getInstance().getGuideService().markGuideShown("mobile_email_threadlist_swipe")
                }
                // Opens when the row is not pinned and is swiping right, or when the drag reached
                // the menu width within 10 px. Example: rightWidth 504 and an offset giving a 500
                // px drag: 504 <= 510, so it opens.
                return if ((!holder.isPinned() && holder.isSwipingRight()) || Math.abs(swipeViewHolder.rightWidth) <=
                        Math.abs(if (swipeViewHolder.rightContainer.translationX >= 0)
                            0f
                        else swipeViewHolder.rightContainer.translationX + holder.itemView.width) + 10) {
                    // Moves the row to its right maximum. onPerform then records it as the swiped
                    // row, flags the thread as opened and rebinds the position.
                    object : SwipeResultActionRightMax() {
                        override fun onPerform() {
                            super.onPerform()
                            // The adapter remembers this holder so the next swipe elsewhere, or a
                            // menu click, can close it.
                            adapter.setSwipedHolder(holder)
                            holder.getThread()?.setSwipeOpened(true)
                            adapter.notifyItemChanged(position)
                        }

                        override fun onSlideAnimationEnd() {
                            LarkLogger.markCallSite("modules/biz/mail/mail/",
                                    "SettingSwipeController\$getSwipeItemActionOnFinish\$1\$1", "209")
                            Log.i(TAG, "SwipeResultActionRightMoveToMax onSlideAnimationEnd")
                            super.onSlideAnimationEnd()
                        }
                    }
                } else {
                    SwipeMoveToOriginAction(holder, this, position)
                }
            } else if (result == 2 && holder.canSwipe()) {
                // Left-side counterpart: without a thread the row goes back to origin.
                val thread = holder.getThread() ?: return SwipeMoveToOriginAction(holder, this, position)
                val swipeViewHolder = provider.getOrCreateHolder(
                        thread, activity, this)
                // Puts the left limit back to the menu ratio before snapping open.
                holder.setMaxLeftSwipeAmount(swipeViewHolder.leftMax)
                if (swipeViewHolder.enabled) {
                    MailManager.getInstance().getGuideService().markGuideShown("mobile_email_threadlist_swipe")
                }
                // Mirror test for the left menu: not pinned and swiping left, or the left
                // container's offset minus the row width reached leftWidth within 10 px. A
                // non-positive offset counts as 0.
                return if ((!holder.isPinned() && !holder.isSwipingRight()) || Math.abs(swipeViewHolder.leftWidth) <=
                        Math.abs(if (swipeViewHolder.leftContainer.translationX <= 0)
                            0f
                        else swipeViewHolder.leftContainer.translationX - holder.itemView.width) + 10) {
                    // Keeps the row open at its left maximum and registers it as the swiped row.
                    object : SwipeResultActionLeftMax() {
                        override fun onPerform() {
                            super.onPerform()
                            adapter.setSwipedHolder(holder)
                            holder.getThread()?.setSwipeOpened(true)
                            adapter.notifyItemChanged(position)
                        }

                        override fun onSlideAnimationEnd() {
                            LarkLogger.markCallSite("modules/biz/mail/mail/",
                                    "SettingSwipeController\$getSwipeItemActionOnFinish\$2\$1", "238")
                            Log.i(TAG, "SwipeResultActionLeftMoveToMax onSlideAnimationEnd")
                            super.onSlideAnimationEnd()
                        }
                    }
                } else {
                    SwipeMoveToOriginAction(holder, this, position)
                }
            }
            // Any other result, or a row that cannot swipe, goes back to origin.
            return SwipeMoveToOriginAction(holder, this, position)
        } else {
            // 直接执行模式时，执行唯一的Action
            val action = when {
                // The result must match the current direction; the action is picked only when that
                // side holds exactly one SwipeAction.
                result == 4 && holder.isSwipingRight() ->
                    provider.getOrCreateHolder(holder.getThread(), activity, this).let {
                        if (it.hasSingleRightAction()) it.getRightAction() else null
                    }
                // Left case: result 2 while not swiping right.
                result == 2 && !holder.isSwipingRight() ->
                    provider.getOrCreateHolder(holder.getThread(), activity, this).let {
                        if (it.hasSingleLeftAction()) it.getLeftAction() else null
                    }
                else -> null
            }
            // Without an action, the thread is flagged closed and null is returned, so no result
            // action runs.
            if (action != null) {
                // Holds the flag passed to SwipeResultAction; it stays 0 for action types not
                // matched below.
                val doesRemove = Ref.IntRef()
                // Only move-to and conditional actions can set the flag to 1.
                when (action) {
                    is MoveToSwipeAction -> {
                        val fromTab = MailLabelManager.getInstance().getCurrentEntityId()
                        // Move-to sets 0 from FLAGGED or SENT. Otherwise it sets 1 only when the
                        // current label is custom or has label type 2.
                        doesRemove.element = if (TextUtils.equals(fromTab, "FLAGGED")
                                || TextUtils.equals(fromTab, "SENT")) {
                            0
                        } else {
                            val label = MailLabelManager.getInstance().getCurrentEntity()
                            if (label != null && (label.isCustomLabel() || label.getLabelType() == 2)) {
                                1
                            } else {
                                0
                            }
                        }
                    }
                    is ConditionalSwipeAction -> {
                        // A conditional action sets 0 when canRemove() is true or the list shows
                        // DRAFT, and 1 otherwise.
                        if (action.canRemove()
                                || TextUtils.equals(MailLabelManager.getInstance().getCurrentEntityId(), "DRAFT")) {
                            doesRemove.element = 0
                        } else {
                            doesRemove.element = 1
                        }
                    }
                }
                // The action itself runs only after the slide animation ends, through
                // SwipeRemoveAction.
                return SwipeRemoveAction(doesRemove, this, holder, action)
            }
            // Clears the opened flag so the rebound row is drawn closed.
            holder.getThread()?.setSwipeOpened(false)
            return null
        }
    }

    /**
     * Rebuilds both lists from scratch in setting order and keeps only types that
     * isActionAvailable allows for currentLabel. A null setting leaves both lists empty.
     */
    fun refreshSwipeActions() {
        rightActions.clear()
        leftActions.clear()
        // Example: a right setting of ARCHIVE, TRASH while the label is TRASH leaves only TRASH.
        slideAction?.right_slide_action?.forEach { type -> if (SwipeHolderProvider.isActionAvailable(currentLabel, type)) rightActions.add(type) }
        slideAction?.left_slide_action?.forEach { type -> if (SwipeHolderProvider.isActionAvailable(currentLabel, type)) leftActions.add(type) }
    }

    /**
     * Shared end point for menu taps and direct swipes: it closes any open row, then tells the
     * ThreadSwipeWatcher which action was applied to which thread.
     */
    override fun onSwipeActionClicked(action: SwipeAction) {
        // Runs before the watcher call, so the open row is already reset when the action is
        // reported.
        adapter.resetSwipedItem()
        action.getThread()?.apply {
            // Skipped when the action has no thread.
            Watchers.get(ThreadSwipeWatcher::class.java).onSwipeActionChanged(this, action)
        }
    }

    /**
     * Slides the row back and, in onPerform, clears the thread's opened flag and rebinds the
     * position so its drawn state matches.
     */
    private class SwipeMoveToOriginAction(private val holder: ThreadListItemHolder,
                                          private val controller: SettingSwipeController,
                                          private val position: Int) : SwipeResultActionMoveToOrigin() {
        /**
         * The parent runs first, then the row's state is cleared and the item is rebound.
         */
        override fun onPerform() {
            super.onPerform()
            holder.getThread()?.setSwipeOpened(false)
            controller.adapter.notifyItemChanged(position)
        }

        override fun onSlideAnimationEnd() {
            LarkLogger.markCallSite("modules/biz/mail/mail/",
                    "SettingSwipeController\$getSwipeItemActionOnFinish\$3", "259")
            Log.i(TAG, "SwipeResultActionMoveToOrigin onSlideAnimationEnd")
            super.onSlideAnimationEnd()
        }
    }

    /**
     * Takes the flag from the IntRef's value at construction time; changing the ref later has no
     * effect on this action.
     */
    private class SwipeRemoveAction(doesRemove: Ref.IntRef,
                                    private val controller: SettingSwipeController,
                                    private val holder: ThreadListItemHolder,
                                    private val action: SwipeAction) : SwipeResultAction(doesRemove.element) {

        /**
         * Clears the adapter's swiped row and the thread's opened flag as the result is applied.
         */
        override fun onPerform() {
            super.onPerform()
            controller.adapter.setSwipedHolder(null)
            holder.getThread()?.setSwipeOpened(false)
        }

        /**
         * The action is posted at low priority after the animation, so its effect on the list
         * starts after the slide ends.
         */
        override fun onSlideAnimationEnd() {
            LarkLogger.markCallSite("modules/biz/mail/mail/",
                    "SettingSwipeController\$getSwipeItemActionOnFinish\$4\$3", "314")
            Log.i(TAG, "SwipeResultActionMoveToOrigin onSlideAnimationEnd")
            super.onSlideAnimationEnd()
            // post to trigger swipe action after the slide animation
            MailThreadUtils.postToMainLowPriority(SwipeActionDispatchTask(controller, action))
        }
    }

    /**
     * Calls onSwipeActionClicked with the action on the main thread after the slide animation.
     */
    private class SwipeActionDispatchTask(val controller: SettingSwipeController,
                                          val action: SwipeAction) : Runnable {
        override fun run() {
            controller.onSwipeActionClicked(action)
        }
    }
}
