// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): DiskUsage, told each time a
// cache file is used, so it can keep the cache within its limit.
package com.danikula.videocache.file;

import java.io.File;

public interface DiskUsage {

    void touch(File file);
}
