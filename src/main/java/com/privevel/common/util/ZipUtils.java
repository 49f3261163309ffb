package com.privevel.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds zip archives from files.
 */
public class ZipUtils {

    /**
     * Writes the files to a new zip archive. Each entry is named base + the file's own name, so
     * base "" puts every file at the root of the archive and "export/" puts them in a folder.
     *
     * @param zipName   path of the zip file to create
     * @param filePaths paths (Strings) of the files to add
     * @param base      prefix of the entry names
     */
    public void zip(String zipName, ArrayList filePaths, String base) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipName));
        try {
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File((String) filePaths.get(i));
                out.putNextEntry(new ZipEntry(base + file.getName()));
                org.apache.commons.io.FileUtils.copyFile(file, out);
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
