package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/** A wiki tree action that is done, with the state it left. */
class WikiActionState(action: WikiAction, val state: WikiState?) : WikiActionNode(action)
