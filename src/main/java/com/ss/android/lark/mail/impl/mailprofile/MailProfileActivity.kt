/*
 * Opens MailProfileFragment with the intent's extras as its arguments. intent builds the extras
 * with the keys from MailProfileDataViewModel.
 */
package com.ss.android.lark.mail.impl.mailprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.lark.mail.impl.view.BaseMailFragmentActivity

/**
 * Shows the mail profile of the address in its extras.
 */
class MailProfileActivity : BaseMailFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreate, the fragment manager restores the fragment on its own, so adding it
        // again would put two on screen.
        if (savedInstanceState == null) {
            val fragment = MailProfileFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        @JvmStatic
        fun intent(context: Context, address: String?, name: String?): Intent =
            Intent(context, MailProfileActivity::class.java)
                .putExtra(MailProfileDataViewModel.ARG_ADDRESS, address)
                .putExtra(MailProfileDataViewModel.ARG_NAME, name)
    }
}
