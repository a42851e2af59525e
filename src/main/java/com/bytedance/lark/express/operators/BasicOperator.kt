/*
 * Each operator is a shared constant built from a symbol, an operand count and a lambda, and apply
 * just hands the operands to that lambda. The lambdas share four private helpers: truth reads
 * booleans, same tests equality, compare orders values and arith does the numeric operators. A
 * wrong operand type raises ExprException 104, and integer division or remainder by zero raises
 * 105.
 */
package com.bytedance.lark.express.operators

import com.bytedance.lark.express.exception.ExprException

/** The operators that [com.bytedance.lark.express.ExprEngine] compiles expressions to. */
class BasicOperator private constructor(
    private val symbol: String,
    private val count: Int,
    private val body: (List<Any?>) -> Any?
) : Operator {

    override fun name(): String = symbol

    override fun argCount(): Int = count

    override fun apply(args: List<Any?>): Any? = body(args)

    companion object {
        // Operands arrive already evaluated, but a first operand of true skips the second truth
        // check. So true || 5 gives true, while false || 5 throws 104.
        @JvmField
        val OR = BasicOperator("||", 2) { args -> truth(args[0]) || truth(args[1]) }
        @JvmField
        val AND = BasicOperator("&&", 2) { args -> truth(args[0]) && truth(args[1]) }
        @JvmField
        val EQ = BasicOperator("==", 2) { args -> same(args[0], args[1]) }
        @JvmField
        val NE = BasicOperator("!=", 2) { args -> !same(args[0], args[1]) }
        @JvmField
        val LT = BasicOperator("<", 2) { args -> compare(args[0], args[1]) < 0 }
        @JvmField
        val LE = BasicOperator("<=", 2) { args -> compare(args[0], args[1]) <= 0 }
        @JvmField
        val GT = BasicOperator(">", 2) { args -> compare(args[0], args[1]) > 0 }
        @JvmField
        val GE = BasicOperator(">=", 2) { args -> compare(args[0], args[1]) >= 0 }
        // A String on either side turns + into concatenation, with null printed as nothing: 1 +
        // "x" gives "1x", and "a" + null gives "a".
        @JvmField
        val ADD = BasicOperator("+", 2) { args ->
            val a = args[0]
            val b = args[1]
            if (a is String || b is String) "${a ?: ""}${b ?: ""}" else arith(a, b, '+')
        }
        @JvmField
        val SUB = BasicOperator("-", 2) { args -> arith(args[0], args[1], '-') }
        @JvmField
        val MUL = BasicOperator("*", 2) { args -> arith(args[0], args[1], '*') }
        @JvmField
        val DIV = BasicOperator("/", 2) { args -> arith(args[0], args[1], '/') }
        @JvmField
        val MOD = BasicOperator("%", 2) { args -> arith(args[0], args[1], '%') }
        @JvmField
        val NOT = BasicOperator("!", 1) { args -> !truth(args[0]) }
        /** Gathers its operands into a list; each command gives the count. */
        @JvmField
        val LIST = BasicOperator("[]", 0) { args -> ArrayList(args) }

        // Null counts as false, so !null is true; any other non-Boolean is an error.
        private fun truth(value: Any?): Boolean = when (value) {
            is Boolean -> value
            null -> false
            else -> throw ExprException(104, "not a boolean: $value")
        }

        // Numbers are compared as doubles, so 1 == 1.0 holds, while "1" == 1 is false through
        // plain equals.
        private fun same(a: Any?, b: Any?): Boolean =
            if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

        private fun compare(a: Any?, b: Any?): Int = when {
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            else -> throw ExprException(104, "cannot compare $a and $b")
        }

        private fun arith(a: Any?, b: Any?, op: Char): Any {
            if (a !is Number || b !is Number) throw ExprException(104, "not numbers: $a $op $b")
            // Only a pair of Longs keeps integer arithmetic: 7 / 2 gives 3, and 7 % 2 gives 1.
            if (a is Long && b is Long) {
                if ((op == '/' || op == '%') && b == 0L) throw ExprException(105, "division by zero")
                return when (op) {
                    '+' -> a + b
                    '-' -> a - b
                    '*' -> a * b
                    '/' -> a / b
                    else -> a % b
                }
            }
            // Any other pair of numbers, two Ints included, is worked as doubles. So 1 + 2 on Ints
            // gives 3.0, 7 / 2.0 gives 3.5, and a zero divisor gives Infinity or NaN instead of an
            // error.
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
    }
}
