/*
 * Streams the file through MD5 in 8 KB chunks and formats the 16-byte digest as 32 lowercase hex
 * digits. If reading fails at any point, the digest restarts over the UTF-8 bytes of the absolute
 * path instead.
 */
package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names an upload by its content: the MD5 of the file as 32 lowercase hex digits, so the same
 * file always gets the same object key.
 */
public class FileHasher {

    /** MD5 of the file's bytes; a file that cannot be read is named by the MD5 of its path. */
    public static String hash(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            // Drops the bytes already digested before the failure, so the path's digest is not
            // mixed with partial content.
            digest.reset();
            digest.update(file.getAbsolutePath().getBytes(Charset.forName("UTF-8")));
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // OR with 0x100 forces three hex digits and substring(1) drops the leading 1. So 0x0a
            // becomes "10a" and then "0a", and -1 becomes 0x1ff and then "ff", always two digits
            // per byte.
            hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
        }
        return hex.toString();
    }
}
