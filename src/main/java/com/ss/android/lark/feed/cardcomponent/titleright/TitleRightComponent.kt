/*
 * Fills the row to the right of a card's title with a tag image, an icon and a text, each hidden
 * when its value is missing. onCreateView builds the three children and keeps them in fields.
 * onBind then sets each one and shows or hides it.
 */
package com.ss.android.lark.feed.cardcomponent.titleright

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent

/** What sits right of a feed card's title: a tag, an icon, the time or another text. */
class TitleRightComponent(context: Context) :
    FeedCardComponent<TitleRightComponent.TitleRightData, LinearLayout>(context) {

    /** A tag drawn as a drawable. */
    class TitleRightTag(val tagDrawable: Drawable?)

    class TitleRightData(
        val rightText: CharSequence? = null,
        val rightImage: Drawable? = null,
        val titleRightTag: TitleRightTag? = null
    )

    /**
     * Set only in onCreateView, which must run before onBind; these fields point at the children
     * of the last view created.
     */
    private lateinit var tagView: ImageView
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    override fun onCreateView(context: Context): LinearLayout = TitleRightView(context).apply {
        orientation = LinearLayout.HORIZONTAL
        tagView = ImageView(context)
        imageView = ImageView(context)
        textView = TextView(context).apply { maxLines = 1 }
        addView(tagView)
        addView(imageView)
        addView(textView)
    }

    override fun onBind(view: LinearLayout, data: TitleRightData) {
        val tag = data.titleRightTag?.tagDrawable
        tagView.setImageDrawable(tag)
        tagView.visibility = if (tag == null) View.GONE else View.VISIBLE
        imageView.setImageDrawable(data.rightImage)
        imageView.visibility = if (data.rightImage == null) View.GONE else View.VISIBLE
        textView.text = data.rightText ?: ""
        // The text hides when null or empty, while the two images hide only when their drawable is
        // null.
        textView.visibility = if (data.rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
