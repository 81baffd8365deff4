// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): FileNameGenerator, the
// name of a URL's cache file.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
