/*
 * Writes images to external storage and announces them to the media scanner so gallery apps can
 * find them. The bitmap savers compress to JPEG, while saveGifBytes writes raw bytes unchanged.
 * Each method derives the directory by cutting the path at its last separator, creates it when
 * missing, then writes through a buffered stream. The gallery and GIF savers show a toast with the
 * saved path, and the photo-dir saver does so only when asked.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final String storageRoot = Environment.getExternalStorageDirectory().getPath();
    /**
     * Ends in "IMG_", so names are appended to the file name itself: "code.jpg" gives
     * .../m_photo/IMG_code.jpg, and the directory cut from it is .../m_photo.
     */
    public static final String PHOTO_PATH_PREFIX = Environment.getExternalStorageDirectory() + "/HMG/market/m_photo/IMG_";
    
    /**
     * Ends with a separator so a file name can be appended directly.
     */
    public static String CAMERA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HMG/Camera/";

    /**
     * fileName must contain a separator, or substring(0, -1) throws
     * StringIndexOutOfBoundsException; a null bitmap writes nothing. The finally block closes the
     * stream even if compress throws, and the scan broadcast is skipped when context is null.
     */
    public static void saveBitmap(Context context, String fileName, Bitmap b, int quality) throws IOException {
        if (b != null) {
            File file = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName));
            try {
                b.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            if (context != null) {
                notifyMediaScanner(context, fileName);
            }
        }
    }

    public static void saveBitmapToPhotoDir(Context context, Bitmap b, int quality, boolean showToast) throws IOException {
        
        if (b != null) {
            
            // Fixed name, so each call overwrites the previous file.
            String photoName = "code.jpg";
            String fileName = PHOTO_PATH_PREFIX + photoName;
            
            File file = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName));
            try {
                b.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // When showToast is false the file is still written but is not announced to the media
            // scanner.
            if (showToast) {
                Toast.makeText(context, "图片已保存到" + fileName, Toast.LENGTH_SHORT).show();
                Uri uri = Uri.fromFile(new File(fileName));
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        }
    }
    
    public static void saveBitmapToGallery(Context context, Bitmap b) throws IOException {
        
        if (b != null) {
            
            // Named by the current millisecond; quality is always 100.
            String fileName = PHOTO_PATH_PREFIX + System.currentTimeMillis() + ".jpg";
            
            File file = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName));
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            Toast.makeText(context, "图片已保存到" + fileName, Toast.LENGTH_SHORT).show();
            Uri uri = Uri.fromFile(new File(fileName));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            
        }
    }
    
    /**
     * Any failure, including a null array, is caught and printed instead of thrown. The toast and
     * scan run only after the write succeeds, since they follow it inside the try.
     */
    public static void saveGifBytes(Context context, byte[] imageByte) {

        String fileName = PHOTO_PATH_PREFIX + System.currentTimeMillis() + ".gif";

        File file = new File(fileName.substring(0, fileName.lastIndexOf(File.separator)));

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            fos = new FileOutputStream(fileName);
            bos = new BufferedOutputStream(fos);
            bos.write(imageByte);
            bos.flush();

            Toast.makeText(context, "图片已保存到" + fileName, Toast.LENGTH_SHORT).show();
            Uri uri = Uri.fromFile(new File(fileName));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the same scan request as the other savers' broadcasts, with the file URI set through
     * setData.
     */
    private static void notifyMediaScanner(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }

    static Bitmap cachedBitmap = null;

}
