/*
 * Hosts the member page's two pieces, a title and the search results, and stacks them in a
 * vertical column around a search box. It acts as each piece's Host: it hands out its context,
 * finish and startActivityForResult, and it builds view models through one provider whose factory
 * passes the team id to the page and search view models. Every change to the box's text starts a
 * new search. Lifecycle events are forwarded to each piece, and results from started activities
 * are offered to the pieces in order until one takes them.
 */
package com.ss.android.lark.team.page.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.team.TeamNavigator
import com.ss.android.lark.team.page.member.piece.MemberTitlePiece
import com.ss.android.lark.team.page.member.search.MemberSearchResultPiece
import com.ss.android.lark.team.page.member.search.MemberSearchViewModel

/**
 * A team's member page: the title bar, a search box, and the members that match the search. The
 * team comes in extra "team_id".
 */
class MemberPageActivity : FragmentActivity(), BaseMemberPiece.Host {
    /**
     * A missing extra gives team id 0; being lazy, it is read on first use, after the intent is
     * set.
     */
    private val teamId by lazy { intent.getLongExtra(TeamNavigator.EXTRA_TEAM_ID, 0L) }
    val pieces: List<BaseMemberPiece<*>> = listOf(MemberTitlePiece(), MemberSearchResultPiece())

    private val viewModelProvider by lazy {
        // The factory is needed because both view models take the team id in their constructor;
        // any other class must have a no-argument constructor for newInstance.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                MemberPageViewModel::class.java -> MemberPageViewModel(teamId) as T
                MemberSearchViewModel::class.java -> MemberSearchViewModel(teamId) as T
                else -> modelClass.newInstance()
            }
        })
    }

    override val hostContext: Context
        get() = this

    /**
     * The provider keeps one instance per class for this activity, so every piece reading
     * viewModel sees the same MemberPageViewModel.
     */
    override val pageViewModel: MemberPageViewModel
        get() = provideViewModel(MemberPageViewModel::class.java)

    override fun finishPage() = finish()

    override fun <V : ViewModel> provideViewModel(cls: Class<V>): V = viewModelProvider.get(cls)

    /**
     * The activity is checked after the pieces, so a piece implementing the same interface wins;
     * with no match the result is null.
     */
    override fun <L> find(cls: Class<L>): L? = (pieces + this).firstOrNull { cls.isInstance(it) }?.let(cls::cast)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        val searchBox = EditText(this)
        searchBox.setSingleLine(true)
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                provideViewModel(MemberSearchViewModel::class.java).search(s.toString())
            }
        })
        // Destructuring relies on the order in pieces: the first is the title, the second the
        // results. host must be set before createView, since pieces reach context and view models
        // through it.
        val (title, results) = pieces
        title.host = this
        results.host = this
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        column.addView(title.createView(this, ViewGroup.MarginLayoutParams(match, wrap)))
        column.addView(searchBox)
        // Height 0 with weight 1 lets the results fill whatever height the title and the search
        // box leave.
        column.addView(results.createView(this, ViewGroup.MarginLayoutParams(match, 0)), LinearLayout.LayoutParams(match, 0, 1f))
        setContentView(column)
        // Runs after the views are built and set as content, so pieces can rely on their views
        // existing.
        pieces.forEach { it.onCreate() }
        // Each later event moves every piece to that event's target state; ON_DESTROY ends the
        // pieces' coroutines through moveTo.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            pieces.forEach { it.moveTo(event.targetState) }
        })
        pageViewModel.refreshMemberList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // firstOrNull stops at the first piece that returns true, so later pieces never see that
        // result.
        pieces.firstOrNull { it.onActivityResult(requestCode, resultCode, data) }
    }
}
