package com.elvavik;

import android.app.Application;
import android.content.Context;

import com.android.volley.VolleyLog;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elvavik.utils.Logger;
import com.elvavik.volley.VoRequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MiApplication extends Application{
	
	private static final String TAG = "MiApplication";
	
	private Context context;
	
	@Override
	public void onCreate() {	
		super.onCreate();
		VoRequestManager.init(this);

		// All three follow Logger.ENABLE_LOG, so changing that one flag switches Volley logging,
		// analytics debug mode and analytics encryption together.
		VolleyLog.DEBUG = Logger.ENABLE_LOG;
		MobclickAgent.setDebugMode(Logger.ENABLE_LOG);
		MobclickAgent.enableEncrypt(Logger.ENABLE_LOG);
		
		//初始化文件下载组件
		FileDownloader.init(this);
		
		// The ImageLoader singleton must be configured before any screen asks it to display an
		// image.
		initImageLoader(getApplicationContext());
	}

    public void onApplicationRunBackground(){
        Logger.w(TAG, "applicaton run in backgroud");

    }
	
	/**
	 * Static, so any Context can call it; the cache folder is always resolved from the application
	 * context.
	 */
	public static void initImageLoader(Context context){
		File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "acahe");
		// Three loader threads and one memory size per URL; the weak memory cache lets GC reclaim
		// bitmaps, the disk cache has no size limit, and file names are MD5 hashes of URLs. LIFO
		// serves the newest requests first, e.g. rows just scrolled into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(0)
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory().
				memoryCache(new WeakMemoryCache())
				.diskCache(new UnlimitedDiscCache(cacheDir)).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
	
}
