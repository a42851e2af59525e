/*
 * Adapts a UniversalCardRenderer to the CardRenderer interface: the built object forwards view
 * creation, view lookup, rendering and release to the builder's container. Before each render it
 * registers the callback and binds the card id, a timestamp and the context on the container's
 * Lynx client.
 */
package com.norriren.component.card.protocol

import android.content.Context
import android.view.View
import com.norriren.component.card.cardcontainer.UniversalCardRenderer

class CardRendererBuilder {
    @JvmField
    var container: UniversalCardRenderer = UniversalCardRenderer()
    /**
     * createView reads this, so setCardConfig must be called first; render ignores it and uses its
     * own argument.
     */
    private lateinit var cardConfig: CardConfig

    fun setCardConfig(cardConfig: CardConfig) = apply { 
        this.cardConfig = cardConfig
    }

    fun build(): CardRenderer {
        return object : CardRenderer {
            override fun createView(context: Context): View? {
                return container.createView(context, cardConfig)
            }

            override val view: View?
                get() = container.getLynxView()

            override fun render(cardData: CardData, cardContext: CardContext, cardConfig: CardConfig, callback: CardCallback?) {
                if (callback != null) {
                    container.getLynxClient().setCardLifeCycle(callback)
                }
                container.getLynxClient().bindCard(
                    cardData.cardID,
                    System.currentTimeMillis(),
                    cardContext
                )
                container.render(cardData, cardContext, cardConfig, cardConfig.maxWidth)
            }

            override fun release() {
                container.destroyContainer()
            }

        }
    }
}
