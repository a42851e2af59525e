package com.bytedance.ee.bear.wikiv2

import com.bytedance.ee.bear.wikicontract.WikiContract

/** The wiki contract service the wiki Koin module binds. */
class WikiContractImpl : WikiContract
