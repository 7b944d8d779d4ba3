/*
 * Picks the proxies to try for an address when constructed, and reports the choice to the event
 * listener between proxySelectStart and proxySelectEnd. The chosen list starts at nextProxyIndex
 * 0, while failedRoutes and currentProxy start empty.
 */
package app.net;

import app.dispatch.CallbackDispatcher;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Call;
import okhttp3.internal.Util;

public final class RouteSelector {
    public final Address address;
    public final Call call;
    public final EventListener eventListener;
    public final ArrayList failedRoutes = new ArrayList();
    public int nextProxyIndex;
    public List proxies;
    public final CallbackDispatcher routeDatabase;
    public Object currentProxy;

    public RouteSelector(final Address address, final CallbackDispatcher routeDatabase, final Call call, final EventListener eventListener) {
        this.proxies = Collections.emptyList();
        this.currentProxy = Collections.emptyList();
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        final HttpUrl url = address.url();
        final Proxy proxy = address.proxy();
        this.eventListener.proxySelectStart(this.call, url);
        final List selectedProxies;
        // An explicit proxy on the address wins outright. Otherwise the address's ProxySelector is
        // asked about the URL, and a null or empty answer falls back to a single NO_PROXY, so
        // proxies is never empty after construction.
        if (proxy != null) {
            selectedProxies = Collections.singletonList(proxy);
        } else {
            final List<Proxy> selectorProxies = address.proxySelector().select(url.uri());
            if (selectorProxies != null && !selectorProxies.isEmpty()) {
                selectedProxies = Util.toImmutableList(selectorProxies);
            } else {
                selectedProxies = Util.immutableListOf(new Proxy[] { Proxy.NO_PROXY });
            }
        }
        this.proxies = selectedProxies;
        this.nextProxyIndex = 0;
        this.eventListener.proxySelectEnd(this.call, url, selectedProxies);
    }
}
