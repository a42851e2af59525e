package com.norriren.component.card.component.image

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** The image view that card components draw icons and images in. */
class CardImageView(context: Context) : AppCompatImageView(context)
