package com.ss.android.lark.media

/**
 * Keeps features from using the same media hardware at once. A scene locks the hardware it
 * takes; the lock fails while another scene holds any of it, unless both scenes allow mixing.
 * Unlocking frees the hardware.
 */
class MediaMutex private constructor() {
    /** Why a lock failed. */
    class LockError(val heldBy: Scene, val errorMessage: String) {
        override fun toString(): String = "LockError(heldBy=$heldBy, errorMessage=$errorMessage)"
    }

    private class Holder(val scene: Scene, val mixWithOthers: Boolean, val listener: MediaResourceListener)

    private val holders = mutableListOf<Holder>()

    fun lock(scene: Scene, mixWithOthers: Boolean, listener: MediaResourceListener) {
        val conflict = synchronized(holders) {
            val other = holders.firstOrNull { holder ->
                holder.scene != scene && holder.scene.mediaTypes.any { it in scene.mediaTypes } &&
                    !(holder.mixWithOthers && mixWithOthers)
            }
            if (other == null) {
                holders.removeAll { it.scene == scene }
                holders.add(Holder(scene, mixWithOthers, listener))
            }
            other
        }
        if (conflict == null) {
            listener.onApplySuccess()
        } else {
            listener.onApplyError(LockError(conflict.scene, "${conflict.scene.value} is using the ${conflict.scene.mediaTypes.joinToString { it.value }}"))
        }
    }

    fun unlock(scene: Scene, listener: MediaResourceListener) {
        synchronized(holders) {
            holders.removeAll { it.scene == scene && it.listener === listener }
        }
    }

    companion object {
        private val instance = MediaMutex()

        @JvmStatic
        fun getInstance(): MediaMutex = instance
    }
}
