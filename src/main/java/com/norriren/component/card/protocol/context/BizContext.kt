/*
 * Empty serializable base type for business-specific context classes to extend.
 */
package com.norriren.component.card.protocol.context

import java.io.Serializable

abstract class BizContext : Serializable
