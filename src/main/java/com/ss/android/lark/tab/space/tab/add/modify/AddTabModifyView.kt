/*
 * Lets the user name a chat tab for a selected document or link, then save it. onCreate binds the
 * views and then runs setup, which fills the name field from the current selection and places a
 * card for it in the container. Observers on the view model react to the save result, loading
 * state, errors and newly recognized links. Tapping save copies the trimmed name, plus the card
 * text in mode 1 and the link icon for recognized links, into the view model and posts true to
 * confirmFlag. The host reacts through ViewDependency when a save result arrives.
 */
package com.ss.android.lark.tab.space.tab.add.modify

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import com.norriren.component.universe_design.loading.LoadingToastFactory
import com.norriren.component.universe_design.toast.ToastHandle
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.utils.CollectionUtils
import com.norriren.framework.utils.KeyboardUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url.UrlTabPayload
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.modify.card.IAddTabModifyCard
import com.ss.android.lark.tab.space.tab.add.modify.card.ITabModify
import com.ss.android.lark.tab.space.tab.add.modify.card.ModifyCardController
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.CommonTitleBarConstants
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.utils.SimpleTextWatcher
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.emm.design.edittext.SCEditText
import kotlin.LazyThreadSafetyMode

class AddTabModifyView(
    val context: Context,
    private val rootView: View,
    @JvmField val viewModel: AddTabModifyViewModel,
    val viewDependency: ViewDependency
): Widget() {
    /**
     * The same instance is added to the title bar and later passed to getViewByAction to enable or
     * disable the save text, so it must stay a single lazy object.
     */
    val titleAction by lazy {
        TitleAction(UIHelper.getString(R.string.Lark_Legacy_Save), R.drawable.selector_title_save_button)
    }

    /**
     * One controller per view; each createCard call reuses it to bind a card into mCardContainer.
     */
    val cardCreator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModifyCardController(viewModel) }

    /**
     * Replaced when a link is recognized; the save action reads it in mode 1.
     */
    private var card: IAddTabModifyCard? = null

    @BindView(R.id.title_bar)
    lateinit var mTitleBar: CommonTitleBar

    @BindView(R.id.label_tv)
    lateinit var mLabelTv: TextView

    @BindView(R.id.card_container)
    lateinit var mCardContainer: FrameLayout

    @BindView(R.id.name_modify_et)
    lateinit var mNameModifyEt: SCEditText

    @BindView(R.id.input_tip)
    lateinit var mInputTip: TextView

    @BindView(R.id.modify_warn_tip)
    lateinit var mModifyWarnTip: TextView

    /**
     * Cancelled on every loading-flag change, so this view keeps at most one loading toast open.
     */
    @JvmField
    var loadingToast: ToastHandle? = null

    override fun onCreate() {
        super.onCreate()
        // Binding must come before init, since every setup step reads the lateinit view fields.
        ButterKnife.bind(this, rootView)
        init()
    }

    private fun init() {
        setInputFocusable()
        observeLiveData()
        setupTitleBar()
        setupLabel()
        setupInput()
        card = createCard()
    }

    private fun setInputFocusable() {
        mNameModifyEt.isFocusableInTouchMode = true
    }

    private fun observeLiveData() {
        // A non-empty first list counts as a successful save. Mode 0 reports the id in pair.second
        // to the host after 100 ms; any other mode closes the screen at once.
        viewModel.chatTabListLiveData.observe(this, Observer{ pair ->
            if (!CollectionUtils.isEmpty(pair.first.value)) {
                UDToast.show(context, UIHelper.getString(R.string.Lark_Group_SavedToast))
                KeyboardUtils.hideKeyboard(context)
                if (viewModel.mode == 0) {
                    UICallbackExecutor.executeDelayed(Runnable {
                        viewDependency.onSaved(pair.second)
                    }, 100)
                } else {
                    viewDependency.close()
                }
            }
        })
        // The old toast is cancelled on each change; a new one is created only when the flag is
        // true.
        viewModel.loadingToastFlag.observe(this, { show ->
            loadingToast?.cancel()
            if (show) {
                loadingToast = LoadingToastFactory.create(context, R.string.Lark_Legacy_LoadingTip)
                loadingToast?.show()
            }
        })
        viewModel.errorLiveData.observe(this, { errorResult ->
            KeyboardUtils.hideKeyboard(context)
            // The shared error handler gets the first chance; only when it returns false is a
            // toast shown, falling back to the generic error text.
            if (!AppComponents.getInstance().dependency.getErrorHandler().handle(errorResult.code, errorResult.extra)) {
                showErrorToast(errorResult.getDisplayMsg(UIHelper.getString(R.string.Lark_Legacy_ErrorMessageTip)))
            }
        })
        // Null values are skipped, so posting null after handling keeps a later redelivery from
        // rebuilding the card a second time.
        viewModel.recognizedViewData.observe(this, { newRecognizedViewData ->
            newRecognizedViewData ?: return@observe
            viewModel.selectViewData = newRecognizedViewData
            setCard(createCard())
            viewModel.recognizedViewData.postValue(null)
        })
    }

    private fun setupTitleBar() {
        mTitleBar.setTitle(
            if (viewModel.mode == 1) {
                UIHelper.getString(R.string.Lark_IM_EditTabs_Title)
            } else {
                UIHelper.getString(R.string.Lark_Groups_DocumentName)
            }
        )
        mTitleBar.setLeftImageResource(CommonTitleBarConstants.ICON_BACK)
        mTitleBar.setLeftClickListener { viewDependency.close() }
        mTitleBar.addAction(titleAction)
    }

    private fun setupLabel() {
        // Documents and links get their own label; any other selection leaves the label empty.
        mLabelTv.text = when (viewModel.selectViewData) {
            is SpaceSelectViewData -> UIHelper.getString(R.string.Lark_Groups_SelectedDocument)
            is UrlUnRecognizedViewData, is UrlRecognizedViewData -> UIHelper.getString(R.string.Lark_IM_AddTabs_LinkTitle)
            else -> ""
        }
    }

    private fun setupInput() {
        (mTitleBar.getViewByAction(titleAction) as TextView).isEnabled = mNameModifyEt.text.isNotEmpty()
        // The setText calls below fire this watcher too, so the save button state and counters
        // follow the prefilled name. The counter shows the raw length, for example "12" for a
        // 12-character name.
        mNameModifyEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                (mTitleBar.getViewByAction(titleAction) as TextView).isEnabled = !s.isBlank()
                mInputTip.text = mNameModifyEt.length().toString()
                updateWordCountTip()
            }
        })
        // The delay lets the screen settle; the keyboard opens only if the host activity is still
        // running 300 ms later.
        UICallbackExecutor.executeDelayed(Runnable {
            if (UIUtils.isActivityRunning(viewDependency.getFragment().activity)) {
                KeyboardUtils.showKeyboard(mNameModifyEt)
            }
        }, 300)
        // Documents and recognized links are cut to 40 characters, so a 55-character title keeps
        // its first 40. An empty document title gets the unnamed-file text. For unrecognized
        // links, the name comes from originData's payload JSON when it has one, otherwise from
        // originData.name. When originData is null, the field is left unchanged.
        when (val selectViewData = viewModel.selectViewData) {
            is SpaceSelectViewData -> {
                val title = selectViewData.title.take(40)
                if (title.isNotEmpty()) {
                    mNameModifyEt.setText(title)
                } else {
                    mNameModifyEt.setText(UIHelper.getString(R.string.Lark_Groups_UnnamedFile))
                }
            }
            is UrlUnRecognizedViewData -> {
                viewModel.originData?.let {
                    it.payloadString?.let { string ->
                        val name = UrlTabPayload.fromJSON(string)?.name
                        if (name != null) {
                            mNameModifyEt.setText(name)
                        } else {
                            mNameModifyEt.setText(it.name)
                        }
                    } ?: mNameModifyEt.setText(it.name)
                }
            }
            is UrlRecognizedViewData -> {
                val name = selectViewData.urlInlineEntity.name.take(40)
                if (name.isNotEmpty()) {
                    mNameModifyEt.setText(name)
                } else {
                    mNameModifyEt.setText("")
                }
            }
        }
        // Places the cursor after the prefilled text so typing appends to it.
        if (mNameModifyEt.text.isEmpty()) {
            mNameModifyEt.setSelection(0)
        } else {
            mNameModifyEt.setSelection(mNameModifyEt.text.length)
        }
        mInputTip.text = mNameModifyEt.length().toString()
        updateWordCountTip()
    }

    fun getCard() = card

    fun createCard() = cardCreator.bindCard(mCardContainer)

    fun updateWordCountTip() {
        // Only a length of exactly 40 shows the limit message; any other length, such as 12, shows
        // the recommended count of 8.
        if (mNameModifyEt.text.length == 40) {
            mModifyWarnTip.text = UIHelper.mustacheFormat(R.string.Lark_IM_Tabs_WordLimit_Text_Mobile, "num", "40")
        } else {
            mModifyWarnTip.text = UIHelper.mustacheFormat(R.string.Lark_IM_Tabs_RecommendedWordCount_Text_Mobile, "num", "8")
        }
    }

    fun showErrorToast(msg: String) {
        if (msg.isNotEmpty()) {
            UDToast.show(context, msg)
        }
    }

    fun setCard(card: IAddTabModifyCard?) {
        this.card = card
    }

    /**
     * Returning false leaves back handling to the host.
     */
    override fun onBackPressed(): Boolean = false

    inner class TitleAction(text: String, icon: Int) : IActionTitlebar.TextAction(text, icon) {
        override fun performAction(view: View) {
            // Runs only while confirmFlag is exactly false; a null flag, or a true one from an
            // earlier tap, skips the save.
            if (viewModel.confirmFlag.value == false) {
                viewModel.name = mNameModifyEt.text.toString().trim()
                // In mode 1, the URL is taken from the card when the card supports ITabModify.
                if (viewModel.mode == 1 && card is ITabModify) {
                    viewModel.url = (card as ITabModify).getText()
                }
                val selectViewData = viewModel.selectViewData
                if (selectViewData is UrlRecognizedViewData) {
                    viewModel.urlTabIcon = selectViewData.urlInlineEntity.icon
                }
                viewModel.confirmFlag.postValue(true)
            }
        }
    }

    /**
     * The host closes the screen, receives the saved id, and supplies the fragment whose activity
     * is checked before the keyboard opens.
     */
    interface ViewDependency {
        fun close()
        fun onSaved(id: Long)
        fun getFragment() : Fragment
    }

    companion object
}
