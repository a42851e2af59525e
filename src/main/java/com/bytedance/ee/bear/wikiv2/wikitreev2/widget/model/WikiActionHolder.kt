package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/** A wiki tree action that was asked for. */
class WikiActionHolder(action: WikiAction) : WikiActionNode(action)
