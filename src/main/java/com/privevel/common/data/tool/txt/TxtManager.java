/*
 * Reads text into a list with one element per line, either whole or a window of lines chosen by a
 * zero-based offset and an optional limit. Each path overload opens a FileInputStream, passes it
 * to the matching stream overload, and closes the file in finally, even when reading throws. The
 * stream overloads never close the stream they are given, so the caller keeps ownership of it.
 * Bytes are decoded with the platform default charset, because no charset is passed to
 * InputStreamReader.
 */
package com.privevel.common.data.tool.txt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TxtManager {
    public static List<String> getReadTxtListByLine(String localPath)
            throws Exception {
        FileInputStream fis = new FileInputStream(localPath);
        try {
            return getReadTxtListByLine(fis);
        } finally {
            fis.close();
        }
    }

    public static List<String> getReadTxtListByLine(final InputStream is)
            throws Exception {
        List<String> list = new ArrayList<String>();
        // The reader is left open on purpose, since closing it would also close the caller's
        // stream.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        while ((line = br.readLine()) != null) {
            list.add(line);
        }
        return list;
    }

    public static List<String> getReadTxtListByLineLimit(String localPath,
            int offset,
            int limit) throws Exception {
        FileInputStream fis = new FileInputStream(localPath);
        try {
            return getReadTxtListByLineLimit(fis,
                    offset,
                    limit);
        } finally {
            fis.close();
        }
    }

    /**
     * 
     * @param is
     * @param offset 从0开始
     * @param limit
     * @return
     * @throws Exception
     */
    public static List<String> getReadTxtListByLineLimit(final InputStream is,
            int offset,
            int limit) throws Exception {
        List<String> list = new ArrayList<String>();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        int max = offset + limit;
        // The reading stops early at end of input, so a short file gives fewer than limit lines,
        // or none when offset is past the last line.
        for (int i = 0; i < max && (line = br.readLine()) != null; i++) {
            if (i >= offset) {
                list.add(line);
            }
        }
        return list;
    }

    public static List<String> getReadTxtListByLineLimit(String localPath,
            int offset) throws Exception {
        FileInputStream fis = new FileInputStream(localPath);
        try {
            return getReadTxtListByLineLimit(fis, offset);
        } finally {
            fis.close();
        }
    }

    /**
     * 
     * @param is
     * @param offset 从0开始
     * @return
     * @throws Exception
     */
    public static List<String> getReadTxtListByLineLimit(final InputStream is,
            int offset) throws Exception {
        List<String> list = new ArrayList<String>();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        // Here i counts only skipped lines and stops growing once it reaches offset, so every
        // later line is kept. For offset 2 the first two lines are dropped, and an offset of 0 or
        // less keeps all lines.
        for (int i = 0; (line = br.readLine()) != null;) {
            if (i >= offset) {
                list.add(line);
            } else {
                i++;
            }
        }
        return list;
    }

}
