/*
 * Sends analytics events for one AI scenario through LarkStatistics. Every instance method starts
 * from buildParams, which fills a fresh JSONObject with the scenario's lower-cased product type
 * and then any pairs from the optional provider. It then adds its own event fields and reports
 * under a fixed event name. Event fields are put after the provider's pairs, so a provider key
 * that matches an event field is overwritten. Each report, including the companion's WebView
 * failure report that needs no instance, catches any Exception and only logs it, so a reporting
 * failure never reaches the caller.
 */
package com.ss.android.lark.inline.ai

import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.LarkStatistics
import org.json.JSONObject
import java.util.Locale

class InlineAIReport(private val scenario: ScenarioType) {
    companion object {
        private const val TAG = "InlineAIReport"
        // webview加载失败上报
        fun reportWebViewLoadFail(code: Int?, reason: String?) {
            try {
                val json = JSONObject().apply {
                    // With a null code or reason, JSONObject.put removes the key instead of
                    // storing null, so the event simply lacks that field.
                    put("errCode", code)
                    put("errReason", reason)
                }
                LarkStatistics.report("inlineai_performance_webview_load_fail_dev", json)
            } catch (e: Exception) {
                Log.e(TAG, "Exception: $e")
            }
        }
    }

    private val productType: String = scenario.name.lowercase(Locale.ROOT)


    /**
     * The provider is invoked on every report, so extra keys reflect values at report time, not
     * when it was set. If the provider or its result is null, only product_type is sent.
     */
    private var paramsProvider: (() -> Map<String, String>?)? = null

    /**
     * This replaces any earlier provider. Passing null removes the extra parameters from later
     * reports.
     */
    fun setParamsProvider(provider: (() -> Map<String, String>?)?) {
        paramsProvider = provider
    }

    private fun buildParams(): JSONObject {
        val json = JSONObject().apply {
            put("product_type", productType)
        }
        // These pairs are put after product_type, so a provider key named product_type replaces
        // the scenario value.
        paramsProvider?.invoke()?.forEach { (k, v) -> json.put(k, v) }
        return json
    }

    // 输入框快捷指令点击上报
    fun reportQuickCommandClick(commandType: String, pathType: String, taskId: String) {
        try {
            val json = buildParams().apply {
                put("click", "command")
                put("target", "none")
                put("click_type", "click")
                put("command_type", commandType)
                put("path_type", pathType)
                put("taskID", taskId)
            }
            LarkStatistics.report("ccm_ai_quick_command_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }
    // 输入框发送按钮点击上报
    fun reportSendCommandClick(isQuickCommand: Boolean, sendLocation: String, commandType: String, taskId: String) {
        try {
            val json = buildParams().apply {
                put("click", "send")
                put("target", "none")
                put("click_type", "click")
                // The Boolean is stored as a JSON boolean, not as a string.
                put("is_click_quick_command_before", isQuickCommand)
                put("send_location", sendLocation)
                put("command_type", commandType)
                put("taskID", taskId)
            }
            LarkStatistics.report("ccm_ai_send_command_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    // 最终结果点击上报
    fun reportResultActionClick(actionType: String, commandType: String, taskId: String) {
        try {
            val json = buildParams().apply {
                put("click", "action")
                put("target", "none")
                    put("action_type", actionType)
                    put("command_type", commandType)
                put("action_time_type", "after_output")
                put("taskID", taskId)
            }
            LarkStatistics.report("ccm_ai_result_action_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    // 最终结果点赞点踩上报
    fun reportResultFeedbackClick(feedbackType: String, commandType: String, taskId: String) {
        try {
            val json = buildParams().apply {
                put("click", "feedback")
                put("target", "none")
                    put("feedback_type", feedbackType)
                    put("command_type", commandType)
                put("taskID", taskId)
            }
            LarkStatistics.report("ccm_ai_result_feedback_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    //退出二次确认弹窗按钮点击上报
    fun reportQuitDoubleCheckClick(commandType: String, buttonType: String) {
        try {
            val json = buildParams().apply {
                put("click", "button")
                put("target", "none")
                put("command_type", commandType)
                put("button_type", buttonType)
            }
            LarkStatistics.report("ccm_doc_ai_quit_double_check_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    //退出关闭按钮点击上报
    fun reportQuitWindowClick(quiteType: String, status: String, commandType: String?) {
        try {
            val json = buildParams().apply {
                put("click", "quit")
                put("target", "none")
                put("quite_type", quiteType)
                put("status", status)
                // command_type is added only when non-null, so the key is absent instead of empty.
                commandType?.let { put("command_type", it) }
            }
            LarkStatistics.report("ccm_ai_quit_floating_window_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    //悬浮窗弹出上报
    fun reportFloatingWindowView() {
        try {
            // This view event carries only the base parameters: product_type plus any provider
            // pairs.
            val json = buildParams()
            LarkStatistics.report("ccm_ai_floating_window_view", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

    //退出二次确认弹窗展示上报
    fun reportQuitDoubleCheckView(commandType: String) {
        try {
            val json = buildParams().apply {
                put("command_type", commandType)
            }
            LarkStatistics.report("ccm_doc_ai_quit_double_check_view", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }
    //历史记录开关点击上报
    fun reportHistoryToggleClick(switchType: String, clickNumber: Int, totalNumber: Int) {
        try {
            val json = buildParams().apply {
                put("click", "switch")
                put("target", "none")
                put("switch_type", switchType)
                // Both counts are stored as JSON numbers.
                put("click_number", clickNumber)
                put("total_number", totalNumber)
            }
            LarkStatistics.report("ccm_ai_history_toggle_click", json)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: $e")
        }
    }

}
