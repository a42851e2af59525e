// Stand-in for the view accessors that the Kotlin Android Extensions plugin (no longer served)
// generates from layout mail_home_refresh_header_layout: one property a view id, found in the
// view it is read on.
package kotlinx.android.synthetic.main.mail_home_refresh_header_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.jxlh.R

val View.mLoadingImg: ImageView
    get() = findViewById(R.id.mLoadingImg)

val View.mTipsText: TextView
    get() = findViewById(R.id.mTipsText)
