package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/** A wiki tree action that failed, with its error. */
class WikiErrorAction(action: WikiAction, val err: Throwable) : WikiActionNode(action)
