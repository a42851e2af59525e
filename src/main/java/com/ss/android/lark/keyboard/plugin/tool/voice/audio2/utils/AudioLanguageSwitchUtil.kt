/*
 * Keeps the keyboard voice tool's speech-to-text language choice in this singleton, saves it
 * through LocaleUtils and keeps it in step with a remote speech config sent through SdkSender.
 * buildLanguageClickListener resets the choice to auto, registers the caller's ItemClickCallback
 * and reports the default name at once. It then fetches the remote config, and
 * LanguageListCallback fills the shared SpeechConfig and posts a resolved name to the UI thread.
 * The returned click listener opens a dialog of languages; a new pick updates the stored key and
 * name, notifies every registered callback and writes the key back with putSpeechConfig.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.StringUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.ThreadUtils
import com.norriren.framework.utils.TextCheckUtils
import com.ss.android.lark.analytics.params.StatisticsProvider
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.KeyboardVoiceHitPoint
import com.ss.android.lark.keyboard.plugin.tool.voice.language.LanguageAdapter
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.LocaleUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.recognition.GetSpeechConfigRequest
import com.ss.android.lark.pb.recognition.GetSpeechConfigResponse
import com.ss.android.lark.pb.recognition.PutSpeechConfigRequest
import com.ss.android.lark.pb.recognition.PutSpeechConfigResponse
import com.ss.android.lark.pb.recognition.SpeechLang
import com.ss.android.lark.screenprotect.util.ScreenProtectUtils
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.dialog.ViewDialogHelper

object AudioLanguageSwitchUtil {

    /**
     * Read from resources once, when the object is first used; it serves as the fallback display
     * name whenever the stored name is empty.
     */
    private val defaultLangName = UIHelper.getString(R.string.Lark_IM_AudioToTextDetectLanguage_Text)
    private var currentLangName: String = defaultLangName
    private var currentLangKey = LANG_AUTO
    /**
     * Sequence number for put requests, incremented after each use: the first request carries "1",
     * the next "2", and so on for the life of the process.
     */
    private var requestSeq = 1

    /**
     * Grows by one entry per buildLanguageClickListener call, with no duplicate check; it is
     * emptied only by clearItemClickCallbacks.
     */
    private val itemClickCallbacks by lazy { mutableListOf<ItemClickCallback>() }

    /**
     * Records the time just before inflation so InflateTracer gets the start time, the resource id
     * and the inflated view together.
     */
    fun inflateView(inflater: LayoutInflater, resource: Int, root: ViewGroup?): View {
        val beforeInflate = System.currentTimeMillis()
        val inflate = inflater.inflate(resource, root)
        InflateTracer.record(beforeInflate, resource, inflate, inflater)
        return inflate
    }

    /**
     * Shows the dialog first, then sets or clears FLAG_SECURE on its window according to
     * ScreenProtectUtils; the non-null assertion throws if the dialog has no window.
     */
    fun Dialog.applyScreenshotProtection() {
        show()
        ScsLogger.info("ScreenshotProtection", "hookDialogShow,current object is $this")
        if (ScreenProtectUtils.isScreenProtectEnabled())
        {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            ScsLogger.info("ScreenshotProtection", "lancetUtil dialog add flag FLAG_SECURE")
        } else {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            ScsLogger.info("ScreenshotProtection", "lancetUtil dialog clear flag FLAG_SECURE")
        }
    }

    /**
     * Sends an empty request; SpeechConfigParser decodes the reply and SpeechConfigCallback
     * converts it to a SpeechConfig before it reaches the callback.
     */
    private fun requestSpeechConfig(callback: IGetDataCallback<SpeechConfig>) {
        val request = GetSpeechConfigRequest.Builder()
        SdkSender.sendPassThroughRequest(Command.GET_SPEECH_CONFIG, request, SpeechConfigCallback(callback), SpeechConfigParser)
    }

    /**
     * 构建语言的点击事件，提供给外部
     */
    fun buildLanguageClickListener(
        context: Context,
        defaultLangCallback: DefaultLangCallback,
        itemClickCallback: ItemClickCallback
    ): View.OnClickListener {
        // Registered globally, so later switches from any dialog also reach this callback.
        itemClickCallbacks.add(itemClickCallback)

        // 创建初始的选择语言配置
        val speechConfig = SpeechConfig(
            defaultLangName,
            defaultLangNameList = listOf(
                defaultLangName,
                UIHelper.getString(R.string.Lark_Chat_AudioToChinese),
                UIHelper.getString(R.string.Lark_Chat_AudioToEnglish)
            ),
            defaultLangKeyList = listOf(LANG_AUTO, ZH_CN, LANG_EN_US)
        )
        // Resetting to auto saves the key and name and reports the default name synchronously,
        // before the remote config arrives; the remote result can call onDefaultLangResolved a
        // second time with another name.
        setCurrentLangKey(LANG_AUTO)
        setCurrentLangName(defaultLangName)
        defaultLangCallback.onDefaultLangResolved(defaultLangName)

        // 请求云控的配置
        requestSpeechConfig(LanguageListCallback(speechConfig, defaultLangCallback))

        // The listener holds the same SpeechConfig instance that LanguageListCallback changes, so
        // a click after the response sees the remote language list.
        return LanguageSelectClickListener(speechConfig, context)
    }

    fun getCurrentLangName(): String {
        return if (TextCheckUtils.isEmpty(currentLangName)) defaultLangName else currentLangName
    }

    /**
     * 构建获取当前语言的统计数据
     */
    fun getCurrentLangStatistics(): StatisticsEvent {
        // The current language key selects which statistics event is returned.
        return StatisticsProvider.instance.getStatistics(currentLangKey)
    }

    fun setCurrentLangKey(langKey: String) {
        currentLangKey = langKey
        LocaleUtils.saveLangKey(currentLangKey)
    }

    fun setCurrentLangName(langName: String) {
        currentLangName = langName
        LocaleUtils.saveLangName(currentLangName)
    }

    private object SpeechConfigParser : SdkSender.IParser<GetSpeechConfigResponse> {

        private fun decodeResponse(bytes: ByteArray): GetSpeechConfigResponse {
            return GetSpeechConfigResponse.ADAPTER.decode(bytes)
        }

        override fun parse(bytes: ByteArray): GetSpeechConfigResponse = decodeResponse(bytes)
    }

    private class SpeechConfigCallback(
        private val callback: IGetDataCallback<SpeechConfig>
    ) : IGetDataCallback<GetSpeechConfigResponse> {

        /**
         * Fills only the remote chosen key and supported list; the two default lists stay null in
         * this object.
         */
        private fun handleResponse(response: GetSpeechConfigResponse) {
            callback.onSuccess(
                SpeechConfig(
                    chosenLangKey = response.mmanual_conf_lang,
                    supportLanguageList = response.msupport_lang_list
                )
            )
        }

        override fun onSuccess(data: GetSpeechConfigResponse) = handleResponse(data)

        override fun onError(errorResult: ErrorResult) = callback.onError(errorResult)
    }


    /**
     * 需要do nothing的回调
     */
    private open class EmptyBooleanCallback : IGetDataCallback<Boolean> {
        /**
         * Success is forwarded to onPutResult, which does nothing unless a subclass overrides it;
         * errors are ignored.
         */
        override fun onSuccess(data: Boolean) = onPutResult(data)

        open fun onPutResult(isSuccess: Boolean) {
        }

        override fun onError(errorResult: ErrorResult) {
        }
    }

    fun putSpeechConfig(newLanguage: String) {
        // Empty keys are never sent to the server.
        if (TextCheckUtils.isEmpty(newLanguage)) return
        val request = PutSpeechConfigRequest.Builder()
        // The key is lowercased before sending, so a key "EN_US" goes out as "en_us".
        request.request_seq((requestSeq++).toString())
            .manual_conf_lang(newLanguage.lowercase())
            .build()
        SdkSender.sendPassThroughRequest(
            Command.PUT_SPEECH_CONFIG,
            request,
            EmptyBooleanCallback(),
            PutConfigParser
        )
    }

    private object PutConfigParser : SdkSender.IParser<Boolean> {

        private fun decodeResponse(bytes: ByteArray): Boolean {
            // The decoded response is not inspected: any reply that decodes without throwing
            // counts as true.
            PutSpeechConfigResponse.ADAPTER.decode(bytes)
            return true
        }

        override fun parse(bytes: ByteArray): Boolean = decodeResponse(bytes)
    }

    /**
     * 拍摄语言的回调，注意我们给业务方的仅有一个接口
     */
    interface DefaultLangCallback {
        /**
         * 提供当前使用的语言的名字，因为可能请求云控导致默认语言和拉去到的语言不一致
         */
        fun onDefaultLangResolved(langName: String)
    }

    /**
     * UI交互结束后的回调
     */
    interface ItemClickCallback {
        /**
         * 提供当前选择语言的key和名字，给到业务方
         */
        fun onLanguageSwitched(curLangKey: String, curLangName: String)
    }

    /**
     * 语言选择的data类
     * [chosenLangKey] 当前选择语言的key，用于上报给云控，且上报给IM的key和展示给用户的key在部分语言中不同
     * [supportLanguageList] 云控支持的展示列表
     * [defaultLangKeyList] 和[defaultLangNameList]一一对应，用于保持IM和云控的key兼容
     * [defaultLangNameList] 用户可选语言配置
     */
    data class SpeechConfig(
        var chosenLangKey: String? = null,
        var supportLanguageList: List<SpeechLang>? = null,
        val defaultLangKeyList: List<String>? = null,
        val defaultLangNameList: List<String>? = null
    )

    class ApplyDefaultLangTask(private val defaultLangCallback: DefaultLangCallback) : Runnable {
        /**
         * Reports the fixed default name without touching the stored key or name.
         */
        override fun run() = defaultLangCallback.onDefaultLangResolved(defaultLangName)

    }

    class ApplyLangNameTask(
        private val defaultLangCallback: DefaultLangCallback,
        private val config: SpeechConfig
    ) : Runnable {
        /**
         * resolveLangName also saves the key and name as a side effect, and may hand the callback
         * an empty string when no language matches.
         */
        override fun run() {
            defaultLangCallback.onDefaultLangResolved(resolveLangName(config))
        }
    }

    private class LanguageListCallback(
        private val speechConfig: SpeechConfig,
        private val defaultLangCallback: DefaultLangCallback
    ) : IGetDataCallback<SpeechConfig> {

        /**
         * Copies only the supported list and chosen key into the original config, keeping its
         * default key and name lists.
         */
        private fun handleConfig(config: SpeechConfig) {
            Log.i(TAG, "Get support language list: ${config.supportLanguageList?.map { it.mlangName }}")
            speechConfig.supportLanguageList = config.supportLanguageList
            // A null or blank remote choice is replaced by auto both locally and on the server, so
            // the server holds a value from then on.
            if (config.chosenLangKey.isNullOrBlank()) {
                speechConfig.chosenLangKey = LANG_AUTO
                putSpeechConfig(LANG_AUTO)
                Log.i(
                    TAG,
                    "Chosen language is empty, use default: $defaultLangName"
                )
                // Callbacks run on the UI thread because this response handler may run elsewhere.
                ThreadUtils.runOnUIThread(ApplyDefaultLangTask(defaultLangCallback))
            } else {
                speechConfig.chosenLangKey = config.chosenLangKey
                ThreadUtils.runOnUIThread(ApplyLangNameTask(defaultLangCallback, config))
            }
        }

        override fun onSuccess(data: SpeechConfig) = handleConfig(data)

        /**
         * A failed fetch only logs; the config keeps the three default languages and the state set
         * at build time.
         */
        override fun onError(errorResult: ErrorResult) {
            Log.w(TAG, "Error when get support language list, msg: ${errorResult.debugMsg}")
        }
    }

    private class LanguageSelectClickListener(
        private val speechConfig: SpeechConfig,
        private val context: Context
    ) : View.OnClickListener {

        /**
         * 点击之后展示Dialog，展示语言数据给用户选择，选择之后的event通知到所有的外部监听
         */
        override fun onClick(v: View?) {
            // The stored key takes priority so the dialog marks the last selection made here, not
            // the last remote value.
            if (currentLangKey.isNotBlank()) {
                speechConfig.chosenLangKey = currentLangKey
            }
            showLanguageDialog(context, speechConfig, object : ItemClickCallback {
                override fun onLanguageSwitched(curLangKey: String, curLangName: String) {
                    // 如果两次选择一样的语言，则不做任何处理
                    if (curLangKey == currentLangKey && curLangName == getCurrentLangName()) {
                        Log.i(TAG, "User select the current option again")
                        return
                    }
                    setCurrentLangKey(curLangKey)
                    setCurrentLangName(curLangName)
                    Log.i(TAG, "User switch language, curLangName = $curLangName")
                    // Every registered callback is notified, including ones added by earlier
                    // buildLanguageClickListener calls.
                    itemClickCallbacks.forEach {
                        it.onLanguageSwitched(curLangKey, curLangName)
                    }
                    // Updating the shared config lets the next dialog mark this choice even before
                    // the stored key is reapplied.
                    speechConfig.chosenLangKey = curLangKey
                    if (!StringUtils.isEmpty(curLangKey)) { // 选择后的语言为空时不上报给云控
                        putSpeechConfig(curLangKey)
                    }
                }
            })

        }
    }

    /**
     * 保存的列表可能包含IM和云控的差异，把这个差异转换为云控返回的名字
     */
    fun resolveLangName(config: SpeechConfig): String {
        // Only non-null empty values return early; a null list or key goes on, and a null list
        // then skips the loop and returns "".
        if (config.supportLanguageList?.isEmpty() == true || config.chosenLangKey?.isEmpty() == true) {
            return ""
        }
        // The key is saved even when no entry matches, so the stored key can change while the
        // stored name does not.
        setCurrentLangKey(config.chosenLangKey ?: "")
        config.supportLanguageList?.forEach {
            // Matches on the language code: with chosenLangKey "en_us" and an entry whose
            // mlangCode is "en_us", that entry's mlangName becomes the stored and returned name.
            if (config.chosenLangKey == it.mlangCode) {
                setCurrentLangName(it.mlangName)
                return getCurrentLangName()
            }
        }
        return ""
    }

    fun showLanguageDialog(ctx: Context, speechConfig: SpeechConfig, itemClickCallback: ItemClickCallback) {
        // Inflated with no parent, since the dialog supplies the container.
        val rootView = inflateView(LayoutInflater.from(ctx), R.layout.layout_audio_dialog_new_style, null)

        // If no dialog can be created, nothing is shown and no listeners are attached.
        val dialog = ViewDialogHelper.createDialog(ctx, rootView) ?: return
        val rvLanguageOption: RecyclerView = rootView.findViewById(R.id.rv_language_option)
        val imgBack: AppCompatImageView = rootView.findViewById(R.id.iv_back)
        imgBack.setOnClickListener(DialogDismissListener(dialog))

        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        // Nulls are replaced in the shared config itself, so the adapter always gets a list and a
        // key, possibly empty.
        speechConfig.supportLanguageList = speechConfig.supportLanguageList ?: mutableListOf()
        speechConfig.chosenLangKey = speechConfig.chosenLangKey ?: ""
        rvLanguageOption.adapter = LanguageAdapter(
            speechConfig.supportLanguageList,
            speechConfig.defaultLangKeyList,
            speechConfig.defaultLangNameList,
            speechConfig.chosenLangKey
        ).apply {
            setItemClickListener(LanguageItemClickListener(itemClickCallback, dialog))
        }
        rvLanguageOption.layoutManager = layoutManager
        // Dims the background to 80 percent behind the dialog.
        dialog.window?.setDimAmount(0.8f)
        // Shows the dialog; it must come after the adapter and listeners are set up.
        dialog.applyScreenshotProtection()
    }

    private class LanguageItemClickListener(
        private val callback: ItemClickCallback,
        private val dialog: Dialog
    ) : LanguageAdapter.ItemClickListener {
        /**
         * The switch callback runs first, then the analytics event with the previous language,
         * then the dialog is dismissed.
         */
        override fun onItemClick(beforeLang: String, newLangKey: String, newLangName: String) {
            callback.onLanguageSwitched(newLangKey, newLangName)
            // 语言切换的主打点
            KeyboardVoiceHitPoint.eventVoiceToTextLanguage(beforeLang, newLangKey)
            dialog.dismiss()
        }
    }

    /**
     * Closes the dialog from the back icon without any language change.
     */
    private class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }

    }

    /**
     * Drops every registered callback; later switches notify none until new ones are built.
     */
    fun clearItemClickCallbacks() = itemClickCallbacks.clear()

    /**
     * These keys line up by position with the names in defaultLangNameList, so changing one means
     * changing the list order too.
     */
    const val LANG_AUTO = "un_auto" // 自动语言
    const val LANG_EN_US = "en_us" // 英文
    const val ZH_CN = "zh_ch" // 中文
    const val TAG = "AudioLanguageSwitchUtil"
}
