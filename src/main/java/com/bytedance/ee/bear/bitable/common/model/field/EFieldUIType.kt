/*
 * Maps each field UI type name from the page's data to a constant. Names must match exactly, case
 * included.
 */
package com.bytedance.ee.bear.bitable.common.model.field

/** How a field shows its cells, by the UI type name the page's data gives it. */
enum class EFieldUIType(val value: String) {
    TEXT("Text"),
    BARCODE("Barcode"),
    EMAIL("Email"),
    NUMBER("Number"),
    CURRENCY("Currency"),
    PROGRESS("Progress"),
    RATING("Rating"),
    SINGLE_SELECT("SingleSelect"),
    MULTI_SELECT("MultiSelect"),
    DATE_TIME("DateTime"),
    CHECKBOX("Checkbox"),
    USER("User"),
    GROUP("Group"),
    PHONE("Phone"),
    URL("Url"),
    ATTACHMENT("Attachment"),
    SINGLE_LINK("SingleLink"),
    DUPLEX_LINK("DuplexLink"),
    LOOKUP("Lookup"),
    FORMULA("Formula"),
    LOCATION("Location"),
    CREATED_TIME("CreatedTime"),
    MODIFIED_TIME("ModifiedTime"),
    CREATED_USER("CreatedUser"),
    MODIFIED_USER("ModifiedUser"),
    AUTO_NUMBER("AutoNumber"),
    BUTTON("Button"),
    STAGE("Stage");

    companion object {
        /**
         * Scans all 28 constants in order. "Stage" gives STAGE, while null, an unknown name or
         * "text" in lowercase gives null.
         */
        @JvmStatic
        fun fromValue(value: String?): EFieldUIType? = values().firstOrNull { it.value == value }
    }
}
