package connection

import http.Address
import http.Call
import http.EventListener
import http.HttpUrl
import http.Route
import java.net.InetSocketAddress
import java.net.Proxy
import routes.RouteDatabase
import support.Util

class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    call: RealCall,
    private val eventListener: EventListener
) {
    private val call: Call = call

    /* State for negotiating the next proxy to use. */
    private var proxies = listOf<Proxy>()
    private var nextProxyIndex: Int = 0

    /* State for negotiating the next socket address to use. */
    private var inetSocketAddresses = listOf<InetSocketAddress>()

    /* Routes that have failed and worth trying as a last resort. */
    private val failedRoutes: MutableList<Route> = mutableListOf()

    init {
        // The proxy list is chosen once, at construction, from the address's URL and explicit
        // proxy.
        resetNextProxy(address.url, address.proxy)
    }

    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        fun selectProxies(): List<Proxy> {
            // If the user specifies a proxy, try that and only that.
            if (proxy != null) return listOf(proxy)

            // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
            val uri = url.toUri()
            // Every branch returns a non-empty list, so at least one proxy is always available to
            // try.
            if (uri.host == null) return Util.immutableListOf(Proxy.NO_PROXY)

            // Otherwise use the ProxySelector's choices.
            val proxiesOrNull = address.proxySelector.select(uri)
            // A null or empty selector result falls through to a direct connection.
            if (!proxiesOrNull.isNullOrEmpty()) return Util.toImmutableList(proxiesOrNull)

            // If the proxy selector returns nothing, fall back to a direct connection.
            return Util.immutableListOf(Proxy.NO_PROXY)
        }

        // Finally, initialize the proxy selection state.
        proxies = selectProxies()
        nextProxyIndex = 0
    }


    /** Returns true if there's another route to attempt. */
    fun hasNextRoute(): Boolean = nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()

    /**
     * Callers advance nextRouteIndex. hasNext stays true until it reaches routes.size.
     */
    class Selection(routes: ArrayList<Route>) {
        val routes: List<Route> = routes
        var nextRouteIndex = 0
        operator fun hasNext(): Boolean = nextRouteIndex < routes.size
    }
}
