package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

/**
 * The state a wiki tree action left the tree in, carried by a WikiActionState.
 */
class WikiState
