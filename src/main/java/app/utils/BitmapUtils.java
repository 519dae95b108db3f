/*
 * Sizes bitmaps: calculateInSampleSize derives an integer shrink factor from whichever dimension
 * is too large, and scaleBitmap resamples a bitmap to an exact width and height through a scale
 * matrix.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	public static int calculateInSampleSize(int width, int height,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Width decides whenever it exceeds reqWidth, whatever the height. For example, 1000x300
		// against 400x400 gives (int)2.5 = 2. Height decides only when the width fits, and any
		// factor under 1 becomes 1.
		if ((height > reqHeight && width > reqWidth)
				|| (height <= reqHeight && width > reqWidth)) {
			inSampleSize = (int) (width * 1.0f / reqWidth);
			if (inSampleSize <= 1) {
				inSampleSize = 1;
			}
		} else if (height > reqHeight && width <= reqWidth) {
			inSampleSize = (int) (height * 1.0f / reqHeight);
			if (inSampleSize <= 1) {
				inSampleSize = 1;
			}
		}
		return inSampleSize;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = width * 1.0f / bitmapWidth;
		float scaleHeight = height * 1.0f / bitmapHeight;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, true);
		return scaledBitmap;
	}
}
