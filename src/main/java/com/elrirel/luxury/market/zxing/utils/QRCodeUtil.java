/*
 * Encodes text into a QR matrix with the ZXing writer, using UTF-8 and error correction level H.
 * The matrix is then copied pixel by pixel into an ARGB_8888 bitmap, with set modules black and
 * all others white. generateQrBitmap is the one-module-margin shortcut to createQRCodeBitmap. The
 * input checks throw the library's WriterException, so callers catch one exception type.
 */
package com.elrirel.luxury.market.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成：把文字编码成黑白二维码 Bitmap（UTF-8，纠错等级 H）。
 */
public class QRCodeUtil {

    /**
     * 生成二维码，四周留白 1 个模块宽。
     */
    public static Bitmap generateQrBitmap(String content, int width, int height) throws WriterException {
        return createQRCodeBitmap(content, width, height, 1);
    }

    /**
     * 生成 width x height 的二维码，margin 为四周留白的模块数（0 为不留白）。
     * 内容为空、尺寸不合法或内容过长时抛出 WriterException。
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, int margin) throws WriterException {
        // Checked here so callers get a message naming the problem before the writer is called.
        if (content == null || content.length() == 0) {
            throw new WriterException("QR code content is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("QR code size must be positive: " + width + "x" + height);
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A negative margin is clamped to 0, so no white border.
        hints.put(EncodeHintType.MARGIN, Math.max(margin, 0));
        // The writer scales the code to fill width x height, padding with white where it does not
        // divide evenly. A size too small for the code gives a larger matrix.
        BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

        // The bitmap takes the matrix's own size, which can exceed the requested one.
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            // Pixels are stored row by row: with width 200, pixel (3, 2) sits at index 2 * 200 + 3
            // = 403.
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        // The stride is the matrix width, matching the row-by-row layout filled above.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
}
