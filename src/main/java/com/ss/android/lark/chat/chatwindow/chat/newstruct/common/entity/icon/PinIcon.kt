package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon

/**
 * The icon of a pin: a document type's own icon, or (CUSTOM) the preview's design-system icon,
 * emoji, image key or image, in the given colour.
 */
class PinIcon @JvmOverloads constructor(
    val type: ChatPinIconType,
    val color: ColorIcon? = null,
    val udIconKey: String? = null,
    val unicode: String? = null,
    val netIconKey: String? = null,
    val localRes: Int? = null,
    val passThroughImage: Any? = null
) {
    enum class ChatPinIconType { UNKNOWN, DOC, SHEET, BITABLE, MINDNOTE, FILE, SLIDE, DOCX, WIKI, CUSTOM }

    /** A custom icon shows only with something to draw; a type's icon always shows. */
    fun isValid(): Boolean = type != ChatPinIconType.CUSTOM || !udIconKey.isNullOrEmpty() || !unicode.isNullOrEmpty() ||
        !netIconKey.isNullOrEmpty() || localRes != null || passThroughImage != null
}
