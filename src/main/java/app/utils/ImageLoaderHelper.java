/*
 * Shows remote images in ImageViews through the Universal Image Loader singleton. One lazily built
 * option set caches in memory and on disk, and uses the same drawable while loading, for an empty
 * URI and on failure.
 */
package app.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import zxzs.ppgj.R;

public class ImageLoaderHelper {
	private static DisplayImageOptions defaultDisplayOptions;
	private static ImageLoader imageLoader;

	public static DisplayImageOptions getDisplayOptions() {
		// Built on first use and then reused, so every displayImage call shares this one options
		// object.
		if (defaultDisplayOptions == null) {
			defaultDisplayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new SimpleBitmapDisplayer())
					.showImageOnLoading(R.drawable.img_ebus).showImageForEmptyUri(R.drawable.img_ebus)
					.showImageOnFail(R.drawable.img_ebus).build();
		}
		return defaultDisplayOptions;
	}

	public static void displayImage(String imageUrl, ImageView iv) {
		getImageLoader().displayImage(imageUrl, iv, getDisplayOptions());
	}

	public static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
	}
}
