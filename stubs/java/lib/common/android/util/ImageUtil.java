// Stand-in for the maker's ImageUtil (not published in any registry): decodes a file scaled down to about the given size.
package lib.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
