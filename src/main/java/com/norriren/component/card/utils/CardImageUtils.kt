package com.norriren.component.card.utils

import com.norriren.component.card.protocol.CardConfig
import com.norriren.component.card.protocol.CardContext
import com.norriren.component.card.protocol.CardData
import com.norriren.component.card.protocol.data.CardContent
import com.ss.android.lark.widget.richtext.Image
import com.ss.android.lark.widget.richtext.RichTextElement
import com.ss.android.lark.widget.richtext.RichTextHelper
import org.json.JSONObject
import org.json.JSONTokener
import java.util.UUID

/** Builds what a card template renders from, and resolves the images a card refers to. */
object CardImageUtils {
    @JvmStatic
    val instance: CardImageUtils
        get() = this

    /** The image of an attachment image: type 1 its origin, type 0 its thumbnail; null without one. */
    fun toImage(imageProperty: RichTextElement.ImageProperty?, type: Int): Image? =
        RichTextHelper.getImageFromRichTextElement(imageProperty, type)

    /** Same as [toImage]. */
    fun getImage(imageProperty: RichTextElement.ImageProperty?, type: Int): Image? = toImage(imageProperty, type)

    /**
     * The template's data for one render: the card's id, version, content (its JSON) and
     * translation, its element states, where it shows and the width it may take. updateData marks
     * a data update of a card already rendered.
     */
    @JvmStatic
    fun buildInitData(cardConfig: CardConfig, context: CardContext, cardData: CardData, updateData: Boolean): JSONObject {
        val data = JSONObject()
        data.put("cardID", cardData.cardID)
        data.put("version", cardData.version ?: "")
        data.put("content", contentJson(cardData.cardContent))
        cardData.translateContent?.let { data.put("translateContent", contentJson(it)) }
        cardData.translateInfo?.let { data.put("translateLanguage", it.targetLanguage) }
        cardData.componentStatus?.statusJson?.let { runCatching { JSONTokener(it).nextValue() }.getOrNull() }?.let { data.put("componentStatus", it) }
        data.put("scene", context.scene ?: "")
        data.put("host", context.host ?: "")
        data.put("businessType", context.businessType ?: "")
        cardConfig.maxWidth?.let { data.put("maxWidth", it) }
        data.put("updateData", updateData)
        return data
    }

    /**
     * Fetches the trigger code that a card's URL carries when opened, so that the page it opens can
     * act on the card; the callback gets a new code.
     */
    @JvmStatic
    fun fetchTriggerCode(callback: (String) -> Unit) {
        callback(UUID.randomUUID().toString())
    }

    private fun contentJson(content: CardContent): Any =
        runCatching { JSONTokener(content.jsonBody).nextValue() }.getOrDefault(content.jsonBody)
}
