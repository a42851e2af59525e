/*
 * Shows a list of TabActionItem rows as clickable text. Items arrive through submitList2 into an
 * AsyncListDiffer, which diffs them with DifferCallback and updates the adapter; the count,
 * lookups and binding all read the differ's currentList. Binding colors the title by isEnabled,
 * picks a rounded background from the row's position and attaches an ActionClickListener, which
 * either shows a toast or runs the item's action and tells the listener. The context is taken in
 * onAttachedToRecyclerView, so the adapter must be attached before rows are created or bound. Many
 * methods first ask PatchProxy.proxy and, when it reports isSupported, return its result or return
 * early instead of running their own body.
 */
package com.ss.android.lark.tab.manager.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import butterknife.internal.Utils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.UIUtils
import com.norriren.framework.utils.diff.DiffHelper
import com.ss.android.lark.base.adapter.LarkRecyclerViewBaseAdapter
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.manager.model.TabActionItem
import com.ss.android.lark.utils.UIHelper

/**
 * listener may be null, in which case clicks on enabled items only run the action; dependency is
 * read at click time to choose the toast.
 */
class TabActionListAdapter(
    val listener: ActionCallback?,
    val dependency: ChatProvider
) : LarkRecyclerViewBaseAdapter<RecyclerView.ViewHolder, Any>() {
    interface ActionCallback {
        fun onAction()
    }

    interface ChatProvider {
        val chat: Chat?
    }

    /**
     * AsyncListDiffer calls areItemsTheSame to match rows across lists and areContentsTheSame to
     * decide whether a matched row needs rebinding. Both delegate to DiffHelper unless PatchProxy
     * supplies the answer, and the cast throws if that answer is not a Boolean.
     */
    private class DifferCallback : DiffUtil.ItemCallback<TabActionItem>() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141408)
            }
        }

        private fun isSameContent(oldItem: TabActionItem, newItem: TabActionItem): Boolean {
            val proxy =
                PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 326344)
            return (if (proxy.isSupported) proxy.result else DiffHelper.areContentsSame(
                oldItem,
                newItem
            )) as Boolean
        }

        private fun isSameItem(oldItem: TabActionItem, newItem: TabActionItem): Boolean {
            val proxy =
                PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 326345)
            return (if (proxy.isSupported) proxy.result else DiffHelper.areItemsSame(
                oldItem,
                newItem
            )) as Boolean
        }

        override fun areItemsTheSame(oldItem: TabActionItem, newItem: TabActionItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: TabActionItem, newItem: TabActionItem): Boolean {
            return isSameContent(oldItem, newItem)
        }
    }

    /**
     * mText is filled when ButterKnife.bind runs the binding class below, which looks up R.id.text
     * in itemView.
     */
    class ActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141402)
            }
        }

        @JvmField
        @BindView(13023)
        var mText: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Throws UninitializedPropertyAccessException once mText is null, for example after the
         * binding's unbind.
         */
        val text: TextView
            get() {
                val proxy =
                    PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326342)
                return (if (proxy.isSupported) proxy.result
                else mText ?: throw UninitializedPropertyAccessException("lateinit property mText has not been initialized")) as TextView
            }
    }

    class ActionItemViewHolder_ViewBinding(target: ActionItemViewHolder, source: View) :
        Unbinder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141403)
            }
        }

        /**
         * Non-null until unbind; a second unbind finds it null and throws IllegalStateException.
         */
        private var target: ActionItemViewHolder?

        override fun unbind() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326343).isSupported) {
                return
            }
            val target: ActionItemViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null
            target.mText = null
        }

        init {
            this.target = target
            target.mText = Utils.findRequiredViewAsType(
                source,
                R.id.text,
                "field 'mText'",
                TextView::class.java
            )
        }
    }

    /**
     * Holds the item captured at the last bind, so a click acts on that item until the row is
     * rebound.
     */
    class ActionClickListener(
        private val item: TabActionItem,
        private val adapter: TabActionListAdapter
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141406)
            }
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 326347).isSupported) {
                return
            }
            // A disabled item only shows a toast: a non-null frozen chat selects
            // Lark_IM_CantCompleteActionBecauseGrpDisbanded_Toast, and a null or unfrozen chat
            // selects Lark_IM_Tabs_OnlyOwnerAdminCanManageTabsEnabled_Text.
            if (!item.isEnabled) {
                val context = adapter.context
                val chat = adapter.dependency.chat
                UDToast.show(
                    context,
                    if (chat != null && chat.isFrozen) R.string.Lark_IM_CantCompleteActionBecauseGrpDisbanded_Toast else R.string.Lark_IM_Tabs_OnlyOwnerAdminCanManageTabsEnabled_Text
                )
                return
            }
            // The action runs before the listener is told, and the listener is skipped when it is
            // null.
            item.action(1)
            val callback = adapter.listener
            callback?.onAction()
        }
    }

    /**
     * Set in onAttachedToRecyclerView; reading it earlier, as bindItem, createActionItemViewHolder
     * and clicks do, throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Created on first access under a lock and bound to this adapter, so finished diffs are
     * dispatched to it as notify calls.
     */
    private val differLazy: Lazy<AsyncListDiffer<TabActionItem>> =
        lazy<AsyncListDiffer<TabActionItem>>(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    326346
                )
            (if (proxy.isSupported) proxy.result else AsyncListDiffer<TabActionItem>(
                this, DifferCallback()
            )) as AsyncListDiffer<TabActionItem>
        }

    private val differ: AsyncListDiffer<TabActionItem>
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0),
                    this, changeQuickRedirect, false, 326353
                )
            return (if (proxy.isSupported) proxy.result else differLazy.value) as AsyncListDiffer<TabActionItem>
        }

    /**
     * currentList changes only once a submitted diff has finished, so the count may briefly lag
     * behind the last submitList2 call.
     */
    override fun getItemCount(): Int {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 326356
            )
        return (if (proxy.isSupported) proxy.result else differ.currentList.size) as Int
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the list.
     */
    fun getActionItem(position: Int): TabActionItem {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(position),
                this, changeQuickRedirect, false, 326350
            )
        return (if (proxy.isSupported) proxy.result else differ.currentList[position]) as TabActionItem
    }

    override fun getItem(position: Int): Any {
        return getActionItem(position)
    }

    /**
     * The row id is the item's own getId(), so it stays tied to the item rather than to its
     * position.
     */
    override fun getItemId(position: Int): Long {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(position),
                this, changeQuickRedirect, false, 326349
            )
        return (if (proxy.isSupported) proxy.result else getActionItem(position).getId()) as Long
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 326348).isSupported) {
            return
        }
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * AsyncListDiffer ignores a resubmission of the same list instance, so callers need a new list
     * to trigger an update; a newer submission supersedes one that is still being diffed.
     */
    fun submitList2(collection: List<TabActionItem>) {
        if (PatchProxy.proxy(arrayOf<Any>(collection), this, changeQuickRedirect, false, 326357).isSupported) {
            return
        }
        differ.submitList(collection)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ActionItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ActionItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createActionItemViewHolder(parent, viewType)
    }

    fun bindItem(holder: ActionItemViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 326354).isSupported) {
            return
        }
        val item = differ.currentList[position]
        holder.text.setText(item.getTitle())
        val color = if (item.isEnabled) UIUtils.getColor(
            context,
            R.color.text_title
        ) else UIUtils.getColor(context, R.color.text_disabled)
        holder.text.setTextColor(color)
        // With three items, position 0 gets the first background, 1 the plain one and 2 the last;
        // a lone item gets the single background.
        holder.itemView.background = UIHelper.getDrawable(
            if (itemCount == 1 && position == 0) R.drawable.bg_chat_tab_order_item_single
            else if (position == 0) R.drawable.bg_chat_tab_order_item_first
            else if (position == itemCount - 1) R.drawable.bg_chat_tab_order_item_last
            else R.drawable.bg_chat_tab_order_item
        )
        // A new listener is set on every bind, replacing the one left from the view's previous
        // item.
        holder.itemView.setOnClickListener(ActionClickListener(item, this))
    }

    fun createActionItemViewHolder(parent: ViewGroup, viewType: Int): ActionItemViewHolder {
        val proxy =
            PatchProxy.proxy(arrayOf(parent, viewType),
                this, changeQuickRedirect, false, 326351
            )
        if (proxy.isSupported) {
            return proxy.result as ActionItemViewHolder
        }
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the view to its
        // parent.
        val itemView = inflateView(
            LayoutInflater.from(context),
            R.layout.view_chat_tab_action_item, parent, false
        )
        return ActionItemViewHolder(itemView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141401)
        }

        /**
         * Inflates like LayoutInflater.inflate, but records the start time and, after inflating,
         * hands it to InflateTracer together with the layout id, the view and the inflater.
         */
        @JvmStatic
        fun inflateView(
            inflater: LayoutInflater,
            i: Int,
            viewGroup: ViewGroup?,
            z: Boolean
        ): View {
            val proxy =
                PatchProxy.proxy(arrayOf(inflater, i, viewGroup, z), null, changeQuickRedirect, true, 326352)
            if (proxy.isSupported) {
                return proxy.result as View
            }
            val currentTimeMillis = System.currentTimeMillis()
            val inflate = inflater.inflate(i, viewGroup, z)
            InflateTracer.onInflate(currentTimeMillis, i, inflate, inflater)
            return inflate
        }
    }
}
