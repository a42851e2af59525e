/*
 * Holds the parameters of one mark-as-read call as read-only values, and the private constructor
 * leaves Builder as the only way to make one. Builder starts from no channel, empty message and
 * fold id lists, zero position and badge count, and fromAudio false. Calling build() with no
 * setter therefore gives a request that names no message.
 */
package com.ss.android.lark.im.sdk.service

/** Which messages of a chat to mark read, and up to which position and badge count. */
class ReadMessageRequest private constructor(
    val channel: String?,
    val messageIds: List<String>,
    val foldIds: List<Long>,
    val maxPosition: Int,
    val maxBadgeCount: Int,
    val fromAudio: Boolean
) {
    class Builder {
        private var channel: String? = null
        private var messageIds: List<String> = emptyList()
        private var foldIds: List<Long> = emptyList()
        private var maxPosition = 0
        private var maxBadgeCount = 0
        private var fromAudio = false

        fun channel(channel: String?) = apply { this.channel = channel }

        fun messageIds(messageIds: List<String>) = apply { this.messageIds = messageIds }

        fun foldIds(foldIds: List<Long>) = apply { this.foldIds = foldIds }

        fun maxPosition(maxPosition: Int) = apply { this.maxPosition = maxPosition }

        fun maxBadgeCount(maxBadgeCount: Int) = apply { this.maxBadgeCount = maxBadgeCount }

        fun fromAudio(fromAudio: Boolean) = apply { this.fromAudio = fromAudio }

        /**
         * Each call reads the setters' current values, so one builder can build several requests.
         */
        fun build() = ReadMessageRequest(channel, messageIds, foldIds, maxPosition, maxBadgeCount, fromAudio)
    }
}
