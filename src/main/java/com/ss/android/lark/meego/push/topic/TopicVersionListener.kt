package com.ss.android.lark.meego.push.topic

/** Hears a topic's version change (or a sequence id with it). */
fun interface TopicVersionListener {
    fun onTopicVersionChanged(topicKey: String, version: Long, sequenceId: Long)
}
