/*
 * Evaluates a condition expression against named parameters, using one of two engines chosen by a
 * config flag. On the flagged path each parameter's value is read and converted by toExprValue,
 * sent as an EXPRESSION_EVAL command, and the result is turned back into plain values by
 * fromExprValue, with timings added to the optional stats. On the other path the parameter map is
 * wrapped in ParamsExprContext and handed to ExprEngine, which reads a value when it looks its key
 * up. Both conversions recurse into lists.
 */
package com.bytedance.lark.policy.calculate

import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.security.v1.ExprValue
import com.bytedance.lark.pb.security.v1.ExpressionEvalRequest
import com.bytedance.lark.pb.security.v1.ExpressionEvalResponse
import com.bytedance.lark.policy.calculate.exception.ExprCalculateException
import com.bytedance.lark.policy.params.ParamsExprContext
import com.bytedance.lark.policy.params.ParamsSource
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.PolicyConfig
import com.bytedance.lark.policy.utils.evaluate
import com.ss.android.lark.sdk.SdkSender

object ConditionEvaluator {

    /**
     * The flag is read on every evaluate call, so a config change applies from the next evaluation
     * on.
     */
    private fun useRustEngine(): Boolean {
        return PolicyConfig.isRustEngineEnabled()
    }

    @Throws(ExprCalculateException::class)
    fun toExprValue(value: Any?): ExprValue {
        // A null element inside a list also ends up here through the recursive call, so one null
        // element fails the whole list.
        if (value == null) {
            Logger.e("ExprWrapper", "getValueByAny error value is null")
            throw ExprCalculateException(
                "unknown",
                108,
                "getValueByAny error，input is null"
            )
        }
        // Int is widened to long and Float to double, so 3 becomes long_value 3 and 0.1f becomes
        // double_value 0.10000000149011612; any other type, such as Short or Map, throws with the
        // same code 108.
        return when (value) {
            is String -> {
                val exprValue =
                    ExprValue.Builder().string_value(value).build()
                return exprValue
            }
            is Long -> {
                val exprValue =
                    ExprValue.Builder().long_value(value).build()
                return exprValue
            }
            is Int -> {
                val exprValue =
                    ExprValue.Builder().long_value(value.toLong()).build()
                return exprValue
            }
            is Float -> {
                val exprValue =
                    ExprValue.Builder().double_value(value.toDouble()).build()
                return exprValue
            }
            is Double -> {
                val exprValue =
                    ExprValue.Builder().double_value(value).build()
                return exprValue
            }
            is Boolean -> {
                val exprValue =
                    ExprValue.Builder().bool_value(value).build()
                return exprValue
            }
            is List<*> -> {
                val arrValue =
                    java.util.ArrayList<ExprValue>()
                var size = value.size
                for (position in 0 until size) {
                    val exprValue = toExprValue(value[position])

                    arrValue.add(position, exprValue)
                }
                val exprValue =
                    ExprValue.Builder().array_value(
                        ExprValue.ArrayValue.Builder()
                            .value(arrValue)
                            .build()
                    ).build()
                return exprValue
            }
            else -> {
                throw ExprCalculateException(
                    "unknown",
                    108,
                    "getValueByAny error，input is unknown type"
                )
            }
        }
    }

    /**
     * The first set field wins, checked as string, bool, double, long, then array, and the result
     * is null when none is set. Array elements that convert to null are dropped, so an array of
     * long 1, an empty value and "x" yields [1, "x"], and an array whose value list is null yields
     * null.
     */
    fun fromExprValue(value: ExprValue): Any? {
        var result: Any? = null
        if (value.string_value != null) {
            result = value.string_value
        } else if (value.bool_value != null) {
            result = value.bool_value
        } else if (value.double_value != null) {
            result = value.double_value
        } else if (value.long_value != null) {
            result = value.long_value
        } else if (value.array_value != null) {
            val array = value.array_value.value
            if (array != null) {
                val list = java.util.ArrayList<Any?>()
                result = list
                for (index in array.indices) {
                    val item = array[index]
                    val realValue = fromExprValue(item)
                    if (realValue != null) {
                        list.add(realValue)
                    }
                }
            }
        } else {
            // An ExprValue with no field set is logged and returns null rather than throwing.
            Logger.e("ExprWrapper", "getValueFromExprValue error,value is null")
        }

        return result
    }

    /**
     * Throws ExprCalculateException when a parameter value can't be converted or the command
     * response carries an error.
     */
    @Throws(ExprCalculateException::class)
    fun evaluate(
        expr: String,
        contextParams: ParamsSource,
        uuid: String,
        stats: ExecutionStats?
    ): Any? {
        if (useRustEngine()) {
            Logger.i("ExprWrapper", "user rust expression engine")
            // The start time is taken before the request is built, so the total time includes
            // converting the parameters.
            val startTime = System.nanoTime()
            val request = ExpressionEvalRequest.Builder().apply {
                this.expr = expr
                use_rust_engine = true
                // Every parameter value is read here, so a LazyParam block runs once per
                // evaluation, and a conversion failure throws before anything is sent; a null
                // params map leaves context_params null.
                context_params = contextParams.params?.entries?.let {
                    it.associate { entry ->
                        entry.key to (toExprValue(entry.value.value))
                    }
                }
            }
            val response: SdkSender.Response<ExpressionEvalResponse> = SdkSender.syncSendMayError(
                Command.EXPRESSION_EVAL,
                request,
                SdkSender.IParser { bytes -> ExpressionEvalResponse.ADAPTER.decode(bytes) }
            )
            val totalCpuCost = System.nanoTime() - startTime
            // Stats are updated before the error check, so a failed evaluation is still counted:
            // exec_cost is added as CPU time, parse_cost as wait time, and the locally measured
            // nanoseconds as total time.
            if (stats != null) {
                stats.increment()
                stats.label = "rust"
                stats.addCpuTime(response.result.exec_cost)
                stats.addWaitTime(response.result.parse_cost)
                stats.addTotalTime(totalCpuCost)
            }
            val error = response.error

            // The error's code is passed on, and a missing debugMsg becomes "unknown error".
            if (error != null) {
                throw ExprCalculateException(
                    expr,
                    error.code,
                    error.debugMsg ?: "unknown error"
                )
            }
            val result: ExprValue = response.result.result
            return fromExprValue(result)
        } else {
            Logger.i("ExprWrapper", "user native expression engine")
            // A null params map becomes an empty map, so every lookup returns null instead of
            // failing.
            val paramsExprContext = ParamsExprContext(contextParams.params ?: emptyMap())
            return ExprEngine.evaluate(
                expr,
                paramsExprContext,
                uuid,
                stats
            )
        }
    }
}
