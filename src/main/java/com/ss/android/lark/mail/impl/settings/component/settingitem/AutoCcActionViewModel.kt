/*
 * Settings row for automatic CC/BCC that shows whether the feature is on and opens
 * AutoCcActionActivity when clicked. The init block takes the model's autoCcAction LiveData.
 * onAttach builds the row view and then observes that LiveData with the lifecycle owner, so each
 * new value rewrites the status text through updateView. Without a model there is no LiveData, and
 * the status text is left as created.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bytedance.lark.pb.email.client.v1.AutoCCAction
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.settings.subsetting.autoccaction.AutoCcActionActivity
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.utils.UIHelper

class AutoCcActionViewModel(
        lifecycleOwner: LifecycleOwner?,
        model: ISettingItemModel?
) : AbsSettingItemViewModel(lifecycleOwner, model) {

    /**
     * Null when the row was built without a model, in which case onAttach skips observing.
     */
    private var autoCcLiveData: LiveData<AutoCCAction>? = null
    private var observer: Observer<AutoCCAction>? = null

    init {
        if (model != null) {
            autoCcLiveData = model.settings.autoCcAction()
        }
    }

    override fun getFunction(): ISettingItemModel.Function {
        return ISettingItemModel.Function.FUNC_AUTO_CC_ACTION
    }

    override fun getActionType(): ActionType {
        return ActionType.Arrow
    }

    override fun getTitle(): String {
        return MailStringUtils.getString(R.string.Mail_Settings_AutoCcOrBcc_Name) ?: ""
    }

    override fun getDescription(): String {
        return MailStringUtils.getString(R.string.Mail_Settings_AutoCcOrBcc_Desc)
                ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // The row view is created before observing because LiveData can deliver its current value
        // at once, and updateView writes to the row's text view.
        rowView = createRowView()

        // When there is no LiveData, updateView(null) is called, which returns immediately.
        autoCcLiveData?.apply {
            observer = Observer {
                updateView(it)
            }
            observe(lifecycleOwner, observer!!)
        } ?: updateView(null)
    }

    fun updateView(autoCCAction: AutoCCAction?) {
        if (autoCCAction == null)return
        // Comparing with true makes a null flag count as disabled; for example, auto_cc_enable =
        // null shows the Disabled string.
        val stringId = if (autoCCAction.auto_cc_enable == true) {
            R.string.Mail_Settings_AutoCcOrBcc_Enabled
        } else {
            R.string.Mail_Settings_AutoCcOrBcc_Disabled
        }
        textView.text = UIHelper.getString(stringId)
    }

    /**
     * Returns null because this arrow row has no checkbox label.
     */
    override fun getCheckboxText(checked: Boolean): String? {
        return null
    }

    override fun onItemClick(view: View?, checked: Boolean) {
        AutoCcActionActivity.start(context)
    }
}
