/*
 * Turns an image file into a compressed Base64 string. getSmallBitmap reads only the image size
 * first, picks a sample size with calculateInSampleSize against 480x800, then decodes at that
 * reduced size. bitmapToString compresses the result to JPEG and encodes it.
 */
package com.obnovan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImageBitMapUtils {
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片尺寸，不生成bitmap
        options.inJustDecodeBounds = true;
        //读出图片大小，读出来的参数保存到options中
        BitmapFactory.decodeFile(filePath, options);
        //计算读出来的图片和我们期望的比例差
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        //计算完之后再重新读出来bitmap对象，这次读出来的就是Options后的了。
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    //计算读取的图片和期望图片的比例
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images no larger than 480x800 keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio is chosen so neither side ends up far below the target. A
            // 1080x1920 image gives round(2.4)=2 and round(2.25)=2, so 2. A 100x801 image gives
            // widthRatio round(0.21)=0; BitmapFactory treats a value below 1 as 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns null when the file is missing or is not a picture that can be decoded.
     */
    public static String bitmapToString(String filePath) {
        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 40 trades detail for size, and the byte count is logged for checking.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        Log.d("d", "压缩后的大小=" + b.length);
        // Base64.DEFAULT wraps its output in lines, so the string contains line breaks.
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

}
