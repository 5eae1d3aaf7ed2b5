/*
 * Stores serializable objects as files, one file per key, under an ACache folder in the app cache
 * directory, and reads them back; it also sums and formats folder sizes for display. get creates
 * one shared instance on its first call and returns it afterwards, so the folder chosen from the
 * first context holds for the whole process. put and getAsObject both map a key to a file through
 * fileOf, so a value written under a key is read back under the same key. A read that fails
 * deletes the file, so later reads of that key return null at once.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 简单的文件缓存：对象序列化后按 key 存在应用缓存目录的 ACache/ 下；另有统计目录大小的方法
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    /**
     * Created lazily by get under the class lock; later calls ignore the context they pass.
     */
    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            // The folder sits in the app's cache directory; it is created here once, and again in
            // put if it has since been removed.
            File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * 保存对象；value 为 null 时删除该 key
     */
    public void put(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            // Deleting a file that does not exist just returns false, so putting null for an
            // unknown key has no effect.
            file.delete();
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 先写临时文件再改名，读的一方不会读到写了一半的文件
        File temp = new File(cacheDir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(temp));
            out.writeObject(value);
            out.close();
            // Set to null after a successful close so the finally block does not close the stream
            // a second time.
            out = null;
            // renameTo reports failure with false instead of throwing; for example, if the target
            // already exists, the old file is removed and the rename is tried once more.
            if (!temp.renameTo(file)) {
                file.delete();
                temp.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while writing drops the partial temp file; the earlier value under this
            // key, if any, stays in place.
            temp.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取对象；没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The stored object comes back as Object; the caller casts it to the type it put.
            return in.readObject();
        } catch (Exception e) {
            // 类已变化或文件损坏，丢弃这份缓存
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private File fileOf(String key) {
        // The file name is the decimal hashCode of the key, so a negative hash gives a name
        // starting with '-'; a null key throws NullPointerException here.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 目录（含子目录）中所有文件的总字节数；目录不存在时为 0
     */
    public static long getFolderSize(File folder) {
        // Returns 0 for a null or missing path and the length for a plain file; otherwise it
        // recurses into each child.
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and such a folder counts as 0 bytes.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 目录大小的显示文字，如 "0B"、"12.5KB"、"3.02MB"
     */
    public static String getCacheSize(File folder) {
        return formatSize(getFolderSize(folder));
    }

    private static String formatSize(long size) {
        // "0.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as "2".
        DecimalFormat format = new DecimalFormat("0.##");
        // Each unit is 1024 of the one below: 1023 stays "1023B", and 12800 bytes gives 12800 /
        // 1024 = 12.5, printed as "12.5KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
