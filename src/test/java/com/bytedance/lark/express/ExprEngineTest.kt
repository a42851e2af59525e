/*
 * Evaluates expression strings through the evaluate extension on ExprEngine against a fixed
 * parameter context: level 3, tenant t1, tags a and b. It checks operator precedence, functions
 * registered at run time, the error codes of bad input, and that && and || skip their right side
 * once the left decides.
 */
package com.bytedance.lark.express

import com.bytedance.lark.express.function.Function7
import com.bytedance.lark.policy.calculate.exception.ExprCalculateException
import com.bytedance.lark.policy.utils.evaluate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The rule engine's expressions, as the policy engine's condition evaluator runs them. */
class ExprEngineTest {
    private val params = object : ExprContext {
        val values = mapOf("level" to 3L, "tenant" to "t1", "tags" to listOf("a", "b"))
        // Any key not in values looks up as null.
        override fun lookup(key: String): Any? = values[key]
    }

    private fun eval(expr: String) = ExprEngine.evaluate(expr, params, "test", null)

    @Test
    fun expressionsFollowPrecedenceAndReadTheirParameters() {
        // && binds tighter than ||: (3 >= 2 && 't1' == 't1') || false gives true.
        assertEquals(true, eval("level >= 2 && tenant == 't1' || false"))
        // 1 + 3 * 2 gives 7, a Long, since level is a Long.
        assertEquals(7L, eval("1 + level * 2"))
        assertEquals(9L, eval("(1 + 2) * level"))
        assertEquals(false, eval("!(level > 2)"))
        // A registered function becomes callable by its name in later expressions; size returns
        // the list's length as a Long.
        ExprEngine.registerFunction(object : Function7 {
            override fun name() = "size"
            override fun invoke(args: List<Any?>): Any? = (args[0] as List<*>).size.toLong()
        })
        assertEquals(true, eval("size(tags) == 2"))
    }

    @Test
    fun badExpressionsFailWithTheirCode() {
        // Code 101 for an incomplete expression or an unclosed string, 105 for an unknown
        // function.
        assertEquals(101, assertThrows(ExprCalculateException::class.java) { eval("level >") }.code)
        assertEquals(101, assertThrows(ExprCalculateException::class.java) { eval("'open") }.code)
        assertEquals(105, assertThrows(ExprCalculateException::class.java) { eval("nothing(level)") }.code)
    }

    @Test
    fun aGuardedSideRunsOnlyWhenTheGuardLeavesTheResultOpen() {
        ExprEngine.registerFunction(object : Function7 {
            override fun name() = "opt"
            override fun invoke(args: List<Any?>): Any? = params.values[args[0]]
        })
        // opt('limit') is null, so && ends at its left side as false and || ends at its left side
        // as true, and null > 2 is never evaluated; for level, 3 > 2 decides.
        assertEquals(false, eval("opt('limit') != null && opt('limit') > 2"))
        assertEquals(true, eval("opt('limit') == null || opt('limit') > 2"))
        assertEquals(true, eval("opt('level') != null && opt('level') > 2"))
    }
}
