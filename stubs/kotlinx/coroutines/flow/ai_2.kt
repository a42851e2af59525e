// Stand-in for an obfuscated name of kotlinx.coroutines' StateFlow (the served library): the name
// hands on to StateFlow.
package kotlinx.coroutines.flow

typealias ai_2<T> = StateFlow<T>
