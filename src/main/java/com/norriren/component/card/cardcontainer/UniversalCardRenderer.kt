/*
 * Builds one Lynx container per renderer and feeds card data into it. createView must come before
 * render or getLynxView, which use the lateinit mLynxContainer; only destroyContainer checks
 * whether it is set. The renderer owns one UniversalCardContext and one UniversalCardLynxClient
 * and wires both into the builder, so business data and lifecycle events belong to this one card.
 * render resizes the view if asked, shares a CardShareData, then either loads a debug URL, updates
 * data in place, or performs a first render from a bundle or JS source.
 */
package com.norriren.component.card.cardcontainer

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.component.CardResourceProvider
import com.norriren.component.card.protocol.CardConfig
import com.norriren.component.card.protocol.CardContext
import com.norriren.component.card.protocol.CardData
import com.norriren.component.card.utils.CardImageUtils
import com.norriren.component.card.utils.UniversalCardUtil
import com.norriren.framework.utils.DevEnvUtil
import com.norriren.framework.utils.UIUtils
import com.lynx.tasm.l
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.container.ILarkLynxContainer
import com.ss.android.lark.lynxkit.container.LarkLynxContainerBuilder
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.util.LarkLogger
import org.json.JSONException
import org.json.JSONObject

class UniversalCardRenderer {
    /**
     * Given to the container as its context; render stores card_share_data here, and it stays
     * until the next render overwrites it.
     */
    private val containerContext = UniversalCardContext()
    /**
     * The same instance is registered as the container's lifecycle client and returned by
     * getLynxClient, so callers can bind it to a card before rendering.
     */
    private val lynxClient = UniversalCardLynxClient()
    /**
     * Reassigned on every buildLynxView call, so destroyContainer only reaches the latest
     * container.
     */
    private lateinit var mLynxContainer: ILarkLynxContainer

    private fun resolveDebugUrl(): String? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94031)
        return if (proxyResult.isSupported) {
            proxyResult.result as String?
        } else {
            // Used only when the app is in debug mode and the URL is non-empty.
            CardEnvironment.getInstance().getDebugUrl()
        }
    }

    fun getLynxView(): View {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94034)
        return if (proxyResult.isSupported) {
            proxyResult.result as View
        } else {
            mLynxContainer.getLynxView()
        }
    }

    fun getLynxClient(): UniversalCardLynxClient {
        return lynxClient
    }

    fun destroyContainer() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94038).isSupported) {
            return
        }
        // Lets destroy be called even when createView never ran.
        if (::mLynxContainer.isInitialized) {
            mLynxContainer.destroy()
        }
    }

    fun createView(context: Context, cardConfig: CardConfig): View {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(context, cardConfig), this, changeQuickRedirect, false, 94036)
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }
        // Builds with the Activity found for the context when there is one, and with the given
        // context otherwise.
        val activity = UIUtils.getActivityFromContext(context)
        return if (activity != null) {
            buildLynxView(activity as Context, lynxClient, cardConfig)
        } else {
            buildLynxView(context, lynxClient, cardConfig)
        }
    }

    private fun buildLynxView(context: Context, client: l?, cardConfig: CardConfig): View {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, client, cardConfig),
            this,
            changeQuickRedirect,
            false,
            94032
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }

        // This feature gate decides whether the user code cache is enabled on the builder below.
        val isGatingOpen = FeatureGatingManager.getInstance()
            .isCurrentEnable("openplatform.universalcard.jscache")
        val builder = LarkLynxContainerBuilder(context)
            .tagForCustomComponent("UniversalCard")
            .containerContext(containerContext)
            .tagForJsContext("UniversalCard")
            .tagForBridgeMethodDispatcher("UniversalCard")
        // With null, no lifecycle client is registered; createView always passes the non-null
        // lynxClient.
        if (client != null) {
            builder.lynxViewLifeCycle(client)
        }

        val maxWidth = cardConfig.maxWidth
        if (maxWidth != null) {
            // toInt truncates a fractional width, so 320.7 becomes an exact width of 320 pixels;
            // when maxWidth is null, the builder keeps its default width spec.
            val widthPixel = maxWidth.toInt()
            Log.d(TAG, "lynxViewWidth : ${cardConfig.maxWidth}")
            builder.widthMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(
                    widthPixel,
                    View.MeasureSpec.EXACTLY
                )
            )
        }

        mLynxContainer = builder.setResourceProvider(
            "EXTERNAL_JS_SOURCE",
            CardResourceProvider()
        )
            .setEnableUserCodeCache(isGatingOpen)
            .setCodeCacheSourceUrl("local://open_card")
            .build()
        val lynxView = mLynxContainer.getLynxView()
        // Global data built from the config is pushed before any render, so templates can read it
        // on their first frame.
        val globalInfo = UniversalCardUtil.buildGlobalInfo(cardConfig)
        mLynxContainer.updateGlobalData(globalInfo)
        lynxView.setFocusable(false)

        return lynxView
    }

    fun render(cardData: CardData, context: CardContext, cardConfig: CardConfig, width: Int?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cardData, context, cardConfig, width),
                this,
                changeQuickRedirect,
                false,
                94039
            ).isSupported
        ) {
            return
        }
        // A non-null width fixes the width exactly and leaves the height UNSPECIFIED so the
        // content decides it; null keeps the current size.
        if (width != null) {
            mLynxContainer.updateSize(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        val bizDataMap = HashMap<String, Any>()
        val view = mLynxContainer.getLynxView()
        // sDisplayMode is companion-level, so every renderer passes the same value.
        val data = CardShareData(
            view.context,
            sDisplayMode,
            cardData,
            context,
            cardConfig
        )
        // The same object goes into the per-call map handed to the container and onto the context
        // that the container reads through getBizExtra.
        bizDataMap["card_share_data"] = data
        containerContext.putBizData("card_share_data", data)

        // Located again on every render; its template JS version is copied to the client so timing
        // and error reports carry it.
        val resource = CardResourceLocator().locate()
        resource?.getJs()
        resource?.getTemplateJsVersion()?.let {
            lynxClient.setTemplateJsVersion(it)
        }
        val debugUrl: String? = resolveDebugUrl()

        // In debug mode, a non-empty debug URL always triggers a full render from that URL with
        // non-update init data, bypassing the update and bundle paths.
        if (DevEnvUtil.isDebugMode(LarkContext.getApplication())) {
            if (!debugUrl.isNullOrEmpty()) {
                val initData = buildInitData(cardData, cardConfig, context, false)
                mLynxContainer.render(debugUrl, initData, bizDataMap)
                return
            }
        }

        // After the first render, only new data is sent; the init data is built with the update
        // flag set and is handed over before the JSON check below runs.
        if (mLynxContainer.hasRendered()) {
            LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "95")
            Log.i(TAG, "has Rendered, updateData")
            val initData = buildInitData(cardData, cardConfig, context, true)
            mLynxContainer.updateData(initData, bizDataMap)
            if (!TextUtils.isEmpty(initData)) {
                // only checks that the update data parses as JSON
                try {
                    JSONObject(initData)
                } catch (e: JSONException) {
                    val logText = "initDataJson is exception json: $initData"
                    LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "102")
                    Log.e(TAG, logText)
                }
            } else {
                LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "105")
                Log.w(TAG, "update initData is null")
            }
        } else {
            LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "110")
            Log.i(TAG, "before get init data")
            // With no located resource nothing is rendered, and only a debug line is logged.
            if (resource != null) {
                LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "112")
                Log.i(TAG, "before get init data2")
                val initData = buildInitData(cardData, cardConfig, context, false)
                Log.d(TAG, "after js get init data")
                val bundle = resource.getBundle()
                val js = resource.getJs()
                // A bundle takes precedence over JS; if both are null, nothing renders and the
                // container stays unrendered.
                if (bundle != null) {
                    LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "117")
                    Log.i(TAG, "render by bundle")
                    mLynxContainer.render(bundle, initData, bizDataMap)
                } else if (js != null) {
                    LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "120")
                    Log.i(TAG, "render by js")
                    mLynxContainer.render(js, initData, bizDataMap)
                } else {
                    LarkLogger.logLocation("modules/biz/openplatform/universalcard/", TAG, "123")
                    Log.i(TAG, "render error")
                }
            } else {
                Log.d(TAG, "js info error")
            }
        }
    }

    /**
     * Delegates to CardImageUtils.buildInitData and returns its string form; updateData is true
     * only on the in-place update path.
     */
    private fun buildInitData(
        cardData: CardData,
        cardConfig: CardConfig,
        context: CardContext,
        updateData: Boolean
    ): String {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(cardData, cardConfig, context, (if (updateData) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            94033
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return CardImageUtils.buildInitData(
            cardConfig,
            context,
            cardData,
            updateData
        ).toString()
    }

    companion object {
        /**
         * Shared by all renderers and read into every CardShareData; nothing shown assigns it, so
         * it stays 0.
         */
        private var sDisplayMode: Int = 0
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "UniversalCardLynxRender"

        init {
            Covode.recordClassIndex(54630)
            Covode.recordClassIndex(54631)
        }
    }
}
