/*
 * Builds the task detail page in onCreate in a fixed order: layout, the DetailItem view model, the
 * section manager over its state, then view models, adapter sections, view sections and plain
 * sections, then the assignee and follower fragments, and finally the load. Sections get their
 * views through a cache, so a view passed to two factories is looked up once. The user-link event
 * opens a profile through the to-do dependency. Each new task data refreshes both fragments.
 * onDestroy tears the manager down before the activity itself.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norriren.framework.section.SectionContext
import com.norriren.framework.section.SectionManager
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.dependency.TodoDependencyHolder
import com.ss.android.lark.todo.impl.features.detail.comment.CommentSection
import com.ss.android.lark.todo.impl.features.detail.sections.AttachmentAdapter
import com.ss.android.lark.todo.impl.features.detail.sections.CustomFieldsAdapter
import com.ss.android.lark.todo.impl.features.detail.sections.SubtaskAdapter
import com.ss.android.lark.todo.impl.features.detail.sections.TaskListsAdapter
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState
import com.ss.android.lark.todo.impl.features.detail.viewmodel.UserLinkTarget
import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * The detail page of a task: its sections and view models, built by their factories on the
 * page's layout, show the task that the page is opened with (extra [DetailItem.KEY_TODO_GUID]).
 */
class TodoDetailActivity : BaseFragmentActivity() {
    /**
     * Keyed by view id. Only found views are stored, so an id with no view is searched again on
     * every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Created with the activity, before onCreate runs.
     */
    val taskListsAdapter: TaskListsAdapter = TaskListsAdapterProvider()

    lateinit var detailItem: DetailItem
        private set

    lateinit var sectionManager: SectionManager<DetailState, DetailItem>
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because every view(...) call below looks its id up in this layout.
        setContentView(R.layout.todo_detail_activity)
        // Through ViewModelProvider, the same DetailItem survives a configuration change, while
        // the section manager and all sections are rebuilt on each onCreate.
        detailItem = ViewModelProvider(this, DetailViewModelFactory(this)).get(DetailItem::class.java)
        val host = SectionManagerContext(this)
        sectionManager = SectionManager(host, detailItem.stateLiveData, detailItem)
        // A dispatched EVENT_USER_LINK whose payload is not a UserLinkTarget is ignored.
        sectionManager.dispatcher.register(EVENT_USER_LINK) { target ->
            (target as? UserLinkTarget)?.let {
                TodoDependencyHolder.instance().messengerModuleDependency().openProfile(this, it.userId)
            }
        }
        // The factories are added one by one in list order, all before any section below is added.
        listOf(
            TodoEditViewModelFactory, SummaryViewModelFactory, TimeViewModelFactory, ReminderViewModelFactory,
            RepeatViewModelFactory, AttachmentViewModelFactory, BottomContainerViewModelFactory, CommentListSectionFactory,
            AncestorViewModelFactory, AssigneeViewModelFactory, DetailSectionViewModelFactory, HistorySectionFactory,
            ProgressViewModelFactory, SubtaskViewModelFactory
        ).forEach { sectionManager.addViewModel(it) }
        sectionManager.addAdapterSection(DetailSectionAdapterFactory)
        sectionManager.addAdapterSection(DetailSectionWrapperFactory)

        // Kept in locals because SubtaskAddSectionFactory receives these same two views as well.
        val summaryView = view(R.id.todo_detail_summary)
        val descriptionView = view(R.id.todo_detail_description)
        sectionManager.addViewSection(SummarySectionFactory(summaryView))
        sectionManager.addViewSection(DescriptionSectionFactory(descriptionView))
        sectionManager.addViewSection(TimeSectionFactory(view(R.id.todo_detail_time)))
        sectionManager.addViewSection(CustomFieldsSectionFactory(view(R.id.todo_detail_custom_fields_header), view(R.id.todo_detail_custom_fields_more), CustomFieldsAdapter()))
        sectionManager.addViewSection(SubtaskAddSectionFactory(summaryView, descriptionView, this, view(R.id.todo_detail_subtask_add)))
        sectionManager.addViewSection(TaskListsAddSectionFactory(view(R.id.todo_detail_task_lists_add_first), view(R.id.todo_detail_task_lists_add_last), this))

        sectionManager.addSection(AssigneeSectionFactory(view(R.id.todo_detail_assignee), view(R.id.todo_detail_collaborator_warnings)))
        sectionManager.addSection(FollowerSectionFactory(view(R.id.todo_detail_follower)))
        sectionManager.addSection(OriginSectionFactory(view(R.id.todo_detail_origin)))
        sectionManager.addSection(MessageMergeSectionFactory(view(R.id.todo_detail_message_merge)))
        sectionManager.addSection(AncestorsSectionFactory(view(R.id.todo_detail_ancestors)))
        sectionManager.addSection(AttachmentAddSectionFactory(view(R.id.todo_detail_attachment_add), view(R.id.todo_detail_attachment_bottom_add), AttachmentAdapter()))
        sectionManager.addSection(SubtaskSectionFactory(view(R.id.todo_detail_subtask_progress), view(R.id.todo_detail_subtask_add), SubtaskAdapter(), this))
        sectionManager.addSection(CommentTitleSectionFactory(view(R.id.todo_detail_comment_title)))
        sectionManager.addSection(CommentSection2Factory)
        sectionManager.addSection(DetailInfoSectionFactory)
        // This comment section gets its own SectionContext, built over the same host and state
        // live data.
        sectionManager.addSection(ExistingCommentSectionFactory(CommentSection(SectionContext(host, detailItem.stateLiveData))))

        val assigneeFragment = AssigneeFragFactory()
        val followerFragment = FollowerFragFactory()
        // commitNow attaches both fragments synchronously, so they are added before the observer
        // is registered and loading starts.
        supportFragmentManager.beginTransaction()
            .add(R.id.todo_detail_assignee_list, assigneeFragment)
            .add(R.id.todo_detail_follower_list, followerFragment)
            .commitNow()
        // Each new task data value runs a refresh for both the assignee fragment and the follower
        // fragment, and the observer is bound to this activity's lifecycle.
        detailItem.todoDataLiveData.observe(this) {
            AssigneeRefreshTask(assigneeFragment, this).run()
            AssigneeRefreshTask(followerFragment, this).run()
        }
        // Loading starts last, once every section and the observer are in place.
        detailItem.load()
    }

    override fun onDestroy() {
        // The manager is destroyed first, while the activity is still alive.
        sectionManager.destroy()
        super.onDestroy()
    }

    /**
     * Null until the first task data arrives.
     */
    fun getDetailData(): TodoData? = detailItem.todoDataLiveData.value

    /** A view of the layout, looked up once. */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private fun view(id: Int): View = findCachedViewById(id)!!

    companion object {
        /** The event of a tapped user name, with its UserLinkTarget. */
        const val EVENT_USER_LINK = 603
    }
}
