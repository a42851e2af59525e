package com.norriren.component.webview.container.impl

/** Scripts that the web container runs in its pages. */
object ContainerJsScripts {
    /** Tells the page that its container goes away, as a "lkwebviewdestroy" window event. */
    const val ON_DESTROY_SCRIPT = "(function(){try{window.dispatchEvent(new Event('lkwebviewdestroy'));}catch(e){}})();"
}
