/*
 * Process-wide static state: the application Context that JKFile, JKConvert, ImageUtils and
 * PreferenceStore read through AppContext.context, and a launch flag. init must run before any of
 * those helpers. The flag lets a screen detect that its process was restored without passing
 * through the launch screen.
 */
package com.DalbeTo.app;

import android.app.Activity;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序全局上下文
 */
public class AppContext {

	/**
	 * 全局Context，由init设置
	 */
	public static Context context = null;

	/**
	 * Set by initialize(), which the launch screen runs; a screen restored into a new process
	 * finds it false.
	 */
	private static boolean initialized = false;

	/**
	 * 在Application.onCreate中调用：保存全局Context并配置图片加载器
	 */
	public static void init(int mode, Context appContext, String reflectClassName) {
		// mode and reflectClassName are not used by anything in the framework.
		AppContext.context = appContext;
		// JKImageView and JKScaleImage load through the shared ImageLoader, which must be
		// configured once before the first display call.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
	}

	/**
	 * 应用程序正常启动时调用（启动页）
	 */
	public static void initialize() {
		// Static fields reset when the process dies, so the flag covers only the current process.
		initialized = true;
	}

	/**
	 * 检查应用程序是否经过正常启动
	 * @return false时界面已被关闭，调用者不应继续初始化
	 */
	public static boolean verify(Activity activity) {
		if (!initialized) {
			// finish() only asks for the screen to close, so the caller must still return early
			// when this gives false.
			activity.finish();
		}
		return initialized;
	}
}
