/*
 * Static image helpers that share no state. scaleBitmap shrinks an existing Bitmap with a Matrix.
 * decodeSampledFile reads only the file's bounds first, then decodes with a power-of-two sample
 * size based on a 900x1136 limit. copyUriToFile copies the file behind a gallery or camera Uri, or
 * a given path, to the output location. bitmapToBytes passes the Bitmap to compressToJpeg, which
 * lowers JPEG quality until the bytes fit about 100 KB or quality reaches 0.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.CommonUtil;

public class BitmapUtils {

    /**
     * 缩放图片至与指定分辨率的中的最大边相等的大小
     *
     * @param sourceBitmap 原始的Bitmap
     * @param length       指定分辨率的中的最大边的大小
     *
     * @return 缩放好的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int length) {
        int height = sourceBitmap.getHeight(); // 拿到图片的高
        int width = sourceBitmap.getWidth(); // 拿到图片的宽
        if (length >= width && length >= height) { // 即长边和短边都小于或等于指定的分辨率，则返回
            // The source instance itself is returned here, not a new Bitmap.
            return sourceBitmap;
        }
        // One factor for both axes keeps the aspect ratio: 2000x1000 with length 1000 gives 0.5
        // and a 1000x500 result.
        float scaleSize = 0f;
        if (width < height) { // 即如果宽小于高，则找到长边，即高
            scaleSize = length / ((float) height);
        } else {
            scaleSize = length / ((float) width);
        }
        Matrix m = new Matrix();
        // 缩放图片
        m.postScale(scaleSize, scaleSize);
        int widthSized = width;
        int heightSized = height;
        Bitmap bmp = Bitmap.createBitmap(sourceBitmap, 0, 0, widthSized,
                heightSized, m, false);
        return bmp;
    }

    /**
     * 按900x1136的上限计算采样率并解码图片文件
     *
     * @param file   图片文件
     * @param length 未使用
     *
     * @return 解码好的Bitmap，文件不存在时为null
     */
    public static Bitmap decodeSampledFile(File file, int length) {
        Bitmap bitmap = null;
        if (file != null && file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels; the flag is then cleared so the same options do the real
            // decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inJustDecodeBounds = false;
            int width = options.outWidth;
            int height = options.outHeight;

            float widthf = width;
            float heightf = height;

            double matchWidth = 0;

            if (widthf <= 900.0
                    && heightf <= 1136.0) {
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                        options);
            } else {
                // 1.2622222 is about 1136/900. Taller images are fitted to height 1136 and others
                // to width 900, and the longer original side divided by its fitted size gives the
                // ratio.
                if (heightf / widthf > 1.2622222F) {
                    widthf = 1136.0F / heightf * widthf;
                    heightf = 1136.0F;

                    if (width > height && width > widthf) {
                        matchWidth = options.outWidth / widthf; // 比例
                    } else if (width < height && height > heightf) {
                        matchWidth = options.outHeight / heightf; // 比例
                    }
                } else {
                    heightf = heightf * (900.0F / widthf);
                    widthf = 900.0F;

                    if (width > height && width > widthf) {
                        matchWidth = options.outWidth / widthf; // 比例
                    } else if (width < height && height > heightf) {
                        matchWidth = options.outHeight / heightf; // 比例
                    }
                }

                // A square image matches neither branch and leaves 0, which becomes 1 here and 2
                // below, so every oversized image is sampled by at least 2.
                if (matchWidth <= 0) {
                    matchWidth = 1;
                }
                // Rounds up to a power of two, capped at 64. For example, 1800x2400 fits to
                // 852x1136, the ratio 2400/1136 ≈ 2.11 becomes 4, and the decode is about 450x600.
                if (matchWidth > 0 && matchWidth <= 2) {
                    matchWidth = 2;
                } else if (matchWidth > 2 && matchWidth <= 4) {
                    matchWidth = 4;
                } else if (matchWidth > 4 && matchWidth <= 8) {
                    matchWidth = 8;
                } else if (matchWidth > 8 && matchWidth <= 16) {
                    matchWidth = 16;
                } else if (matchWidth > 16 && matchWidth <= 32) {
                    matchWidth = 32;
                } else if (matchWidth > 32) {
                    matchWidth = 64;
                }

                options.inSampleSize = (int) matchWidth;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
                        options);
            }
        }

        // Also null when BitmapFactory cannot decode the file.
        return bitmap;
    }

    /**
     * 将相册选择的图片或者拍照得照片的Uri转成File
     *
     * @param activity     请求的Activity
     * @param originalUri  原始的从相册里选择的照片得Uri
     * @param path         图片的本地路径，为null时从Uri解析
     * @param outputPath   转换得新文件的路径
     * @param newFileName  转换得新文件的文件名
     *
     * @return File
     */
    public static File copyUriToFile(Activity activity, Uri originalUri,
                                     String path, String outputPath, String newFileName) {
        File srcFile = null;
        final String realFilePath;
        FileInputStream in = null;
        FileOutputStream out = null;
        File newFile = null;

        // An explicit path wins; otherwise CommonUtil resolves it from the Uri.
        if (path == null) {
            realFilePath = CommonUtil.getRealPathFromUri(activity, originalUri);
        } else {
            realFilePath = path;
        }

        srcFile = new File(realFilePath);

        try {
            in = new FileInputStream(srcFile);

            newFile = new File(outputPath, newFileName);

            // Clears any existing file at the target before copying, unless that file is the
            // source itself.
            if (in != null && newFile != null
                    && !srcFile.getAbsolutePath().equals(newFile.getAbsolutePath())) {
                newFile.delete();
                newFile = new File(outputPath, newFileName);
            }

            if (!srcFile.getAbsolutePath().equals(newFile.getAbsolutePath())) {

                out = new FileOutputStream(newFile);
                byte[] buff = new byte[8192];
                int len = 0;
                while ((len = in.read(buff)) > 0) {
                    out.write(buff, 0, len);
                }
            } else {
                // When the paths are the same, the source is returned uncopied, so it is never
                // opened for output and truncated.
                return srcFile;
            }
        } catch (FileNotFoundException e) {
            AppLogger.error("FileNotFoundException", e);
        } catch (IOException e) {
            AppLogger.error("IOException", e);
        } catch (NullPointerException e) {
            AppLogger.error("NullPointerException", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    AppLogger.error("in IOException", e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppLogger.error("out IOException", e);
                }
            }

        }
        return newFile;
    }

    /**
     * Null in, null out; otherwise the returned bytes are the JPEG from compressToJpeg.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = compressToJpeg(bitmap);
        }
        return bytes;
    }

    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality goes 100, 90 and so on down to 0, so there are at most ten retries. The loop
        // ends once length / 1024 is 100 or less, so up to 103423 bytes pass, or at quality 0
        // whatever the size. bitmap must not be null.
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            quality -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); //这里压缩quality%，把压缩后的数据存放到baos中
        }
        return baos.toByteArray();
    }
}
