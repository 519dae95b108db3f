/*
 * Application start-up: the superclass onCreate runs first, then the global ImageLoader gets a
 * default configuration, then the preference flags are seeded.
 */
package zxzs.ppgj;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.utils.PrefsHelper;
import zxzs.ppgj.jpush.ExampleApplication;

/**
 * 应用入口：极光推送初始化（父类），图片加载器初始化，首次运行标记
 */
public class MyApplication extends ExampleApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoader is a process-wide singleton, so initialising it here readies it before any
		// screen loads images.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 两者都只在键不存在时写入，不会覆盖已有状态
		PrefsHelper.initFirstRunFlags(this);
		PrefsHelper.initAliasFlag(this);
	}
}
