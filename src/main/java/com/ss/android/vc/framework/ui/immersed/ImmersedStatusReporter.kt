/*
 * Tracks pending operations by reason string in one shared instance. hasPending is true while any
 * reason is still Pending, and reporting Handled under a reason removes it. The block-type
 * overloads use the block type's name as the key.
 */
package com.ss.android.vc.framework.ui.immersed

/** Reports the page's operations that hold immersion off until they are handled. */
class ImmersedStatusReporter private constructor() {
    private val pending = LinkedHashMap<String, MeetingOperation>()

    @Synchronized
    fun report(operation: MeetingOperation, reason: String) {
        // A repeated Pending under the same reason overwrites its entry, and one Handled clears
        // it. For example, Pending twice and then Handled once leaves nothing pending.
        if (operation == MeetingOperation.Pending) pending[reason] = operation else pending.remove(reason)
    }

    /**
     * Keys by blockType.name, so BlockType.Bubble and a plain reason "Bubble" share one entry.
     */
    fun report(operation: MeetingOperation, blockType: BlockType, reason: String) = report(operation, blockType.name)

    fun finish(operation: MeetingOperation, blockType: BlockType, reason: String) = report(MeetingOperation.Handled, blockType.name)

    /** Whether some operation is still pending. */
    @Synchronized
    fun hasPending(): Boolean = pending.isNotEmpty()

    /**
     * Every accessor and helper here routes to the single INSTANCE.
     */
    companion object {
        @JvmField
        val INSTANCE = ImmersedStatusReporter()

        val instance: ImmersedStatusReporter
            get() = INSTANCE

        val reporter: ImmersedStatusReporter
            get() = INSTANCE

        fun report(operation: MeetingOperation, reason: String) = INSTANCE.report(operation, reason)

        fun reportBubbleDisplayReady(operation: MeetingOperation, blockType: BlockType, reason: String) =
            INSTANCE.report(operation, blockType, reason)

        fun reportBubbleDisplayFinish(operation: MeetingOperation, blockType: BlockType, reason: String) =
            INSTANCE.finish(operation, blockType, reason)
    }
}
