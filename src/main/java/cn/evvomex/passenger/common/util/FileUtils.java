/*
 * Saves a Bitmap as a JPEG under a fixed folder on external storage and returns the absolute path
 * of the written file.
 */
package cn.evvomex.passenger.common.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Resolved once, when the class loads, from the external storage root.
     */
    private static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/bpc/images/";

    /** 把图片保存为 JPEG 文件，返回文件路径 */
    public static String saveMyBitmap(String fileName, Bitmap bitmap) throws IOException {
        File dir = new File(IMAGE_DIR);
        // Throws IOException only when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            // Closing in finally releases the stream even if compress or flush throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
