package com.obralix.lark.component.logger.core

/** The component logger, under the package that the add-tab pages import it from. */
typealias ComponentLogger = com.obralix.lark.component.logger.trace.ComponentLogger
