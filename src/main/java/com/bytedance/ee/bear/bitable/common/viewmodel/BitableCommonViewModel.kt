package com.bytedance.ee.bear.bitable.common.viewmodel

import androidx.lifecycle.ViewModel

/** The bitable state the analytics of a document's panels share. */
class BitableCommonViewModel : ViewModel()
