/*
 * Builds an immutable profile source through its Builder, whose setters return the builder so
 * calls chain.
 */
package com.ss.android.lark.dto.chat

/** Which profile to open, and from where. */
class ProfileSource private constructor(val chatterId: String?, val source: Int, val scene: String?) {
    class Builder {
        private var chatterId: String? = null
        /**
         * When a setter is not called, source stays 0 and the strings stay null.
         */
        private var source = 0
        private var scene: String? = null

        fun chatterId(chatterId: String?) = apply { this.chatterId = chatterId }

        fun source(source: Int) = apply { this.source = source }

        fun scene(scene: String?) = apply { this.scene = scene }

        fun build() = ProfileSource(chatterId, source, scene)
    }
}
