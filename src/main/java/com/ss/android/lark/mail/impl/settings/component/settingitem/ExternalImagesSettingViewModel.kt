/*
 * Settings row for showing external images in mail. It displays the current choice as status text
 * and opens the external-images setting screen on click. On attach, it observes
 * externalImagesAllowed with the lifecycle owner, so the label follows each change to that value.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.utils.UIHelper

class ExternalImagesSettingViewModel(
        lifecycleOwner: LifecycleOwner,
        model: ISettingItemModel
) : AbsSettingItemViewModel(lifecycleOwner, model) {
    override fun getFunction(): ISettingItemModel.Function {
        return ISettingItemModel.Function.FUNC_DISPLAY_WEB_IMAGE_SETTING
    }

    override fun getActionType(): ActionType {
        return ActionType.Arrow
    }

    override fun getTitle(): String {
        return UIHelper.getString(R.string.Mail_Settings_ExterImages_Title)
    }

    override fun getDescription(): String {
        return ""
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        settingItemModel.settings.externalImagesAllowed()
                .observe(lifecycleOwner, Observer { allow ->
                    if (allow != false) {
                        // The safe call on textView makes the update do nothing when there is no
                        // text view.
                        textView?.setText(R.string.Mail_Settings_ExterImagesAlwaysShow_Option)
                    } else {
                        textView?.setText(R.string.Mail_Settings_ExterImagesAskBeforeShowing_Option)
                    }
                })
    }

    override fun getCheckboxText(checked: Boolean): String? {
        return null
    }

    override fun onItemClick(view: View?, checked: Boolean) {
        MailFeedNavigator.openExternalImagesSetting(context)
    }
}
