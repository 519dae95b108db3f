package app.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f_2;
import com.nostra13.universalimageloader.core.g_2;

import zxzs.ppgj.R;

public class ImageLoaderHelper {
	private static d_2 defaultDisplayOptions;
	private static g_2 imageLoader;

	public static d_2 getDisplayOptions() {
		if (defaultDisplayOptions == null) {
			defaultDisplayOptions = new f_2()
					.a(true)
					.b(true)
					.a(new com.nostra13.universalimageloader.core.c.b_2())
					.a(R.drawable.img_ebus).b(R.drawable.img_ebus)
					.c(R.drawable.img_ebus).a();
		}
		return defaultDisplayOptions;
	}

	public static void displayImage(String imageUrl, ImageView iv) {
		getImageLoader().a(imageUrl, iv, getDisplayOptions());
	}

	public static g_2 getImageLoader() {
		if (imageLoader == null) {
			imageLoader = g_2.a();
		}
		return imageLoader;
	}
}
