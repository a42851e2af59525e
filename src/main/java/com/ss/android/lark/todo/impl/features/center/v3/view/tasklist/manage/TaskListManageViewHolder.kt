/*
 * Binds a TaskListDisplayItem to one task-list card. The card gets a background chosen from its
 * first/last flags, the list name, the owner's avatar and name when present, a row of section tags
 * fitted into half the window width, and an archived icon. Clicks are tracked and then open
 * TaskContainerListActivity. bind runs background, data and click setup in that order. Section
 * tags are TextViews built and measured before they are attached, so their widths can be compared
 * before addSectionView places them in task_list_sections_ll.
 */
package com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.StatusFilter.TaskContainerArchiveCategory
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.TabFilter.TaskContainerTabCategory
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norriren.component.universe_design.image.UDAvatar
import com.norriren.framework.section.utils.setVisible
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.entity.AvatarImage
import com.ss.android.lark.integrator.lancet.ViewCallMonitor
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.adapterhelper.viewholder.TaskBaseViewHolder
import com.ss.android.lark.todo.impl.features.chatlist.mvvm.TaskContainerListActivity
import com.ss.android.lark.todo.impl.framework.tracking.event.TaskListManageTracker
import com.ss.android.lark.todo.impl.utils.ColorResolver
import com.ss.android.lark.ui.util.UiColorUtils
import com.ss.android.lark.utils.UIHelper

/**
 * The archive and tab categories are used only for click tracking. The archived flag is reported
 * as true only for TASK_CONTAINER_ARCHIVED.
 */
class TaskListManageViewHolder(
    val view: View,
    val displayArchivedCategory: TaskContainerArchiveCategory,
    val displayTabCategory: TaskContainerTabCategory
) : TaskBaseViewHolder(view) {

    companion object {
        @JvmField
        @Suppress("CompanionObjectInExtension")
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(144794)
        }

        @JvmStatic
        fun removeAllSectionViews(layout: LinearLayout) {
            if (PatchProxy.proxy(arrayOf(layout), null, changeQuickRedirect, true, 335585).isSupported) return
            ViewCallMonitor.record("removeAllViews")
            layout.removeAllViews()
        }
    }

    override fun bind(entity: MultiItemEntity) {
        // When the patch proxy reports isSupported, the body is skipped; the other methods here
        // start with the same check.
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 335586).isSupported) return
        // Entities of any other type are ignored, and the row keeps whatever it showed before.
        if (entity !is TaskListDisplayItem) return
        val item = entity
        bindBackground(item)
        bindData(item)
        bindClickListener(item)
    }

    private fun bindClickListener(item: TaskListDisplayItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 335588).isSupported) return
        val taskListCell =
            view.findViewById<LinearLayout>(R.id.task_list_container_content)
        // Each bind installs a new listener that captures this item, so the click window restarts
        // on every rebind.
        taskListCell.setOnClickListener(object : View.OnClickListener {
            // Starts at 0, so the first click always passes the 500 ms check.
            private var lastClickTime: Long = 0
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 335583).isSupported) return
                val curClickTime = System.currentTimeMillis()
                val lastTime = lastClickTime
                // The time is stored before the check, so ignored clicks also extend the window.
                // After an accepted click at 1000 ms, clicks at 1400 and 1800 are both dropped
                // (400 ms gaps each).
                lastClickTime = curClickTime
                // Ignore clicks within 500 ms of the previous one
                if (curClickTime - lastTime < 500) {
                    return
                }
                // The click is tracked first, then the task list is opened.
                TaskListManageTracker.trackTaskListClick(
                    displayArchivedCategory == TaskContainerArchiveCategory.TASK_CONTAINER_ARCHIVED,
                    displayTabCategory,
                    item.taskListGuid
                )

                val context = view.context
                val intent = Intent(view.context, TaskContainerListActivity::class.java)
                // The guid travels to TaskContainerListActivity under the key task_container_guid.
                intent.putExtra("task_container_guid", item.taskListGuid)
                context.startActivity(intent)
            }
        })
    }

    private fun bindBackground(item: TaskListDisplayItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 335591).isSupported) return
        // A card that is both first and last gets task_dependent_item_round_selector; first only
        // gets the top drawable, last only the bottom one, and any other card the normal one. The
        // background is set on every bind, so a reused view never keeps an old one.
        when {
            item.isFirstItem && item.isLastItem -> view.findViewById<LinearLayout>(R.id.task_list_container_content)
                .background = ColorResolver.getDrawable(
                R.drawable.task_dependent_item_round_selector
            )
            item.isFirstItem && !item.isLastItem -> view.findViewById<LinearLayout>(R.id.task_list_container_content)
                .background = ColorResolver.getDrawable(
                R.drawable.task_list_manage_top_bg_selector
            )
            !item.isFirstItem && item.isLastItem -> view.findViewById<LinearLayout>(R.id.task_list_container_content)
                .background = ColorResolver.getDrawable(
                R.drawable.task_list_manage_bottom_bg_selector
            )
            else -> view.findViewById<LinearLayout>(R.id.task_list_container_content)
                .background = ColorResolver.getDrawable(
                R.drawable.task_list_manage_normal_selector
            )

        }
    }

    private fun bindData(item: TaskListDisplayItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 335590).isSupported) return
        view.findViewById<TextView>(R.id.task_list_name).text = item.taskListName
        // Without an owner, both avatar and name are hidden. Otherwise the avatar loads at 20 dp
        // square behind a fill_tag colour placeholder.
        item.taskListOwner?.let {
            val dp2px = UiColorUtils.dp2px(view.context, 20f)
            val image = AvatarImage.Builder
                .obtain(it.avatar_key, it.user_id, dp2px, dp2px)
                .build()
            ImageLoader.with(view.context)
                .load(image)
                .placeholder(
                    ColorDrawable(
                        UIUtils.getColor(view.context, R.color.fill_tag)
                    )
                )
                .override(dp2px, dp2px)
                .into(view.findViewById<UDAvatar>(R.id.task_list_owner_avatar))
            view.findViewById<TextView>(R.id.task_list_owner_name).text = it.name
            view.findViewById<UDAvatar>(R.id.task_list_owner_avatar).setVisible(true)
            view.findViewById<TextView>(R.id.task_list_owner_name).setVisible(true)
        } ?: run {
            view.findViewById<UDAvatar>(R.id.task_list_owner_avatar).setVisible(false)
            view.findViewById<TextView>(R.id.task_list_owner_name).setVisible(false)
        }
        // The divider and section row show only when at least one section exists. With no sections
        // the old tags are not removed, only hidden.
        view.findViewById<View>(R.id.task_info_divider).setVisible(item.taskListSections.size > 0)
        view.findViewById<LinearLayout>(R.id.task_list_sections_ll).setVisible(item.taskListSections.size > 0)
        if (item.taskListSections.size > 0) {
            // Holders are reused, so tags from an earlier bind are cleared before new ones are
            // added.
            removeAllSectionViews(view.findViewById(R.id.task_list_sections_ll))
            when {
                item.taskListSections.size == 1 -> {
                    addSectionView(createSectionTextView(view.context, getSectionNameOrDefault(item.taskListSections[0].name)))
                }
                item.taskListSections.size > 1 -> {
                    // Show sections while they fit in half the window width, then a "+N" tag for the rest
                    val maxWidth = UIHelper.getWindowWidth(view.context) / 2
                    val spec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY)
                    // An EXACTLY spec makes measuredWidth equal maxWidth, so canWidth starts at
                    // half the window width.
                    view.findViewById<LinearLayout>(R.id.task_list_sections_ll).measure(spec, spec)
                    var canWidth = view.findViewById<LinearLayout>(R.id.task_list_sections_ll).measuredWidth
                    // For each tag i: if it is wider than canWidth, or is the last tag, it is
                    // added and the loop stops. Otherwise remainWidth is what is left after tag i
                    // and two 4 dp gaps. If tag i+1 fits there, tag i is added and the loop goes
                    // on. If a count tag fits instead, tag i and that count are added. If not,
                    // only a larger count replaces tag i.
                    for (i in item.taskListSections.indices) {
                        val sectionTextView = createSectionTextView(view.context, getSectionNameOrDefault(item.taskListSections[i].name))
                        if (canWidth < sectionTextView.measuredWidth || i == item.taskListSections.size - 1) {
                            addSectionView(sectionTextView)
                            break
                        }
                        val keepThreeSectionTextView =
                            createSectionTextView(view.context, getSectionNameOrDefault(item.taskListSections[i + 1].name))
                        val textView =
                            createSectionTextView(view.context, "+${item.taskListSections.size - i - 1}")
                        val textView2 =
                            createSectionTextView(view.context, "+${item.taskListSections.size - i}")
                        val keepOneSectionTextViewAndCountTextView = textView.measuredWidth
                        val remainWidth =
                            canWidth - sectionTextView.measuredWidth - UIUtils.dp2px(view.context, 4f) * 2

                        if (remainWidth >= keepThreeSectionTextView.measuredWidth) {
                            addSectionView(sectionTextView)
                            // One 4 dp gap is subtracted, matching the start margin addSectionView
                            // gives each tag.
                            canWidth -= (sectionTextView.measuredWidth + UIUtils.dp2px(view.context, 4f))
                        } else if (remainWidth >= keepOneSectionTextViewAndCountTextView) {
                            addSectionView(sectionTextView)
                            addSectionView(textView)
                            break
                        } else {
                            addSectionView(textView2)
                            break
                        }
                    }
                }
            }
        }

        // The archived icon follows the item's archived flag on every bind.
        view.findViewById<AppCompatImageView>(R.id.task_list_archived_img).setVisible(item.taskListArchived)

    }

    private fun addSectionView(sectionView: TextView) {
        if (PatchProxy.proxy(arrayOf(sectionView), this, changeQuickRedirect, false, 335589).isSupported) return
        val layout = view.findViewById<LinearLayout>(R.id.task_list_sections_ll)
        // Each tag is 18 dp high and wraps its width, with a 4 dp start margin. The fitting math
        // in bindData assumes this margin.
        val layoutChildViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            UIUtils.dp2px(view.context, 18f)
        )
        layoutChildViewParams.marginStart = UIUtils.dp2px(view.context, 4f)
        layout.addView(sectionView, layoutChildViewParams)
    }

    private fun createSectionTextView(context: Context, title: String): TextView {
        val proxy = PatchProxy.proxy(arrayOf(context, title), this, changeQuickRedirect, false, 335587)
        if (proxy.isSupported) return proxy.result as TextView
        // An UNSPECIFIED spec in both directions lets the TextView take its natural size, capped
        // by its 120 dp maxWidth. This gives a usable measuredWidth before the view is attached.
        val spec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.background = ColorResolver.getDrawable(R.drawable.bg_task_list_manage_section)
        textView.maxWidth = UIUtils.dp2px(context, 120f)
        textView.setPadding(UIUtils.dp2px(context, 4f), 0, UIUtils.dp2px(view.context, 4f), 0)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(
            ColorResolver.getColor(R.color.text_caption)
        )
        textView.text = title
        textView.measure(spec, spec)
        return textView
    }

    private fun getSectionNameOrDefault(name: String): String {
        val proxy = PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 335584)
        if (proxy.isSupported) return proxy.result as String
        // Names that are empty or only whitespace become the localized untitled-section title.
        // Other names are returned as given, without trimming.
        if (name.trim().isNotEmpty()) return name
        return ColorResolver.getString(R.string.Todo_New_UntitledSection_Title)
    }

}
