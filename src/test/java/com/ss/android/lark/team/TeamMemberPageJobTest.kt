/*
 * Checks the team member page against canned SDK answers. Handlers registered on the Sdk instance
 * answer the get-members and search-members commands with encoded protobuf responses. The test
 * opens the activity for team 9 and polls until the title bar shows the member count. It then
 * types into the search box and polls until the search result piece's adapter holds the matching
 * members. The handlers live on the Sdk instance rather than on the test, so stop removes both
 * after each test.
 */
package com.ss.android.lark.team

import android.content.Intent
import android.widget.EditText
import android.view.ViewGroup
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.team.v1.GetTeamMembersResponse
import com.bytedance.lark.pb.team.v1.SearchTeamMembersRequest
import com.bytedance.lark.pb.team.v1.SearchTeamMembersResponse
import com.bytedance.lark.pb.team.v1.Team
import com.bytedance.lark.pb.team.v1.TeamMember
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.team.page.member.MemberPageActivity
import com.ss.android.lark.team.page.member.piece.MemberTitlePiece
import com.ss.android.lark.team.page.member.search.MemberSearchResultPiece
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The team member page: its title counts the members; typing searches them. */
@RunWith(RobolectricTestRunner::class)
class TeamMemberPageJobTest {
    /**
     * Unregisters both commands after every test, so a handler left from this test cannot answer
     * another test's request.
     */
    @After
    fun stop() = listOf(Command.GET_TEAM_MEMBERS, Command.SEARCH_TEAM_MEMBERS).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Both handlers build their members with this helper, so the ids and names in the member list
     * and in the search results agree.
     */
    private fun user(id: Long, name: String) = TeamMember.Builder().id(id).type(TeamMember.Type.USER).name(name).build()

    @Test
    fun titleCountsMembersAndSearchListsMatches() {
        val sdk = Sdk.getInstance()
        // The team's member_count and the length of the members list are both 3, the number the
        // title is expected to show.
        sdk.registerHandler(Command.GET_TEAM_MEMBERS) {
            GetTeamMembersResponse.Builder()
                .team(Team.Builder().id(9L).name("Design").member_count(3).is_manageable(false).build())
                .members(listOf(user(1, "Alice"), user(2, "Bob"), user(3, "Carol")))
                .self_is_owner(false)
                .build().encode()
        }
        // Reads the query from the decoded request and keeps every member whose name contains it,
        // ignoring case. For "ar" only "Carol" matches; "Alice" and "Bob" do not.
        sdk.registerHandler(Command.SEARCH_TEAM_MEMBERS) { bytes ->
            val query = SearchTeamMembersRequest.ADAPTER.decode(bytes).query
            val all = listOf(user(1, "Alice"), user(2, "Bob"), user(3, "Carol"))
            SearchTeamMembersResponse.Builder()
                .items(all.filter { it.name.contains(query, ignoreCase = true) }.map { SearchTeamMembersResponse.Item.Builder().member(it).build() })
                .has_more(false).build().encode()
        }
        // The team_id extra, 9, matches the id of the Team in the canned answer.
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberPageActivity::class.java).putExtra("team_id", 9L)
        val page = Robolectric.buildActivity(MemberPageActivity::class.java, intent).setup().get()
        // single() fails the test unless the page holds exactly one title piece.
        val title = page.pieces.filterIsInstance<MemberTitlePiece>().single().titleBar
        // The answer arrives asynchronously, so the test polls. texts collects every TextView
        // string in the title bar, whatever its nesting.
        waitUntil { "Team members (3)" in texts(title) }

        ((page.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as EditText).setText("ar")
        // The setText above goes to the search box, found by position as the second child of the
        // content root's first view; that text change is what starts the search.
        val results = page.pieces.filterIsInstance<MemberSearchResultPiece>().single().adapter
        // Results arrive asynchronously; waiting for a non-empty list keeps the assertion from
        // reading the list before the search answer lands.
        waitUntil { results.currentList.isNotEmpty() }
        // Only "Carol" contains "ar", as traced in the search handler.
        assertEquals(listOf("Carol"), results.currentList.map { it.title })
    }

    /**
     * Walks the view tree depth-first in child order and returns the text of every TextView,
     * including subclasses such as EditText. Views that are neither TextViews nor groups add
     * nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
