// Stand-in for an obfuscated name of kotlinx.coroutines' MutableStateFlow (the served library):
// the name hands on to MutableStateFlow.
package kotlinx.coroutines.flow

typealias x<T> = MutableStateFlow<T>
