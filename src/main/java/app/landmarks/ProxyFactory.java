package app.landmarks;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Builds the proxy that a map level's tiles are fetched through.
 */
public final class ProxyFactory {

    private ProxyFactory() {
    }

    /**
     * A proxy of type "http" or "socks" (any case; none given means http) at addr:port, or null
     * when the address or port is missing or the type is unknown.
     */
    public static Proxy create(String type, String addr, String port) {
        final int number = NumberParser.parseInt(port, -1);
        if (StringUtils.isBlank(addr) || number < 0 || number > 65535) return null;
        final Proxy.Type proxyType = (type == null || "http".equalsIgnoreCase(type.trim())) ? Proxy.Type.HTTP
                : ("socks".equalsIgnoreCase(type.trim()) ? Proxy.Type.SOCKS : null);
        return proxyType != null ? new Proxy(proxyType, InetSocketAddress.createUnresolved(addr.trim(), number)) : null;
    }
}
