/*
 * Shows a single switch for the automatic copy setting, starting from the stored value. On each
 * toggle it sends an account update that carries only the copy action.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.autoccaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import com.bytedance.lark.pb.email.client.v1.AutoCCAction
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse
import com.bytedance.lark.pb.email.client.v1.Setting
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.callback.MailResultCallback
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.view.BaseMailFragmentActivity

/**
 * Turns the automatic copy of sent mail on or off.
 */
class AutoCcActionActivity : BaseMailFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switch = Switch(this).apply {
            id = R.id.mail_auto_cc_switch
            setText(R.string.Mail_Settings_AutoCcOrBcc_Name)
            // Only an explicit true turns the switch on, and missing user info, setting or action
            // leaves it off. The listener is added afterwards, so this initial value sends no
            // update.
            isChecked = MailServiceManager.getInstance().userInfo?.setting?.auto_cc_action?.auto_cc_enable == true
        }
        switch.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            val current = MailServiceManager.getInstance().userInfo?.setting?.auto_cc_action
            // Copying the stored action through newBuilder keeps its other fields and changes only
            // the enable flag. With no stored action, a fresh builder starts from its defaults.
            val action = (current?.newBuilder() ?: AutoCCAction.Builder()).auto_cc_enable(checked).build()
            MailServiceManager.getInstance().updateAccount(
                Setting.Builder().auto_cc_action(action).build(), UPDATE_MASK_AUTO_CC_ACTION,
                object : MailResultCallback<MailUpdateAccountResponse>() {
                    // A failed update is only logged, and the switch stays where the user put it.
                    override fun onError(err: ErrorResult) {
                        Log.e(TAG, "update auto cc failed", err)
                    }
                })
        }
        setContentView(switch)
    }

    companion object {
        private const val TAG = "AutoCcActionActivity"
        private const val UPDATE_MASK_AUTO_CC_ACTION = 27

        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(Intent(context, AutoCcActionActivity::class.java))
        }
    }
}
