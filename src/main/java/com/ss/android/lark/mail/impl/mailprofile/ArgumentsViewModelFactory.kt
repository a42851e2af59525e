/*
 * Builds view models for MailProfileFragment by reflection, giving each one the fragment's
 * arguments Bundle as its only constructor argument.
 */
package com.ss.android.lark.mail.impl.mailprofile

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ArgumentsViewModelFactory constructor(private val fragment: MailProfileFragment): ViewModelProvider.Factory {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104237)
        }
    }

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        val proxy = PatchProxy.proxy(
                arrayOf<Any>(modelClass),
                this,
                quickRedirect,
                false,
                230856
        )

        return if (proxy.isSupported) {
            proxy.result as T
        } else {
            // getConstructor finds only a public constructor that takes exactly one Bundle, and
            // throws NoSuchMethodException if the class has none.
            val constructor = modelClass.getConstructor(Bundle::class.java)
            // arguments is null when the fragment was created without them, and null is then
            // passed to the constructor as is.
            val arguments = fragment.arguments
            val newInstance = constructor.newInstance(arguments)
            newInstance
        }
    }
}
