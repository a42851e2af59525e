/*
 * Registers the document feature's Koin bindings; callers fetch the module through getKoinModule
 * and load it into Koin before resolving any of these types.
 */
package com.bytedance.ee.bear.doc

import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.browser.plugin.ViewModelHelper
import com.bytedance.ee.bear.doc.api.IDoc
import com.bytedance.ee.bear.doc.screenshot.ScreenshotProviderImpl
import com.bytedance.ee.bear.doc.service.DocService
import com.bytedance.ee.bear.doc.toolbar.ToolbarPresenter
import com.bytedance.ee.bear.doc.toolbar2.Toolbar2
import com.bytedance.ee.bear.doc.toolbar2.Toolbar2Impl
import com.bytedance.ee.bear.document.DocumentViewModel
import com.bytedance.ee.bear.document.screenshot.ScreenshotProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val koinModule = module {
    // Needs a Fragment passed as a parameter at resolution time; the presenter gets the bearUrl of
    // that fragment's DocumentViewModel.
    factory { (fg: Fragment) ->
        ToolbarPresenter(ViewModelHelper.getViewModel(fg, DocumentViewModel::class.java).bearUrl, get())
    }
    factory { Toolbar2Impl() as Toolbar2 }
    single { DocServiceImpl() as DocService }
    // Resolves to the same DocService singleton, so IDoc and DocService share one instance.
    single { get<DocService>() as IDoc }
    single { ScreenshotProviderImpl() as ScreenshotProvider }
}

fun getKoinModule(): Module {
    return koinModule
}
