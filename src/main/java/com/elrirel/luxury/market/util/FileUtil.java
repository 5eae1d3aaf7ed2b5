/*
 * Recursive delete helpers. deleteFile removes a file, or a whole directory tree depth first.
 * deleteFolder empties a directory by passing each child to deleteFile, and keeps the directory
 * itself.
 */
package com.elrirel.luxury.market.util;

import java.io.File;

/**
 * 文件删除
 */
public class FileUtil {

    /**
     * 删除文件；是目录时连同其中所有内容一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are removed first because File.delete only removes a directory once it is
            // empty.
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, so the directory is then left as is.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 清空目录：删除其中所有文件和子目录，目录本身保留
     */
    public static void deleteFolder(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
