/*
 * Shows the profile page of a mail address and keeps it in step with MailProfileDataViewModel.
 * onViewCreated binds the views and wires the back, share and retry actions. It then subscribes,
 * so that each new state goes through render. render rewrites every view from that state, toasts
 * each event once and closes the page on a finish event. The title bar's alpha follows the app bar
 * offset through onAppBarOffsetChanged. The share action, selectedIds and excludedIds read the
 * current state through withState.
 */
package com.ss.android.lark.mail.impl.mailprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.norriren.arch.jack.JackView
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.mailprofile.action.ActionBtnViewData
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.utils.UIHelper

/**
 * The profile of a mail address: the person's name, company and details, with a button to add
 * the address to the contacts or write to it, and a title bar action to share the profile.
 */
class MailProfileFragment : Fragment(), JackView {
    /**
     * Built on first access. The provider keys it by the string that ViewModelClassNameLambda
     * returns, so every access with that key in this fragment's store gets the same instance.
     */
    private val viewModel: MailProfileDataViewModel by lazy {
        ViewModelProvider(this, ArgumentsViewModelFactory(this)).get(
            ViewModelClassNameLambda(MailProfileDataViewModel::class).invoke(),
            MailProfileDataViewModel::class.java
        )
    }

    /**
     * These are set in onViewCreated, and render and onAppBarOffsetChanged read them, so calling
     * either before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var titleBar: CommonTitleBar
    private lateinit var nameView: TextView
    private lateinit var companyView: TextView
    private lateinit var fieldsLayout: LinearLayout
    private lateinit var actionButton: Button
    private lateinit var emptyView: TextView
    private lateinit var errorView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mail_profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleBar = view.findViewById(R.id.mail_profile_title_bar)
        nameView = view.findViewById(R.id.mail_profile_name)
        companyView = view.findViewById(R.id.mail_profile_company)
        fieldsLayout = view.findViewById(R.id.mail_profile_fields)
        actionButton = view.findViewById(R.id.mail_profile_action_button)
        emptyView = view.findViewById(R.id.mail_profile_empty)
        errorView = view.findViewById(R.id.mail_profile_error)
        // Back finishes the whole activity, not just this fragment; once the fragment is detached,
        // activity is null and nothing happens.
        titleBar.setLeftClickListener { activity?.finish() }
        titleBar.addAction(TitlebarActionHandler(UIHelper.getDrawable(R.drawable.mail_profile_share_icon), this))
        view.findViewById<AppBarLayout>(R.id.mail_profile_app_bar).addOnOffsetChangedListener(AppBarOffsetListener(this))
        // Tapping the error text runs the load again.
        errorView.setOnClickListener { viewModel.load() }
        // Subscribing comes last, so no state can reach render before every lateinit view is set.
        subscribe(viewModel) { render(IdentityTransform.invoke(this) as MailProfileViewModel) }
    }

    /**
     * Rebuilds the whole page from one state, so it can run on every emission; nothing carries
     * over from the previous render except shownEvents.
     */
    private fun render(state: MailProfileViewModel) {
        val name = UserNameProperty.get(state) as String
        nameView.text = name
        titleBar.setTitle(name)
        companyView.text = CompanyNameProperty.get(state) as String
        // Cleared first because render runs on every state; without this, each emission would
        // append another copy of every field row.
        fieldsLayout.removeAllViews()
        @Suppress("UNCHECKED_CAST")
        (FieldViewDataListProperty.get(state) as List<FieldViewData>).forEach { field ->
            fieldsLayout.addView(TextView(requireContext()).apply { text = "${field.key}: ${field.value}" })
        }
        // The label follows the button type: ADD_CONTACT gets the add-contact text, and any other
        // type gets the send-mail text.
        val action = ActionBtnViewDataProperty.get(state) as ActionBtnViewData
        actionButton.isEnabled = action.enabled
        actionButton.setText(
            if (action.type == ActionBtnViewData.Type.ADD_CONTACT) R.string.Mail_Profile_AddContact_Button
            else R.string.Mail_Profile_SendMail_Button
        )
        // The listener captures this render's state and is replaced on each render, so a tap acts
        // on the latest state. With IsFriendProperty true it opens a mailto: URI built from
        // state.address; otherwise it asks the view model to add the contact.
        actionButton.setOnClickListener {
            if (IsFriendProperty.get(state) == true) {
                MailFeedNavigator.openMailTo(requireContext(), "mailto:" + state.address, null, false)
            } else {
                viewModel.addContact()
            }
        }
        emptyView.visibility = if (ShowEmptyPageProperty.get(state) == true) View.VISIBLE else View.GONE
        errorView.visibility = if (ShowLoadDataErrorProperty.get(state) == true) View.VISIBLE else View.GONE
        showEvent(ToastEventProperty.get(state) as com.norriren.arch.jack.Event<*>?)
        showEvent(IconToastEventProperty.get(state) as com.norriren.arch.jack.Event<*>?)
        // Finishes only when the event's content is exactly true; a null event or other content
        // keeps the page open. Unlike the toasts, this event is not tracked in shownEvents.
        if ((FinishEventProperty.get(state) as com.norriren.arch.jack.Event<*>?)?.content == true) {
            activity?.finish()
        }
    }

    /**
     * Events already toasted, so an equal event that stays in later states is not shown again; the
     * set grows for the life of the fragment.
     */
    private var shownEvents = mutableSetOf<com.norriren.arch.jack.Event<*>>()

    /**
     * A null event does nothing, and add returns false for an event already in the set, which
     * skips the toast. The content must be an Int, or the cast throws ClassCastException.
     */
    private fun showEvent(event: com.norriren.arch.jack.Event<*>?) {
        if (event != null && shownEvents.add(event)) {
            UDToast.show(requireContext(), event.content as Int)
        }
    }

    /** Fades the title in as the header scrolls away. */
    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // The offset runs from 0 when expanded down to -range when collapsed, so alpha goes from 0
        // to 1: with range 200 and offset -50 the title is at 0.25. A range of 0 gives alpha 1 and
        // avoids dividing by zero.
        val range = appBarLayout.totalScrollRange
        titleBar.alpha = if (range == 0) 1f else -offset.toFloat() / range
    }

    /** Shares the profile with contacts picked by the user. */
    fun onTitlebarActionClick() {
        // Hands the current state to ContactPickerLambda, bound to this fragment.
        viewModel.withState { ContactPickerLambda(this@MailProfileFragment).invoke(it) }
    }

    /**
     * Always a new empty list, so no contact starts out selected.
     */
    fun selectedIds(): ArrayList<String> = ArrayList()

    fun excludedIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        // Adds the profile's own user id when it has one; an empty userId leaves the list empty.
        viewModel.withState { if (it.userId.isNotEmpty()) ids.add(it.userId) }
        return ids
    }
}
