package com.ss.android.lark.flutter.dock.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.container.api.IFlutterActivityDelegate
import com.ss.android.lark.flutter.container.api.LKFlutterUtils

/**
 * The Activity that shows a Flutter page: it reads the page's params from its intent, lets the
 * subclass look at them, and shows the Flutter container's view of the page.
 */
open class BaseFlutterActivity : AppCompatActivity() {
    var params: FlutterPageParams? = null
        private set
    private var delegate: IFlutterActivityDelegate? = null

    /** The page's params, before its view is made. */
    open fun onPageParamsReady(pageParams: FlutterPageParams) {
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageParams = intent?.getParcelableExtra<FlutterPageParams>(LKFlutterUtils.KEY_PAGE_PARAMS)
        if (pageParams == null) {
            finish()
            return
        }
        params = pageParams
        onPageParamsReady(pageParams)
        delegate = LKFlutterUtils.getFlutter().createFlutterActivityDelegate(this, pageParams).also {
            setContentView(it.createView())
        }
    }

    override fun onResume() {
        super.onResume()
        delegate?.onResume()
    }

    override fun onPause() {
        delegate?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        delegate?.onDestroy()
        super.onDestroy()
    }
}
