// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): TotalSizeLruDiskUsage, an
// LruDiskUsage that keeps the cache folder within a total size in bytes.
package com.danikula.videocache.file;

import java.io.File;

public class TotalSizeLruDiskUsage extends LruDiskUsage {

    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file, long totalSize, int totalCount) {
        return totalSize <= maxSize;
    }
}
