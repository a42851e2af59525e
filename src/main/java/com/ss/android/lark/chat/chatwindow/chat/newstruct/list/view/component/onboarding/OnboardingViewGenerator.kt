/*
 * Helpers for the onboarding card that open a help page in the user's language and build a tinted
 * aurora background. openHelpUrl fetches a link setting holding per-language URLs through a
 * callback, picks one by the cached language's code and opens it; a null setting or an error is
 * only logged. createAuroraView builds an AuroraView, applies three fixed color spots through
 * applyAuroraColors and then sets a floating background color.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding

import android.content.Context
import com.norriren.component.aurora.AuroraView
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.setting.ChatPinOnboardingDetailLink
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.MenuDpConverter
import com.ss.android.lark.chat.utils.ChatUrlUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.language.service.LanguageService
import com.ss.android.lark.log.Log
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * @Description: 钉群 onboard view帮助类
 */
object OnboardingViewGenerator {
    /**
     * Resolved once on first use; the SYNCHRONIZED mode makes concurrent first accesses share a
     * single initialization.
     */
    val languageDependency: LanguageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LanguageManager.getInstance().getLanguageService()
    }

    @JvmStatic
    fun Locale.getLanguageCode(): String {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale, and only
        // the language part is kept, so zh_CN and zh_TW both yield zh.
        return language.lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun openHelpUrl(context: Context) {
        SettingManager.getInstance().get(
            ChatPinOnboardingDetailLink::class.java,
            object : IGetDataCallback<ChatPinOnboardingDetailLink> {
                override fun onSuccess(link: ChatPinOnboardingDetailLink?) {
                    if (link == null) {
                        Log.e("OnboardingViewGenerator", "urls fetch empty")
                        return
                    }
                    // The language is read inside the callback, so it reflects the cached setting
                    // when the link arrives rather than when openHelpUrl was called.
                    val current = languageDependency.cacheLanguageSetting
                    val langCode = current.getLanguageCode()
                    // Unlisted codes fall back to the English URL, so fr opens link.enUrl, while
                    // ja opens link.jpUrl.
                    val url = when (langCode) {
                        "zh" -> link.cnUrl
                        "ja" -> link.jpUrl
                        "en" -> link.enUrl
                        else -> link.enUrl
                    }
                    ChatUrlUtils.openUrl(context, url)
                }

                override fun onError(err: ErrorResult) {
                    Log.e("OnboardingViewGenerator", "urls fetch empty ${err.errorMsg ?: "no reason"}")
                }
            }
        )
    }

    @JvmStatic
    fun AuroraView.applyAuroraColors(context: Context) {
        // Each spot takes a resolved color, a float factor and four dp values converted to pixels
        // with this context, so the sizes follow screen density.
        setColorSpots(
            AuroraView.ColorSpot(
                UDColorUtils.getColor(context, R.color.gradient_lime_0),
                0.06f,
                MenuDpConverter.dpToPx(-55, context),
                MenuDpConverter.dpToPx(-22, context),
                MenuDpConverter.dpToPx(120, context),
                MenuDpConverter.dpToPx(100, context)
            ),

            AuroraView.ColorSpot(
                UDColorUtils.getColor(context, R.color.colorful_orange),
                0.09f,
                MenuDpConverter.dpToPx(-27, context),
                MenuDpConverter.dpToPx(-136, context),
                MenuDpConverter.dpToPx(219, context),
                MenuDpConverter.dpToPx(211, context)
            ),
            AuroraView.ColorSpot(
                UDColorUtils.getColor(context, R.color.ud_L200),
                0.06f,
                MenuDpConverter.dpToPx(150, context),
                MenuDpConverter.dpToPx(-72, context),
                MenuDpConverter.dpToPx(145, context),
                MenuDpConverter.dpToPx(140, context)
            )
        )
    }

    @JvmStatic
    fun createAuroraView(context: Context): AuroraView {
        // The spots are applied before the background color is set, and the returned view is not
        // attached to any parent yet.
        val color = AuroraView(context)
        color.applyAuroraColors(context)
        color.setBackgroundColor(UDColorUtils.getColor(context, R.color.bg_float))
        return color
    }
}
