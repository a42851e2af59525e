package com.ss.android.lark.meego.push.topic

import com.ss.android.lark.meego.export.push.Topic
import java.util.concurrent.ConcurrentHashMap

/**
 * The Meego topics subscribed to, by key, with the version each subscriber has; a newer version
 * seen for a topic is told to the topic listeners.
 */
class TopicSubscriptionManager private constructor() {
    private val topics = ConcurrentHashMap<String, Topic>()

    fun subscribe(topic: Topic?) {
        topic ?: return
        topics[topic.key] = topic
    }

    fun batchSubscribe(list: List<Topic?>?) {
        list?.forEach { subscribe(it) }
    }

    fun unSubscribe(topic: Topic?) {
        topic ?: return
        topics.remove(topic.key)
    }

    fun batchUnSubscribe(list: List<Topic?>?) {
        list?.forEach { unSubscribe(it) }
    }

    fun isSubscribed(topicKey: String): Boolean = topics.containsKey(topicKey)

    /** A topic's new version: kept and told to the listeners when the topic is subscribed and newer. */
    fun onTopicVersion(topicKey: String, version: Long, sequenceId: Long) {
        val topic = topics[topicKey] ?: return
        if (version > topic.version) {
            topics[topicKey] = Topic(topicKey, version)
            TopicChangedListenerRegistry.notifyTopicVersion(topicKey, version, sequenceId)
        }
    }

    companion object {
        private val INSTANCE = TopicSubscriptionManager()

        @JvmStatic
        fun getInstance(): TopicSubscriptionManager = INSTANCE
    }
}
