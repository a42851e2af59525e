/*
 * Click handler for a custom profile field. A non-editable field only shows a no-permission tip.
 * Otherwise it fills a Bundle with the localized title, key, value type and display text of the
 * current value, then asks the router to open the custom field editor. Link fields carry two
 * initial values, one for the item and one for the web item; text fields carry one.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.os.Bundle
import android.view.View
import com.bytedance.lark.pb.contact.v1.UpdateChatterRequest
import com.ss.android.lark.mine.common.MineCommonTextUtils
import com.ss.android.lark.mine.impl.info.edit_customfield.CustomFieldHelper
import com.ss.android.lark.mine.impl.info.edit_customfield.CustomFieldTextUtils
import com.ss.android.lark.pb.users.Profile

/**
 * Editability, title and key are read from field, while the value type and raw value are read from
 * fieldModel.
 */
class CustomFieldClickAction(
    private val field: Profile.Field,
    private val fragment: ProfileInfoFragment,
    private val viewModel: ProfileInfoViewModel,
    private val fieldModel: Profile.Field,
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (!field.meditable) {
            fragment.showNoPermissionTip()
            return
        }

        val bundle = Bundle()
        bundle.putString(
            "key/custom_field_title_value",
            field.mi18n_names?.let {
                MineCommonTextUtils.getLocalizedName(
                    it,
                    viewModel.dependencies
                )
            })
        bundle.putString("key/custom_field_key", field.mkey)
        // Any value type other than LINK is sent to the editor as TEXT.
        if (fieldModel.mfield_value_type == Profile.Field.FieldValueType.LINK) {
            bundle.putInt(
                "key/custom_field_type",
                UpdateChatterRequest.FieldValueType.FieldValue_LINK.value
            )
            // The item and webItem may each be null, which leaves the matching initial value null
            // in the bundle.
            val linkValue = CustomFieldHelper.parseLinkValue(fieldModel.mstr_field_val)
            bundle.putString(
                "key/custom_field_init_value",
                linkValue.item?.let {
                    CustomFieldTextUtils.getDisplayText(
                        it,
                        viewModel.dependencies
                    )
                })
            bundle.putString(
                "key/custom_field_web_link_init_value",
                linkValue.webItem?.let {
                    CustomFieldTextUtils.getDisplayText(
                        it,
                        viewModel.dependencies
                    )
                }
            )
        } else {
            bundle.putInt(
                "key/custom_field_type",
                UpdateChatterRequest.FieldValueType.FieldValue_TEXT.value
            )
            val val_ = CustomFieldHelper.parseValue(fieldModel.mstr_field_val)
            bundle.putString("key/custom_field_init_value",
                val_.item?.let {
                    CustomFieldTextUtils.getDisplayText(
                        it,
                        viewModel.dependencies
                    )
                })
        }
        viewModel.dependencies.router.openCustomFieldEditor(fragment, bundle, 5)
    }
}
