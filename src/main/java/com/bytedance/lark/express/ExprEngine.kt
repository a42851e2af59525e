package com.bytedance.lark.express

import com.bytedance.lark.express.exception.ExprException

/**
 * Evaluates rule expressions such as `a.level >= 3 && !(b == 'x' || c < 2.5)` against a context.
 *
 * Grammar, lowest precedence first: `||`, `&&`, `==` `!=`, `<` `<=` `>` `>=`, `+` `-`, `*` `/` `%`,
 * unary `!` `-`, then literals (numbers, 'strings' or "strings", true, false, null, [lists]),
 * identifiers (looked up in the context, dots allowed) and parentheses.
 * Error codes: 101 syntax, 104 type, 105 evaluation, 108 missing identifier.
 */
object ExprEngine {
    @Volatile
    private var hostCallback: ExprCallback? = null

    /** The host's callback; null until [setCallback]. */
    val callback: ExprCallback?
        get() = hostCallback

    @JvmStatic
    fun setCallback(callback: ExprCallback?) {
        hostCallback = callback
    }

    /** Evaluates expr; errors come back in the result rather than thrown. uuid names the run in logs. */
    @JvmStatic
    fun compute(expr: String, env: ExprContext, uuid: String): ExprResult {
        val info = ExprRuntimeInfo()
        val start = System.nanoTime()
        return try {
            val value = Parser(expr, env, info).parseAll()
            info.finish(start)
            ExprResult(value, 0, null, info)
        } catch (e: ExprException) {
            info.finish(start)
            hostCallback?.log("BDRuleEngineExpress", "[$uuid] $expr: ${e.message}", e)
            ExprResult(null, e.code, e.message, info)
        }
    }

    private class Parser(private val src: String, private val env: ExprContext, private val info: ExprRuntimeInfo) {
        private var pos = 0

        fun parseAll(): Any? {
            val value = or()
            skipSpaces()
            if (pos < src.length) fail(101, "unexpected '${src[pos]}' at $pos")
            return value
        }

        private fun or(): Any? {
            var left = and()
            while (take("||")) {
                val right = and()
                left = truth(left) || truth(right)
            }
            return left
        }

        private fun and(): Any? {
            var left = equality()
            while (take("&&")) {
                val right = equality()
                left = truth(left) && truth(right)
            }
            return left
        }

        private fun equality(): Any? {
            var left = comparison()
            while (true) {
                left = when {
                    take("==") -> same(left, comparison())
                    take("!=") -> !same(left, comparison())
                    else -> return left
                }
            }
        }

        private fun comparison(): Any? {
            var left = additive()
            while (true) {
                left = when {
                    take("<=") -> compare(left, additive()) <= 0
                    take(">=") -> compare(left, additive()) >= 0
                    take("<") -> compare(left, additive()) < 0
                    take(">") -> compare(left, additive()) > 0
                    else -> return left
                }
            }
        }

        private fun additive(): Any? {
            var left = multiplicative()
            while (true) {
                left = when {
                    take("+") -> {
                        val right = multiplicative()
                        if (left is String || right is String) "${left ?: ""}${right ?: ""}" else arith(left, right, '+')
                    }
                    take("-") -> arith(left, multiplicative(), '-')
                    else -> return left
                }
            }
        }

        private fun multiplicative(): Any? {
            var left = unary()
            while (true) {
                left = when {
                    take("*") -> arith(left, unary(), '*')
                    take("/") -> arith(left, unary(), '/')
                    take("%") -> arith(left, unary(), '%')
                    else -> return left
                }
            }
        }

        private fun unary(): Any? = when {
            take("!") -> !truth(unary())
            take("-") -> arith(0L, unary(), '-')
            else -> primary()
        }

        private fun primary(): Any? {
            skipSpaces()
            if (pos >= src.length) fail(101, "unexpected end")
            val c = src[pos]
            return when {
                c == '(' -> {
                    pos++
                    val value = or()
                    expect(")")
                    value
                }
                c == '[' -> {
                    pos++
                    val items = ArrayList<Any?>()
                    if (!take("]")) {
                        do {
                            items.add(or())
                        } while (take(","))
                        expect("]")
                    }
                    items
                }
                c == '\'' || c == '"' -> string(c)
                c.isDigit() -> number()
                c.isLetter() || c == '_' -> word()
                else -> fail(101, "unexpected '$c' at $pos")
            }
        }

        private fun string(quote: Char): String {
            pos++
            val sb = StringBuilder()
            while (pos < src.length && src[pos] != quote) {
                if (src[pos] == '\\' && pos + 1 < src.length) pos++
                sb.append(src[pos++])
            }
            if (pos >= src.length) fail(101, "unclosed string")
            pos++
            return sb.toString()
        }

        private fun number(): Any {
            val begin = pos
            while (pos < src.length && (src[pos].isDigit() || src[pos] == '.')) pos++
            val text = src.substring(begin, pos)
            return if (text.contains('.')) text.toDoubleOrNull() ?: fail(101, "bad number $text")
            else text.toLongOrNull() ?: fail(101, "bad number $text")
        }

        private fun word(): Any? {
            val begin = pos
            while (pos < src.length && (src[pos].isLetterOrDigit() || src[pos] == '_' || src[pos] == '.')) pos++
            return when (val name = src.substring(begin, pos)) {
                "true" -> true
                "false" -> false
                "null" -> null
                else -> {
                    if (peek("(")) fail(105, "unknown function $name")
                    val startLookup = System.nanoTime()
                    val value = env[name]
                    info.recordTime(System.nanoTime() - startLookup)
                    value ?: fail(108, "no value for identifier:$name")
                }
            }
        }

        private fun truth(value: Any?): Boolean = when (value) {
            is Boolean -> value
            null -> false
            else -> fail(104, "not a boolean: $value")
        }

        private fun same(a: Any?, b: Any?): Boolean =
            if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

        private fun compare(a: Any?, b: Any?): Int = when {
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            else -> fail(104, "cannot compare $a and $b")
        }

        private fun arith(a: Any?, b: Any?, op: Char): Any {
            if (a !is Number || b !is Number) fail(104, "not numbers: $a $op $b")
            if (a is Long && b is Long) {
                return when (op) {
                    '+' -> a + b
                    '-' -> a - b
                    '*' -> a * b
                    '/' -> if (b == 0L) fail(105, "division by zero") else a / b
                    else -> if (b == 0L) fail(105, "division by zero") else a % b
                }
            }
            val x = a.toDouble()
            val y = b.toDouble()
            return when (op) {
                '+' -> x + y
                '-' -> x - y
                '*' -> x * y
                '/' -> x / y
                else -> x % y
            }
        }

        private fun skipSpaces() {
            while (pos < src.length && src[pos].isWhitespace()) pos++
        }

        private fun peek(token: String): Boolean {
            skipSpaces()
            return src.startsWith(token, pos)
        }

        private fun take(token: String): Boolean {
            if (!peek(token)) return false
            // "<" must not eat the first half of "<=", nor "!" of "!=", nor "=" alone.
            if (token.length == 1 && pos + 1 < src.length && src[pos + 1] == '=' && token[0] in "<>!") return false
            if ((token == "&" || token == "|")) return false
            pos += token.length
            return true
        }

        private fun expect(token: String) {
            if (!take(token)) fail(101, "expected '$token' at $pos")
        }

        private fun fail(code: Int, message: String): Nothing = throw ExprException(code, message)
    }
}
