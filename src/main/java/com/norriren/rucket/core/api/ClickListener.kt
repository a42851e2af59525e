package com.norriren.rucket.core.api

/** Marks a UI element whose clicks make requests through the Rucket service S. */
interface ClickListener<S>
