package com.ss.android.lark.meego.push.topic

import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of topic version changes, in this process. */
object TopicChangedListenerRegistry {
    private val listeners = CopyOnWriteArrayList<TopicVersionListener>()

    @JvmStatic
    fun addListener(listener: TopicVersionListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: TopicVersionListener?) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyTopicVersion(topicKey: String, version: Long, sequenceId: Long) {
        listeners.forEach { it.onTopicVersionChanged(topicKey, version, sequenceId) }
    }
}
