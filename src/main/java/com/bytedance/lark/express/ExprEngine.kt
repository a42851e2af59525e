/*
 * Compiles an expression string into a list of postfix commands with a recursive-descent parser
 * that has one method per precedence level, then runs that list against a fresh value stack and
 * the caller's context. The compiled list is cached under the exact expression text, so later runs
 * of the same text skip parsing and reuse the function objects resolved at first compile. The host
 * callback and the function registry are shared by all callers. Functions must be registered
 * before an expression naming them is first compiled, because an unknown name fails compilation
 * with code 105.
 */
package com.bytedance.lark.express

import com.bytedance.lark.express.cache.CommandCache
import com.bytedance.lark.express.command.Command
import com.bytedance.lark.express.command.FunctionCommand
import com.bytedance.lark.express.command.IdentifierCommand
import com.bytedance.lark.express.command.OperatorCommand
import com.bytedance.lark.express.command.ValueCommand
import com.bytedance.lark.express.exception.ExprException
import com.bytedance.lark.express.function.Function7
import com.bytedance.lark.express.operators.BasicOperator
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

/**
 * Evaluates rule expressions such as `a.level >= 3 && !(b == 'x' || c < 2.5)` against a context.
 *
 * Grammar, lowest precedence first: `||`, `&&`, `==` `!=`, `<` `<=` `>` `>=`, `+` `-`, `*` `/` `%`,
 * unary `!` `-`, then literals (numbers, 'strings' or "strings", true, false, null, [lists]),
 * identifiers (looked up in the context, dots allowed), calls of registered functions and
 * parentheses. An expression is compiled once to a list of commands (kept in a [CommandCache])
 * that run against a value stack.
 * Error codes: 101 syntax, 104 type, 105 evaluation, 108 missing identifier.
 */
object ExprEngine {
    @Volatile
    private var hostCallback: ExprCallback? = null

    private val commandCache = CommandCache(100)

    /**
     * Keyed by each function's own name(); registering another function under the same name
     * replaces it only for expressions compiled afterwards.
     */
    private val functions = ConcurrentHashMap<String, Function7>()

    /** The host's callback; null until [setCallback]. */
    val callback: ExprCallback?
        get() = hostCallback

    @JvmStatic
    fun setCallback(callback: ExprCallback?) {
        hostCallback = callback
    }

    /** Makes [function] callable from expressions under its name. */
    @JvmStatic
    fun registerFunction(function: Function7) {
        functions[function.name()] = function
    }

    /** Evaluates expr; errors come back in the result rather than thrown. uuid names the run in logs. */
    @JvmStatic
    fun compute(expr: String, env: ExprContext, uuid: String): ExprResult {
        val info = ExprRuntimeInfo()
        // Timing starts before the cache lookup, so totalTime includes any parsing.
        val start = System.nanoTime()
        return try {
            // Only a successful parse is cached: a syntax error throws before put, so a bad
            // expression is parsed again on every call.
            val commands = commandCache.get(expr) ?: Parser(expr).parseAll().also { commandCache.put(expr, it) }
            val stack = Stack<Any?>()
            for (command in commands) {
                command.execute(stack, env, info)
            }
            // The result must be the only value left on the stack; any other count is reported as
            // code 105.
            if (stack.size != 1) throw ExprException(105, "execute error")
            info.finish(start)
            ExprResult(stack.pop(), 0, null, info)
        } catch (e: ExprException) {
            // Only ExprException becomes an error result; any other exception thrown by a command
            // or function propagates out of compute.
            info.finish(start)
            hostCallback?.log("BDRuleEngineExpress", "[$uuid] $expr: ${e.message}", e)
            ExprResult(null, e.code, e.message, info)
        }
    }

    /** Compiles an expression to commands in postfix order. */
    private class Parser(private val src: String) {
        private var pos = 0
        /**
         * Commands in postfix order, operands before the operator that combines them, so running
         * them in sequence on a stack evaluates the expression.
         */
        private val out = ArrayList<Command>()

        fun parseAll(): List<Command> {
            or()
            skipSpaces()
            // Text left over after a full expression, as in "a b", is a syntax error rather than
            // being ignored.
            if (pos < src.length) fail(101, "unexpected '${src[pos]}' at $pos")
            return out
        }

        private fun op(operator: BasicOperator) {
            out.add(OperatorCommand(operator))
        }

        /**
         * Each level parses its stronger operand first and then loops over its own operator, so
         * binary operators group left to right: a || b || c is (a || b) || c.
         */
        private fun or() {
            and()
            while (take("||")) {
                val start = out.size
                and()
                op(BasicOperator.OR)
                rightWhenUndecided(start, true)
            }
        }

        private fun and() {
            equality()
            while (take("&&")) {
                val start = out.size
                equality()
                op(BasicOperator.AND)
                rightWhenUndecided(start, false)
            }
        }

        /**
         * Folds the commands from [start] on (the right operand and its operator) into one that runs
         * them only when the left operand leaves the result open: true decides ||, false or null &&.
         */
        private fun rightWhenUndecided(start: Int, decided: Boolean) {
            // Copied before clearing because subList is a view of out; for a && b, out goes from
            // [a, b, AND] to [a, wrapper], with b and AND inside the wrapper.
            val right = out.subList(start, out.size).toList()
            out.subList(start, out.size).clear()
            out.add(object : Command {
                override fun execute(stack: Stack<Any?>, env: ExprContext, runtimeInfo: ExprRuntimeInfo) {
                    // Peeks rather than pops, because if the right side runs, its operator still
                    // needs the left value underneath.
                    val left = stack.peek()
                    // For ||, only a value equal to true decides, so 1 or "x" still evaluates the
                    // right side; for &&, both false and null decide, giving false without reading
                    // the right operand.
                    if (if (decided) left == true else left == false || left == null) {
                        stack.pop()
                        stack.push(decided)
                    } else {
                        right.forEach { it.execute(stack, env, runtimeInfo) }
                    }
                }
            })
        }

        private fun equality() {
            comparison()
            while (true) {
                val operator = when {
                    take("==") -> BasicOperator.EQ
                    take("!=") -> BasicOperator.NE
                    else -> return
                }
                comparison()
                op(operator)
            }
        }

        private fun comparison() {
            additive()
            while (true) {
                val operator = when {
                    take("<=") -> BasicOperator.LE
                    take(">=") -> BasicOperator.GE
                    take("<") -> BasicOperator.LT
                    take(">") -> BasicOperator.GT
                    else -> return
                }
                additive()
                op(operator)
            }
        }

        private fun additive() {
            multiplicative()
            while (true) {
                val operator = when {
                    take("+") -> BasicOperator.ADD
                    take("-") -> BasicOperator.SUB
                    else -> return
                }
                multiplicative()
                op(operator)
            }
        }

        private fun multiplicative() {
            unary()
            while (true) {
                val operator = when {
                    take("*") -> BasicOperator.MUL
                    take("/") -> BasicOperator.DIV
                    take("%") -> BasicOperator.MOD
                    else -> return
                }
                unary()
                op(operator)
            }
        }

        private fun unary() {
            when {
                take("!") -> {
                    unary()
                    op(BasicOperator.NOT)
                }
                take("-") -> {
                    // Negation compiles as subtraction from zero: -3 becomes 0, 3, SUB.
                    out.add(ValueCommand(0L))
                    unary()
                    op(BasicOperator.SUB)
                }
                else -> primary()
            }
        }

        private fun primary() {
            skipSpaces()
            // An empty expression, or one ending after an operator such as "a +", fails here with
            // 101.
            if (pos >= src.length) fail(101, "unexpected end")
            val c = src[pos]
            when {
                c == '(' -> {
                    pos++
                    or()
                    expect(")")
                }
                c == '[' -> {
                    // Elements are compiled in order, followed by a LIST operator given their
                    // count, so [1, 2] becomes 1, 2, LIST(2).
                    pos++
                    out.add(OperatorCommand(BasicOperator.LIST, arguments("]")))
                }
                c == '\'' || c == '"' -> out.add(ValueCommand(string(c)))
                c.isDigit() -> out.add(ValueCommand(number()))
                c.isLetter() || c == '_' -> word()
                else -> fail(101, "unexpected '$c' at $pos")
            }
        }

        /** Compiles comma-separated expressions up to [close]; returns how many. */
        private fun arguments(close: String): Int {
            var count = 0
            // A close token right away gives zero arguments, as in f() or []; otherwise each comma
            // adds one more expression.
            if (!take(close)) {
                do {
                    or()
                    count++
                } while (take(","))
                expect(close)
            }
            return count
        }

        private fun string(quote: Char): String {
            pos++
            val sb = StringBuilder()
            while (pos < src.length && src[pos] != quote) {
                // A backslash takes the next character literally, so 'it\'s' reads as it's; no
                // escape letters are translated.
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
            // Any dot makes a Double and none a Long: 2.5 is a Double and 3 a Long, while 1.2.3 or
            // a value too large for a Long fails with 101.
            return if (text.contains('.')) text.toDoubleOrNull() ?: fail(101, "bad number $text")
            else text.toLongOrNull() ?: fail(101, "bad number $text")
        }

        private fun word() {
            val begin = pos
            // Dots stay inside the word, so a.level is one identifier, looked up whole in the
            // context.
            while (pos < src.length && (src[pos].isLetterOrDigit() || src[pos] == '_' || src[pos] == '.')) pos++
            when (val name = src.substring(begin, pos)) {
                "true" -> out.add(ValueCommand(true))
                "false" -> out.add(ValueCommand(false))
                "null" -> out.add(ValueCommand<Any>(null))
                else -> {
                    // A word followed by ( is a call, even with spaces between; the function is
                    // resolved now and kept in the compiled command.
                    if (take("(")) {
                        val function = functions[name] ?: fail(105, "unknown function $name")
                        out.add(FunctionCommand(function, arguments(")")))
                    } else {
                        out.add(IdentifierCommand(name))
                    }
                }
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
