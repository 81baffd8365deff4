// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): HeaderInjector, extra
// request headers sent with each request to a source URL.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);
}
