// Stand-in for an obfuscated name of kotlinx.coroutines' CancellableContinuation (the served
// library): the name hands on to CancellableContinuation.
package kotlinx.coroutines

typealias p<T> = CancellableContinuation<T>
