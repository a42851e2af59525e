package com.ss.android.lark.message.lynxcard.action.model

/**
 * An action the user took on a message card: which card (and version) in which message, the
 * event the card's script named, its parameters, and where it happened (scene, source). A silent
 * action shows no toast when it fails.
 */
class ActionRequestEntity(
    val messageId: String?,
    val cardId: String?,
    val contentVersion: String?,
    val eventName: String,
    var params: HashMap<String, Any>? = null,
    val scene: String? = null,
    val sourceType: Int? = null,
    val sourceId: String? = null,
    val trace: String? = null,
    val silent: Boolean = false
)
