// Stand-in for the same obfuscated name of kotlinx.coroutines' StateFlow as Java code sees it
// (Kotlin code takes the name as the typealias of ai_2.kt): a() reads the current value.
package kotlinx.coroutines.flow;

public interface ai_2<T> {
    T a();
}
