// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): EmptyHeadersInjector, no
// extra headers.
package com.danikula.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
