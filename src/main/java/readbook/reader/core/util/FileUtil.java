/*
 * Reads a whole file into one string, decoded as UTF-8.
 */
package readbook.reader.core.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtil {

    /**
     * @return the UTF-8 text of the file, "" when it can't be read
     */
    public static String readText(String path) {
        if (path == null) {
            return "";
        }
        // try-with-resources closes the stream on every path, including a failed read.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
