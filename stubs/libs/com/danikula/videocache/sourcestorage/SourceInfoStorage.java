// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): SourceInfoStorage, where
// the length and mime type of each source URL are kept.
package com.danikula.videocache.sourcestorage;

import com.danikula.videocache.SourceInfo;

public interface SourceInfoStorage {

    /** The stored info of the URL, or null. */
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);
}
