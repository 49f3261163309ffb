package com.privevel.common.util;

import com.privevel.common.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * File helpers built on commons-io.
 */
public class FileUtils {

    private static Logger logger = LogUtils.getLogger(FileUtils.class);

    /**
     * Writes the stream to the file, creating missing parent directories, and closes the stream.
     *
     * @return true if written, false on an I/O error
     */
    public static boolean writeFile(String path, InputStream in) {
        try {
            org.apache.commons.io.FileUtils.copyInputStreamToFile(in, new File(path));
            return true;
        } catch (IOException e) {
            logger.error("writeFile failed: " + path, e);
            return false;
        }
    }

    /**
     * Writes text to dir/name in the platform encoding, creating missing directories.
     *
     * @return true if written, false on an I/O error
     */
    public static boolean writeFile(String dir, String name, String content) {
        File file = new File(dir, name);
        try {
            org.apache.commons.io.FileUtils.writeStringToFile(file, content);
            return true;
        } catch (IOException e) {
            logger.error("writeFile failed: " + file.getPath(), e);
            return false;
        }
    }

    /**
     * Reads a template file (platform encoding) and replaces every occurrence of each key of tags
     * by its value, as plain text. Keys carry their own markers, e.g. "#list#"; null values are
     * skipped.
     *
     * @return the filled text, or "" if the template cannot be read
     */
    public static String replaceModel(String templatePath, HashMap tags) {
        String content;
        try {
            content = org.apache.commons.io.FileUtils.readFileToString(new File(templatePath));
        } catch (IOException e) {
            logger.error("replaceModel cannot read " + templatePath, e);
            return "";
        }
        for (Iterator it = tags.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() != null && entry.getValue() != null) {
                content = content.replace(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        return content;
    }

    /**
     * Copies a file, creating the target's parent directories.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        org.apache.commons.io.FileUtils.copyFile(srcFile, destFile);
    }
}
