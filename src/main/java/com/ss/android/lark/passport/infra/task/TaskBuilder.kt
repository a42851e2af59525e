package com.ss.android.lark.passport.infra.task

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Makes passport flow steps from suspending bodies (the forms differ only in how the body sees
 * its step and input), and chains two steps into one: the second gets the first's output and
 * runs only when the first succeeded. A body's throw fails its step (cancellation is passed on).
 */
object TaskBuilder {
    @JvmStatic
    fun <I, O> create(name: String, block: suspend (ListTaskFactory, I) -> O): Task<I, O> =
        BlockTask(name) { factory, input -> block(factory, input) }

    @JvmStatic
    fun <I, O> build(name: String, block: suspend (ListTaskFactory, I) -> O): Task<I, O> = create(name, block)

    @JvmStatic
    fun <I, O> buildTask(name: String, block: suspend ListTaskFactory.(I) -> O): Task<I, O> =
        BlockTask(name) { factory, input -> factory.block(input) }

    @JvmStatic
    fun createTask(name: String, block: suspend (ListTaskFactory, Unit) -> Unit): Task<Unit, Unit> = create(name, block)

    @JvmStatic
    fun <A, B, C> chain(first: Task<A, B>, second: Task<B, C>): Task<A, C> = object : Task<A, C> {
        override val name: String = first.name + "->" + second.name

        override suspend fun execute(scope: CoroutineScope, input: A): Result<C> {
            val out = first.execute(scope, input)
            return out.fold({ second.execute(scope, it) }, { Result.failure(it) })
        }
    }

    private class BlockTask<I, O>(
        override val name: String,
        private val block: suspend (ListTaskFactory, I) -> O
    ) : Task<I, O> {
        override suspend fun execute(scope: CoroutineScope, input: I): Result<O> = try {
            Result.success(block(ListTaskFactory(name), input))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
