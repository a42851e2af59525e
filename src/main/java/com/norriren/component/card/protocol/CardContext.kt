/*
 * Bundles the setting a card is rendered in (trace, Android context, business and action contexts,
 * labels, action dependency data, dependency and style) into one serializable value. The
 * constructor is private, so instances come only from the nested builder: callers chain setters,
 * each returning the same builder, then call build once every required field is set. The Android
 * context is transient, so a deserialized copy holds null there.
 */
package com.norriren.component.card.protocol

import android.content.Context
import com.norriren.component.card.protocol.context.ActionContext
import com.norriren.component.card.protocol.context.BizContext
import com.norriren.component.card.protocol.context.CardStyle
import com.norriren.component.card.protocol.context.ICardDependency
import com.norriren.component.card.protocol.data.action.CardActionDependencyData
import com.ss.android.lark.opmonitor.trace.OPTrace
import java.io.Serializable

/**
 * The nullable string fields are never null when built through the builder, which defaults them to
 * the empty string; an unset key, for example, comes out as empty.
 */
class CardContext private constructor(
    val key: String?,
    val renderTrace: OPTrace,
    @Transient
    val context: Context?,
    val bizContext: BizContext?,
    val actionContext: ActionContext?,
    val host: String?,
    val scene: String?,
    val businessType: String?,
    val deliveryType: String?,
    val cardActionDependencyData: CardActionDependencyData,
    val dependency: ICardDependency,
    val cardStyle: CardStyle?
) : Serializable {

    companion object {
        class CardContextBuilder {
            private var key: String = ""
            /**
             * Like context, cardActionDependencyData, dependency and cardStyle, this has no
             * default; build reads all five, so leaving any of them unset makes build throw
             * UninitializedPropertyAccessException.
             */
            private lateinit var renderTrace:OPTrace
            private lateinit var context: Context
            /**
             * Business and action contexts are optional and stay null unless set.
             */
            private var bizContext: BizContext? = null
            private var actionContext: ActionContext? = null
            private var host: String = ""
            private var scene: String = ""
            private var businessType: String = ""
            private var deliveryType: String = ""
            private lateinit var cardActionDependencyData: CardActionDependencyData
            private lateinit var dependency: ICardDependency
            private lateinit var cardStyle: CardStyle

            /**
             * Copies the builder's current values, so later setter calls on the same builder do
             * not change contexts already built.
             */
            fun build(): CardContext {
                return CardContext(
                    key,
                    renderTrace,
                    context,
                    bizContext,
                    actionContext,
                    host,
                    scene,
                    businessType,
                    deliveryType,
                    cardActionDependencyData,
                    dependency,
                    cardStyle
                )
            }

            fun setContext(context: Context) = apply {
                this.context = context
            }

            fun setHost(host: String) = apply {
                this.host = host
            }

            fun setScene(scene: String) = apply {
                this.scene = scene
            }

            fun setBusinessType(businessType: String) = apply {
                this.businessType = businessType
            }

            fun setDeliveryType(deliveryType: String) = apply {
                this.deliveryType = deliveryType
            }

            fun setCardStyle(cardStyle: CardStyle) = apply {
                this.cardStyle = cardStyle
            }

            fun setDependency(dependency: ICardDependency) = apply {
                this.dependency = dependency
            }

            fun setCardActionDependencyData(cardActionDependencyData: CardActionDependencyData) = apply {
                this.cardActionDependencyData = cardActionDependencyData
            }

            fun setRenderTrace(renderTrace: OPTrace) = apply {
                this.renderTrace = renderTrace
            }

            fun setKey(key: String) = apply {
                this.key = key
            }

            /**
             * Accepts null, so an action context set earlier can be cleared before build.
             */
            fun setActionContext(actionContext: ActionContext?) = apply {
                this.actionContext = actionContext
            }

            fun setBizContext(bizContext: BizContext?) = apply {
                this.bizContext = bizContext
            }
        }
    }
}
