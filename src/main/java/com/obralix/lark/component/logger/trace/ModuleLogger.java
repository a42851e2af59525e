package com.obralix.lark.component.logger.trace;

/** The module-level name of {@link ComponentLogger}: marks the source location of the next log line. */
public class ModuleLogger extends ComponentLogger {
}
