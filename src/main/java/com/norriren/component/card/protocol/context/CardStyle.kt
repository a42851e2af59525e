/*
 * Serializable card layout flags: by default the header keeps its top padding and the translation
 * margin shows.
 */
package com.norriren.component.card.protocol.context

import java.io.Serializable

class CardStyle(val headerNoPaddingTop: Boolean = false, val showTranslateMargin:Boolean = true) : Serializable
