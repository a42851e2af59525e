package com.ss.android.lark.widget.photopicker.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.photopicker.entity.PhotoItem

/** The page of a photo or video the user may not see: a notice in its place. */
class NoPermFragment(private val photoItem: PhotoItem? = null) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        text.setText(R.string.chat_preview_no_permission)
        return text
    }
}
