package com.bytedance.ee.bear.bitable.card.view.stage

/** The stage sheet's list, as the stage index row knows it. */
interface StageFieldCallback
