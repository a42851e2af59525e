/*
 * Records which card element triggered an action, plus optional business context. The nested
 * Builder's setters return the builder itself, so calls can be chained. build() copies the current
 * values into a new instance.
 */
package com.norriren.component.card.protocol.context.action

data class CardActionContext constructor(
    val elementTag: String,
    val elementID: String?,
    val bizContext: Any?
) {
    companion object {
        class Builder {
            /**
             * setElementTag must be called before build(); otherwise reading this field throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var elementTag: String
            private var elementID: String? = ""
            /**
             * Defaults to an empty string, so a built context never holds a null bizContext, even
             * though the property allows null.
             */
            private var bizContext: Any = ""
            private var extra:String = ""

            fun setElementTag(elementTag: String): Builder {
                this.elementTag = elementTag
                return this
            }

            fun setElementID(elementID: String?): Builder {
                this.elementID = elementID
                return this
            }

            fun setBizContext(bizContext: Any): Builder {
                this.bizContext = bizContext
                return this
            }

            fun build(): CardActionContext {
                return CardActionContext(
                    elementTag = elementTag,
                    elementID = elementID,
                    bizContext = bizContext
                )
            }
        }
    }
}
