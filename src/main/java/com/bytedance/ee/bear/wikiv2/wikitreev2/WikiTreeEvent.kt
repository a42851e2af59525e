package com.bytedance.ee.bear.wikiv2.wikitreev2

/** Tells the wiki trees that the node of the token changed. */
class WikiTreeEvent(val wikiToken: String)
