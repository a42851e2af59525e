/*
 * Answers mail feature-flag questions by combining gating keys, an account-level flag and My AI
 * visibility. The checks build on each other: inline reply and onboarding both require inline AI
 * mode, which needs its own key, the My AI main switch and visibility. The stranger checks need
 * stranger mode with the account flag off.
 */
package com.ss.android.lark.mail.impl.service

import android.text.TextUtils
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.myai.MyAiModule
import com.ss.android.lark.myai.util.MyAiStorageUtil

object MailFeatureGate {

    fun isStrangerModeEnabled() = GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_STRANGER_MODE)

    fun isStrangerModeAvailable() = isStrangerModeEnabled() && !GatingAccessor.isAccountFeatureEnabled

    fun isInlineStyleInheritEnabled() = GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_EDITOR_NEW_INLINE_STYLE_INHERIT)

    fun isAiInlineModeEnabled() = GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_AI_INLINE_MODE) &&
            GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_MY_AI_MAIN_SWITCH) &&
            isMyAiVisible()

    /**
     * Evaluated once on first use and then cached, so later visibility changes are not picked up.
     * A true stored value skips the settings call.
     */
    private val lazyMyAiVisible by lazy {
        MyAiStorageUtil.getStorage().getValue<Boolean>("lark::myai::key::visibility", false) ||
                MyAiModule.getApi().getSettings().getVisibility().getValue()
    }

    private fun isMyAiVisible() = lazyMyAiVisible

    fun isAiInlineOnboardEnabled() = isAiInlineModeEnabled() &&
            GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_AI_INLINE_MODE_ONBOARD)

    fun isAiInlineReplyEnabled() = GatingAccessor.isFeatureEnabled(MailFeatureGatingKey.FEATURE_KEY_AI_INLINE_MODE_REPLY) &&
            isAiInlineModeEnabled()

    /**
     * Requires the exact tag "STRANGER"; a null tagId compares unequal, so it returns false.
     */
    fun isStrangerSender(tagId: String?) = TextUtils.equals("STRANGER", tagId) &&
            isStrangerModeAvailable()

    fun isStrangerLabel(mailLabel: MailLabelEntity?) = isStrangerSender(mailLabel?.getLabelId())

    private object GatingAccessor {
        val isAccountFeatureEnabled: Boolean
            get() {
                return MailProviderDependency.getInstance().isAccountEnableFg()
            }

        fun isFeatureEnabled(key: MailFeatureGatingKey): Boolean {
            return MailManager.getInstance().getFeatureGating().isEnabled(key)
        }
    }
}
