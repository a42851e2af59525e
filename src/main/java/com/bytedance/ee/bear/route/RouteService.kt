package com.bytedance.ee.bear.route

/** Opens the documents' pages by path, with parameters. */
interface RouteService {
    fun build(path: String): RouteRequest

    fun navigate(request: RouteRequest)

    /** Opens a page by its address; false when nothing can open it. */
    fun tryOpenUrl(url: String): Boolean

    /** Opens a page by its address. */
    fun route(url: String) {
        tryOpenUrl(url)
    }
}

/** A page to open: its path and parameters; navigate opens it through its service. */
class RouteRequest(private val service: RouteService, val path: String) {
    val params = HashMap<String, Any?>()

    fun withParam(key: String, value: Int): RouteRequest = apply { params[key] = value }

    fun withBoolean(key: String, value: Boolean): RouteRequest = apply { params[key] = value }

    fun withInt(key: String, value: Int): RouteRequest = withParam(key, value)

    fun withString(key: String, value: String?): RouteRequest = apply { params[key] = value }

    fun navigate() {
        service.navigate(this)
    }

    fun navigation() = navigate()
}
