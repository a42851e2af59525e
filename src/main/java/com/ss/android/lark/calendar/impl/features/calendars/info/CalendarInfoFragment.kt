/*
 * Shows a calendar's name and owner, or an error picture with a retry button, on the calendar MVI
 * base. The view model is built from the fragment's arguments. Once the view exists, the fragment
 * collects the view model's state and wraps each state in a Show for handleAction. The two map
 * methods sort actions by type: a Show is a UI action and a Load is a view-model action.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.norriren.arch.jack.UiState
import com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi.BaseViewModel
import com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi.MviFragment
import com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi.MviView
import com.ss.android.lark.jxlh.R
import kotlinx.coroutines.launch

/**
 * A calendar's info on the calendar MVI base: its name and owner, or the error with a retry.
 * Arguments: [KEY_CALENDAR_ID], [KEY_CALENDAR_NAME].
 */
class CalendarInfoFragment : MviFragment<CalendarInfoFragment.InfoView, CalendarInfoViewModel.Info,
        CalendarInfoFragment.Show, CalendarInfoViewModel.Load, CalendarInfoViewModel>() {
    /**
     * The view is built in code rather than inflated. Its views sit in one vertical column: error
     * picture first, then name, owner and retry.
     */
    class InfoView(context: Context) : MviView {
        val name = TextView(context)
        val owner = TextView(context)
        val errorPicture = ImageView(context)
        val retry = Button(context).apply { setText(R.string.Calendar_Info_Retry) }
        private val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(errorPicture, name, owner, retry).forEach { addView(it) }
        }

        override fun getRootView(): View = layout
    }

    /** Shows a state of the view model. */
    class Show(val state: UiState<CalendarInfoViewModel.Info>) : BaseViewModel.Action2()

    /**
     * ViewModelProvider calls the factory only when this fragment has no CalendarInfoViewModel
     * yet, so a recreated fragment keeps the old instance and its state.
     */
    override fun createViewModel(): CalendarInfoViewModel {
        val args = requireArguments()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CalendarInfoViewModel(args.getString(KEY_CALENDAR_ID) ?: "", args.getString(KEY_CALENDAR_NAME) ?: "") as T
        }
        return ViewModelProvider(this, factory)[CalendarInfoViewModel::class.java]
    }

    override fun mapToUiAction(action: BaseViewModel.Action2): Show? = action as? Show

    override fun mapToViewModelAction(action: BaseViewModel.Action2): CalendarInfoViewModel.Load? = action as? CalendarInfoViewModel.Load

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = InfoView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.retry.setOnClickListener { handleAction(CalendarInfoViewModel.Load) }
        // Collection runs in the view's lifecycle scope, so it ends when the view is destroyed;
        // each collected state becomes a Show.
        viewLifecycleOwner.lifecycleScope.launch { viewModel!!.uiState.collect { handleAction(Show(it)) } }
        // The first Load starts the request; the view model switches to loading before sending.
        handleAction(CalendarInfoViewModel.Load)
    }

    override fun render(action: Show) {
        val view = binding ?: return
        val data = action.state.data
        // An error that isn't a CommonErr counts as no error here.
        val error = action.state.error as? BaseViewModel.CommonErr
        // Visibility follows the error on every state. A loading state, with neither error nor
        // data, hides the picture and the retry button but leaves the texts as they were.
        view.errorPicture.visibility = if (error != null) View.VISIBLE else View.GONE
        view.retry.visibility = if (error is BaseViewModel.CommonErr.PictureAndHintWithRetryErr) View.VISIBLE else View.GONE
        // An error wins over data. For example, a PictureAndHintWithRetryErr shows its picture and
        // the retry button, puts its hint in the name text and clears the owner.
        if (error != null) {
            view.errorPicture.setImageResource(error.errPicture)
            view.name.text = error.errMsg.getText(requireContext())
            view.owner.text = ""
        } else if (data != null) {
            view.name.text = data.name.text
            view.name.setTextColor(data.name.textColor)
            view.owner.text = data.owner.text.getText(requireContext())
            view.owner.setTextColor(data.owner.textColor)
            // TextView.setTextSize(float) takes sp, so a size of 14 becomes 14sp.
            view.owner.textSize = data.owner.size.toFloat()
            view.owner.setTypeface(null, if (data.owner.isBold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    companion object {
        const val KEY_CALENDAR_ID = "calendar_id"
        const val KEY_CALENDAR_NAME = "calendar_name"
    }
}
