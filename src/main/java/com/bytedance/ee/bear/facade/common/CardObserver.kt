package com.bytedance.ee.bear.facade.common

/** A view that follows the record card it is shown on; the card's delegate keeps it while it shows. */
interface CardObserver
