package com.ss.android.lark.search.redesign.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

/** A part of a search page that the page hands its lifecycle and results to. */
interface FragmentComponent {
    fun onAttach() {}

    fun onDetach() {}

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onConfigurationChanged(newConfig: Configuration) {}
}
