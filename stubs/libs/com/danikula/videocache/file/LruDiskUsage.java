// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): LruDiskUsage. Touching a
// cache file marks it as just used (on the worker thread), then the least recently used files of
// the cache folder are deleted until the rest is accepted by the limit of the subclass.
package com.danikula.videocache.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskUsage implements DiskUsage {

    public final ExecutorService workerThread = Executors.newSingleThreadExecutor();

    @Override
    public void touch(File file) {
        workerThread.submit(new TouchCallable(file));
    }

    /** Whether the cache may keep this file while it holds totalSize bytes in totalCount files. */
    public abstract boolean accept(File file, long totalSize, int totalCount);

    public void touchInBackground(File file) {
        if (file.exists()) {
            // A failed setLastModified is ignored here; AndroidVideoCache then rewrites the file's
            // last byte so that its modification time still moves forward.
            file.setLastModified(System.currentTimeMillis());
        }
        File folder = file.getParentFile();
        File[] listed = folder == null ? null : folder.listFiles();
        if (listed == null) {
            return;
        }
        List<File> files = new ArrayList<>(Arrays.asList(listed));
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long totalSize = 0;
        for (File f : files) {
            totalSize += f.length();
        }
        int totalCount = files.size();
        for (File f : files) {
            if (!accept(f, totalSize, totalCount)) {
                long length = f.length();
                if (f.delete()) {
                    totalCount--;
                    totalSize -= length;
                }
            }
        }
    }

    public class TouchCallable implements Callable<Void> {

        public final File file;

        public TouchCallable(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            touchInBackground(file);
            return null;
        }
    }
}
