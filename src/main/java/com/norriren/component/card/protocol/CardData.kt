/*
 * Holds one parsed card: its id, optional version, the content to render, optional translated
 * content with its translate info, component status, action info and a trace of the parse. It is
 * normally made through the nested builder, whose build requires both content and id; the class's
 * own constructor is public as well.
 */
package com.norriren.component.card.protocol

import com.norriren.component.card.protocol.data.CardContent
import com.norriren.component.card.protocol.data.CardTranslateInfo
import com.norriren.component.card.protocol.data.ComponentStatus
import com.norriren.component.card.protocol.data.action.ActionInfo
import com.ss.android.lark.opmonitor.trace.OPTrace
import com.ss.android.lark.opmonitor.trace.OPTraceProvider
import java.io.Serializable

class CardData constructor(
    val cardID: String,
    val version: String?,
    val cardContent: CardContent,
    val translateContent: CardContent?,
    val translateInfo: CardTranslateInfo?,
    val componentStatus: ComponentStatus?,
    val actionInfo: ActionInfo?,
    val parseDataTrace: OPTrace
) : Serializable {

    companion object {
        class CardDataBuilder {
            private lateinit var cardID: String
            private var version: String? = null
            /**
             * Being nullable lets build test it and throw a plain Exception with the message "card
             * content is null".
             */
            private var cardContent: CardContent? = null
            private var translateContent: CardContent? = null
            private var componentStatus: ComponentStatus? = null
            private var translateInfo: CardTranslateInfo? = null
            private var actionInfo: ActionInfo? = null
            /**
             * Created once per builder as a child of the root trace; no setter replaces it, so
             * every CardData built from the same builder shares this trace.
             */
            private var parseDataTrace: OPTrace =
                OPTraceProvider.getRootTrace().subTrace()

            fun build(): CardData {
                // The content is checked before any other field is read.
                if (cardContent == null) {
                    // A missing id is only found after this check: cardID is lateinit, so an unset
                    // id throws UninitializedPropertyAccessException when the constructor call
                    // reads it.
                    throw Exception("card content is null")
                }
                return CardData(
                    cardID,
                    version,
                    cardContent!!,
                    translateContent,
                    translateInfo,
                    componentStatus,
                    actionInfo,
                    parseDataTrace
                )
            }

            fun setCardID(cardID: String) = apply {
                this.cardID = cardID
            }

            /**
             * Takes a non-null string, so version stays null only if this is never called.
             */
            fun setVersion(version: String) = apply {
                this.version = version
            }

            fun setCardContent(cardContent: CardContent?) = apply {
                this.cardContent = cardContent
            }

            fun setTranslateContent(translateContent: CardContent?) = apply {
                this.translateContent = translateContent
            }

            fun setTranslateInfo(translateInfo: CardTranslateInfo?) = apply {
                this.translateInfo = translateInfo
            }

            fun setComponentStatus(componentStatus: ComponentStatus?) = apply {
                this.componentStatus = componentStatus
            }

            fun setActionInfo(actionInfo: ActionInfo?) = apply {
                this.actionInfo = actionInfo
            }
        }
    }

}
