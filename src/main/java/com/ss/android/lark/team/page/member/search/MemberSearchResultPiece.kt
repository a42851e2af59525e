/*
 * Shows team-member search results as a list. Page mode, search results, the owner flag and the
 * selected members are combined into list items for the adapter. An empty list shows a no-result
 * tip with the query highlighted. Load-more comes from both the pull-up footer and a scroll
 * listener, and each forwards to searchViewModel.loadMore. Item callbacks look up the member in
 * the current search result and hand it to a MemberActionListener from pieceLookup, or to the
 * shared viewModel for selection. createView must run before onCreate's collectors, because they
 * touch the lateinit binding, failTipView and loadingDrawable.
 */
package com.ss.android.lark.team.page.member.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norriren.component.universe_design.drawable.LoadingDrawable
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.team.databinding.TeamMemberListBinding
import com.ss.android.lark.team.databinding.MemberListContentBinding
import com.ss.android.lark.team.entity.TeamMemberType
import com.ss.android.lark.team.entity.MemberSearchItem
import com.ss.android.lark.team.entity.UserTeamMember
import com.ss.android.lark.team.entity.GroupTeamMember
import com.ss.android.lark.team.entity.TeamMember
import com.ss.android.lark.team.page.member.BaseMemberPiece
import com.ss.android.lark.team.page.member.MemberPageMode
import com.ss.android.lark.team.page.member.MemberItemBuilder
import com.ss.android.lark.team.page.member.list.MemberListAdapter
import com.ss.android.lark.team.page.member.list.MemberListCallback
import com.ss.android.lark.team.page.member.list.MemberListItem
import com.ss.android.lark.team.page.member.piece.MemberActionListener
import com.ss.android.lark.ui.utils.UiColorUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.utils.HighlightUtils
import com.ss.android.lark.widget.ChatWindowPtrLoadingHeader
import com.ss.android.lark.widget.ptr.LKUIPtrDefaultHandler2
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout
import com.ss.android.lark.piece.utils.DimenUtils
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 成员搜索结果页 Piece。
 *
 * LoadMore 转发到 [MemberSearchViewModel.loadMore]。
 */
class MemberSearchResultPiece : BaseMemberPiece<MemberSearchResultPiece>(), MemberListCallback {

    /**
     * Assigned in createView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TeamMemberListBinding
    @JvmField
    val adapter: MemberListAdapter = MemberListAdapter(this)
    /**
     * Assigned at the end of initListView from the empty container's fail_tip view. It receives
     * the no-result text.
     */
    lateinit var failTipView: TextView
    lateinit var loadingDrawable: LoadingDrawable

    /**
     * Created on first access through provideViewModel. It is separate from the base piece's
     * viewModel, which holds page mode, owner flag and selection.
     */
    val searchViewModel: MemberSearchViewModel by lazy {
        provideViewModel(MemberSearchViewModel::class.java)
    }

    /**
     * initListView runs here, so failTipView and the list wiring exist once the view is created.
     * The loading drawable is tinted with a single primary fill color.
     */
    override fun createView(context: Context, layoutConfig: ViewGroup.MarginLayoutParams): View {
        val binding = TeamMemberListBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        val content = binding.memberList
        initListView(content)
        val icon = binding.loadingIcon
        val drawable = LoadingDrawable(context)
        drawable.setColors(intArrayOf(UiColorUtils.getColor(context, R.color.primary_fill_default)))
        loadingDrawable = drawable
        icon.setImageDrawable(drawable)
        return binding.root
    }

    override fun onCreate() {
        super.onCreate()
        // The combined flow emits again whenever any of the four sources changes, so a selection
        // change rebuilds every item. An empty result skips building. Eagerly starts collection at
        // once in this scope, with an empty list as the initial value.
        val searchItemsState = combine(
            viewModel.pageModeState,
            searchViewModel.searchResultState,
            viewModel.selfIsOwnerState,
            viewModel.selectedMembersState
        ) { mode, state, isSelfOwner, selected ->
            if (state.items.isEmpty()) emptyList()
            else buildSearchItems(mode, state, isSelfOwner, selected)
        }.stateIn(this, SharingStarted.Eagerly, emptyList())

        // The initial value is taken from searchItemsState's current value. The list counts as
        // empty when the result had no items and also when every item was filtered out by
        // isVisible.
        val isSearchEmptyState = searchItemsState
            .map { it.isEmpty() }
            .stateIn(this, SharingStarted.Eagerly, searchItemsState.value.isEmpty())

        // The query is turned into a StateFlow so that repeated equal queries do not re-emit. The
        // tip text is produced only when the built list is empty. Otherwise null is emitted, which
        // clears the tip.
        val errTipState = searchViewModel.searchResultState
            .map { it.query }
            .stateIn(this, SharingStarted.Eagerly, searchViewModel.searchResultState.value.query)
            .combine(isSearchEmptyState) { query, isEmpty ->
                if (isEmpty) buildNoResultText(query) else null
            }
            .stateIn(this, SharingStarted.Eagerly, null)

        // Each collector here runs only while the lifecycle is at least STARTED. It is cancelled
        // on stop and restarted from the latest StateFlow value on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                errTipState.collect { failTipView.text = it }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchItemsState.collect { adapter.submitList(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isSearchEmptyState.collect { binding.memberList.emptyContainer.isVisible = it }
            }
        }

        // The animation is started each time the lifecycle reaches STARTED. This block only calls
        // start and does not collect anything.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingDrawable.start()
            }
        }

        // The loading icon's visibility mirrors loadingState directly.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.loadingState.collect {
                    binding.loadingIcon.isVisible = it
                }
            }
        }
    }

    private fun initListView(content: MemberListContentBinding) {
        val context = content.root.context
        val loadMoreView = content.fullListPtrLayout
        val footerView = ChatWindowPtrLoadingHeader(loadMoreView.context)
        loadMoreView.setFooterView(footerView)
        loadMoreView.addPtrUIHandler(footerView)
        // Forces the view to spring back when loading completes. Horizontal drags are ignored so
        // they do not trigger the pull gesture.
        loadMoreView.setForceBackWhenComplete(true)
        loadMoreView.disableWhenHorizontalMove(true)
        loadMoreView.setPtrHandler(object : LKUIPtrDefaultHandler2() {
            // Pull-down refresh is deliberately inert; only the pull-up load-more path does work.
            override fun onRefreshBegin(frame: LKUIPtrFrameLayout) {
                // no op
            }

            // Load-more is allowed only when the view model reports more pages and the base
            // handler's own position check also passes.
            override fun checkCanDoLoadMore(frame: LKUIPtrFrameLayout, content: View, footer: View): Boolean {
                return hasMore() && super.checkCanDoLoadMore(frame, content, footer)
            }

            // Both this footer path and the scroll listener below end in searchViewModel.loadMore.
            override fun onLoadMoreBegin(frame: LKUIPtrFrameLayout) {
                loadMore()
            }
        })

        content.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        content.recyclerView.layoutManager = layoutManager
        content.recyclerView.adapter = adapter
        // Removing the item animator stops resubmitted lists from animating every rebuilt item.
        content.recyclerView.itemAnimator = null
        content.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires only on downward scrolls of more than 8 px, and only when the last visible
            // position plus one equals itemCount minus 3. For example, with 20 items it fires only
            // when position 16 is the last visible one. Because the check is an exact equality, a
            // fast scroll that skips past that position does not trigger it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 向下滑动接近列表底部时提前触发加载更多
                if (dy > 8 && searchViewModel.hasMoreState.value
                    && layoutManager.findLastVisibleItemPosition() + 1 == adapter.itemCount - 3
                ) {
                    loadMoreView.autoLoadMore()
                }
            }
        })

        failTipView = content.emptyContainer.findViewById(R.id.fail_tip)
    }

    /**
     * The query is substituted for the search_key placeholder. The highlight span runs from the
     * first to the last apostrophe in the formatted text and uses the info fill color.
     */
    fun buildNoResultText(query: String): CharSequence {
        val noResultText = UIHelper.mustacheFormat(R.string.Lark_Legacy_Noresult, "search_key", query) as CharSequence
        return HighlightUtils.highlight(
            noResultText,
            noResultText.indexOf("\'"),
            noResultText.lastIndexOf("\'"),
            query, UIHelper.getColor(R.color.function_info_fill_default)
        )
    }

    /**
     * Members hidden in the current mode are dropped. Users and groups go to their own builders,
     * and any other member type is dropped. The selected flag comes from the shared selection
     * list. Only group items receive the joined source-group names.
     */
    fun buildSearchItems(
        mode: MemberPageMode,
        state: MemberSearchState,
        isSelfOwner: Boolean,
        selected: List<TeamMember>
    ): List<MemberListItem> {
        return state.items.mapNotNull { searchItem ->
            val member = searchItem.member
            if (!MemberItemBuilder.isVisible(mode, member)) {
                return@mapNotNull null
            }
            when (member) {
                is UserTeamMember -> MemberItemBuilder.buildUserItem(
                    member,
                    viewModel.teamId,
                    hostContext(),
                    mode,
                    isSelfOwner,
                    MemberItemBuilder.selectedFor(selected, member)
                )
                is GroupTeamMember -> MemberItemBuilder.buildGroupItem(
                    member,
                    viewModel.teamId,
                    mode,
                    isSelfOwner,
                    MemberItemBuilder.selectedFor(selected, member),
                    buildGroupNames(searchItem, state)
                )
                else -> null
            }
        }
    }

    /**
     * Each groupId is resolved through state.chats, and ids with no chat entry are skipped. It
     * returns null when there are no ids or no names resolve. The second joinToString argument is
     * the prefix, so names A and B give prefix, then A, comma, B.
     */
    private fun buildGroupNames(searchItem: MemberSearchItem, state: MemberSearchState): String? {
        if (searchItem.groupIds.isEmpty()) return null
        val names = searchItem.groupIds
            .mapNotNull { groupId -> (state.chats[groupId])?.name }
        if (names.isEmpty()) return null
        val context = hostContext()
        return names.joinToString(
            DimenUtils.getString(R.string.Project_T_GroupNameComma, context),
            DimenUtils.getString(R.string.Project_T_GroupNameFrom, context)
        )
    }

    /**
     * Reads the current StateFlow value synchronously. Both the footer check and the scroll
     * listener rely on it.
     */
    fun hasMore(): Boolean = searchViewModel.hasMoreState.value

    fun loadMore() {
        searchViewModel.loadMore()
    }

    /**
     * Searches the current result items linearly by id and type. A miss, when the id no longer
     * appears in the latest result, is logged with the type ordinal and the click is ignored.
     */
    override fun onMemberClick(memberId: Long, memberType: TeamMemberType) {
        val member = searchViewModel.searchResultState.value.items
            .find { MemberItemBuilder.matches(it.member, memberId, memberType) }
            ?.member
        if (member == null) {
            Log.w(TAG, "find member failed,memberId:$memberId,type:${memberType.ordinal}")
            return
        }
        val actionListener = pieceLookup()?.find(MemberActionListener::class.java)
        actionListener?.onMemberClick(member)
    }

    /**
     * Only user members are forwarded. A matched group member is silently ignored.
     */
    override fun showUserDetail(memberId: Long, memberType: TeamMemberType) {
        val member = searchViewModel.searchResultState.value.items
            .find { MemberItemBuilder.matches(it.member, memberId, memberType) }
            ?.member
        if (member == null) {
            Log.w(TAG, "find member failed,memberId:$memberId,type:${memberType.ordinal}")
            return
        }
        if (member is UserTeamMember) {
            val actionListener = pieceLookup()?.find(MemberActionListener::class.java)
            actionListener?.showUserDetail(member)
        }
    }

    override fun showMemberMenu(memberId: Long, memberType: TeamMemberType) {
        // The mode is checked before the lookup, so the menu opens only in BrowseList mode.
        if (viewModel.pageModeState.value != MemberPageMode.BrowseList) return
        val member = searchViewModel.searchResultState.value.items
            .find { MemberItemBuilder.matches(it.member, memberId, memberType) }
            ?.member
        if (member == null) {
            Log.w(TAG, "find member failed,memberId:$memberId,type:${memberType.ordinal}")
            return
        }
        val actionListener = pieceLookup()?.find(MemberActionListener::class.java)
        actionListener?.showMemberMenu(member)
    }

    /**
     * Selection is written to the shared viewModel. Its selectedMembersState feeds back into the
     * combine in onCreate, which rebuilds the list items with the new selected flags.
     */
    override fun setMemberSelected(memberId: Long, memberType: TeamMemberType, selected: Boolean) {
        val member = searchViewModel.searchResultState.value.items
            .find { MemberItemBuilder.matches(it.member, memberId, memberType) }
            ?.member
        if (member == null) {
            Log.w(TAG, "find member failed,memberId:$memberId,type:${memberType.ordinal}")
            return
        }
        viewModel.updateMemberSelection(member, selected)
    }

    companion object {
        private const val TAG = "MemberSearchResultPiece"
    }
}
