/*
 * Builds the member page's title bar and keeps it in step with the view model. In onCreate, the
 * view model's state flows are turned into three derived StateFlows: page mode picks a back arrow
 * or a cancel label, mode plus member count picks the title text, and mode, team manageability,
 * member list size and selection pick one right-side action coded as an integer. Each derived
 * value is applied to the bar while the page is at least started. The right actions call back into
 * the view model to switch mode, open the add page with request code 1, or confirm removal of the
 * selected members. titleBar is assigned only in createView, so every method touching it needs
 * createView to have run first.
 */
package com.ss.android.lark.team.page.member.piece

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.piece.utils.DimenUtils
import com.ss.android.lark.team.TeamNavigator
import com.ss.android.lark.team.page.member.BaseMemberPiece
import com.ss.android.lark.team.page.member.MemberPageMode
import com.ss.android.lark.team.stastics.TeamStatistics
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.CommonTitleBarConstants
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.UIHelper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MemberTitlePiece : BaseMemberPiece<MemberTitlePiece>() {

    /**
     * Declared lateinit, so reading it before createView throws instead of returning null.
     */
    lateinit var titleBar: CommonTitleBar

    /**
     * The action is built on first use, so context() is only read once an action is first added.
     * The same instance is then reused each time updateRightActions rebuilds the bar.
     */
    private val addMemberRightAction: IActionTitlebar.Action by lazy {
        val actionTitle = DimenUtils.getString(R.string.Lark_Legacy_Add, context())
        object : IActionTitlebar.TextAction(actionTitle, R.color.add_action) {
            override fun performAction(view: View) {
                openAddMemberPage()
            }
        }
    }

    private val removeMemberRightAction: IActionTitlebar.Action by lazy {
        val actionTitle = DimenUtils.getString(R.string.Lark_Legacy_Remove, context())
        object : IActionTitlebar.TextAction(actionTitle, R.color.remove_action) {
            override fun performAction(view: View) {
                showRemoveMembersDialog()
            }
        }
    }

    /**
     * Tapping the icon only switches the view model to RemoveMember. The visible action then
     * changes through the stateFlow pipeline in onCreate, not here.
     */
    private val moreRightAction: IActionTitlebar.Action by lazy {
        val context = context()
        val iconDrawable = UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_more_outlined, ContextCompat.getColor(context, R.color.icon_n1))
        object : IActionTitlebar.ImageAction(iconDrawable) {
            override fun performAction(view: View) {
                viewModel.switchMode(MemberPageMode.RemoveMember)
            }
        }
    }

    /**
     * Decides whether cancel returns to BrowseList or closes the page. Nothing in this class sets
     * it, so it stays false unless it is set from outside.
     */
    var isSelectMode = false

    override fun createView(context: Context, layoutConfig: ViewGroup.MarginLayoutParams): View {
        titleBar = CommonTitleBar(context)
        return titleBar
    }

    // 2: cancel button, anything else: back button
    fun setTitleMode(mode: Int) {
        // The values come from backStateFlow: 2 for RemoveMember and 1 for BrowseList or
        // TransferOwner.
        if (mode == 2) {
            bindCancelButton()
        } else {
            bindBackButton()
        }
    }

    private fun bindBackButton() {
        // Clears any label left by bindCancelButton, so the bar does not show the cancel text next
        // to the arrow.
        titleBar.setLeftText("")
        titleBar.setLeftImageResource(
            CommonTitleBarConstants.ICON_BACK
        )
        titleBar.setLeftClickListener {
            finish()
            // reportTransferOwner reads pageModeState at the moment of the tap, so the report is
            // sent only if the page was in TransferOwner then.
            reportTransferOwner()
        }
    }

    private fun bindCancelButton() {
        // Removes the back arrow, so only the cancel text remains on the left.
        titleBar.setLeftImageDrawable(null)
        titleBar.setLeftText(R.string.Lark_Group_Cancel)
        titleBar.setLeftClickListener {
            if (isSelectMode) {
                viewModel.switchMode(MemberPageMode.BrowseList)
            } else {
                finish()
            }
        }
    }

    /**
     * Request code 1 is the one passed by openAddMemberPage. It counts as handled even when the
     * result is not OK, and the list is refreshed only on RESULT_OK, so a canceled add page
     * triggers no reload. Other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshMemberList()
            }
        } else {
            return super.onActivityResult(requestCode, resultCode, data)
        }
        return true
    }

    fun openAddMemberPage() {
        lifecycleScope.launch {
            // Takes a snapshot of teamState at launch time; later team changes do not affect the
            // page being opened.
            val team = viewModel.teamState.value
            TeamNavigator.openAddMemberPage(this@MemberTitlePiece, team, 1)
        }
    }

    fun showRemoveMembersDialog() {
        val selectedMembers = viewModel.selectedMembersState.value
        // With nothing selected, no dialog is shown and no removal can start.
        if (selectedMembers.isEmpty()) {
            return
        }
        UDDialogBuilder(context())
            .title(R.string.Project_T_RemoveGroupMembers)
            .titleBold(true)
            .titleLineCount(2)
            .message(UIHelper.getQuantityString(R.plurals.Project_T_RemoveMember_Subtitle, selectedMembers.size))
            .addActionButton(R.id.ud_dialog_btn_secondary, R.string.Lark_Legacy_Cancel, null)
            .addActionButton(UDBaseDialogBuilder.ActionBuilder()
                .actionResId(R.id.ud_dialog_btn_primary)
                .text(R.string.Project_T_RemoveMember_PopupButton)
                .textColorRes(R.color.function_danger_fill_default)
                .onClickListener(DialogInterface.OnClickListener { _, _ ->
                    viewModel.removeSelectedMembers()
                })
            ).show()
    }

    // 1: more, 2: add, 3: remove (enabled), 4: remove (disabled), anything else: no action
    fun updateRightActions(mode: Int) {
        // Clearing first keeps exactly one right action on the bar; mode 0 or any other value
        // leaves it empty.
        titleBar.removeAllActions()
        when (mode) {
            1 -> {
                titleBar.addAction(moreRightAction)
            }
            2 -> {
                titleBar.addAction(addMemberRightAction)
            }
            3 -> {
                titleBar.addAction(removeMemberRightAction)
                // getViewByAction may return null, and the enabled flag is then silently skipped.
                titleBar.getViewByAction(removeMemberRightAction)?.setEnabled(true)
            }
            4 -> {
                titleBar.addAction(removeMemberRightAction)
                titleBar.getViewByAction(removeMemberRightAction)?.setEnabled(false)
            }
        }
    }

    fun reportTransferOwner() {
        if (MemberPageMode.TransferOwner == viewModel.pageModeState.value) {
            TeamStatistics.reportTransferOwnerBack()
        }
    }

    override fun onCreate() {
        super.onCreate()

        val pageModeFlow = viewModel.pageModeState

        // Both the map and the initial value use the same mode-to-code rule, so the first value
        // collected already matches the current mode. SharingStarted.Eagerly starts sharing at
        // once in the piece's own scope.
        val backStateFlow = pageModeFlow
            .map { mode ->
                when (mode) {
                    MemberPageMode.RemoveMember -> 2
                    MemberPageMode.BrowseList,
                    MemberPageMode.TransferOwner -> 1
                }
            }
            .stateIn(this, SharingStarted.Eagerly, when (pageModeFlow.value) {
                MemberPageMode.RemoveMember -> 2
                MemberPageMode.BrowseList,
                MemberPageMode.TransferOwner -> 1
            })

        val countStateFlow = viewModel.teamState
            .map { it.memberCount }
            .stateIn(this, SharingStarted.Eagerly, viewModel.teamState.value.memberCount)

        // Pairing mode and count recomputes the title when either changes, though the count is
        // only shown in BrowseList.
        val pageModeAndCountFlow = pageModeFlow.combine(countStateFlow) { pageMode, count ->
            pageMode to count
        }

        val titleStateFlow = pageModeAndCountFlow.map { (mode, teamMemberCount) ->
            when (mode) {
                MemberPageMode.RemoveMember -> DimenUtils.getString(R.string.Project_T_RemoveGroupMembers, context())
                // With 12 members, the "number" placeholder gets "12" and "groupname" gets the
                // team-members subtitle.
                MemberPageMode.BrowseList -> UIHelper.mustacheFormat(
                    R.string.Project_T_GroupNameVariables,
                    mapOf("groupname" to UIHelper.getString(R.string.Project_T_SubtitleTeamMembers),
                        "number" to teamMemberCount.toString()
                    )
                )
                MemberPageMode.TransferOwner -> DimenUtils.getString(R.string.Project_MV_TransferTeamOwner, context())
            }
        }
            .stateIn(this, SharingStarted.Eagerly,
                when (pageModeFlow.value) {
                    MemberPageMode.RemoveMember -> DimenUtils.getString(R.string.Project_T_RemoveGroupMembers, context())
                    MemberPageMode.BrowseList -> UIHelper.mustacheFormat(
                        R.string.Project_T_GroupNameVariables,
                        mapOf(
                            "groupname" to UIHelper.getString(R.string.Project_T_SubtitleTeamMembers),
                            "number" to countStateFlow.value.toString()
                        )
                    )
                    MemberPageMode.TransferOwner -> DimenUtils.getString(R.string.Project_MV_TransferTeamOwner, context())
                })

        // True only with more than one member, so with zero or one member the remove action stays
        // disabled whatever is selected.
        val necessaryMemberFlow = viewModel.memberListState
            .map { it.size > 1 }
            .stateIn(this, SharingStarted.Eagerly, viewModel.memberListState.value.size > 1)

        val hasSelectedFlow = viewModel.selectedMembersState
            .map { it.isNotEmpty() }
            .stateIn(this, SharingStarted.Eagerly, viewModel.selectedMembersState.value.isNotEmpty())

        // Example: in RemoveMember with 5 members and 2 selected the result is 3 (remove enabled),
        // and with 1 member it is 4. In BrowseList a manageable team gets 1 (more icon), otherwise
        // 2 (add). TransferOwner gives 0, so no action is shown. The initial value 0 leaves the
        // right side empty until the combine first emits.
        val stateFlow = combine(
            viewModel.pageModeState,
            viewModel.teamState,
            necessaryMemberFlow,
            hasSelectedFlow
        ) { mode, team, necessaryMember, hasSelected ->
            when (mode) {
                MemberPageMode.BrowseList -> if (team.isManageable()) 1 else 2
                MemberPageMode.RemoveMember -> when {
                    !necessaryMember -> 4
                    hasSelected -> 3
                    else -> 4
                }
                MemberPageMode.TransferOwner -> 0
            }
        }
            .stateIn(this, SharingStarted.Eagerly, 0)

        // Each collector is cancelled when the page stops and restarts when it starts again. Since
        // StateFlows replay their latest value, the bar is reapplied on every return to the
        // foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                backStateFlow.collect {
                    setTitleMode(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleStateFlow.collect {
                    titleBar.setTitle(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect {
                    updateRightActions(it)
                }
            }
        }
    }
}
