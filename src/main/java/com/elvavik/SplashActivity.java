package com.elvavik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.dao.KeysDao;
import com.elvavik.dao.SayHiMemberDao;
import com.elvavik.http.MemberRegisteredRequest;
import com.elvavik.http.MemberRegisteredResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.service.YiduiService;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * Launch screen: shows the version, saves screen size, resets per-day data, then opens
 * WXEntryActivity after 3 seconds.
 */
public class SplashActivity extends BaseActivity implements VoListener {

	private static final String TAG = SplashActivity.class.getSimpleName();
	private Context context;
	private Handler mHandler = new Handler();
	private Runnable mRunnable;
	private TextView mVersionTextView;
	
	private RelativeLayout mRelativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(TAG, "onCreate :: ");
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mi_activity_splash);
		context = this;
		mVersionTextView = findViewById(R.id.mi_splash_version);
        String version = DeviceUtils.getVersionName(context);
		mVersionTextView.setText(getString(R.string.mi_app_version,version));
		mRelativeLayout = findViewById(R.id.root_layout);

		mRunnable = new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.setClass(context, WXEntryActivity.class);
				startActivity(intent);
				// Finishing removes the splash, so Back from the next screen does not return here.
				finish();
			}
		};
		
		new BlackUtils(context.getApplicationContext()).startCheck(this, null);
		
		DisplayMetrics outMetrics = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);    
		// commit() writes synchronously, so the sizes are stored before the next screen starts.
		SharedPreferences sp = getSharedPreferences("mi",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("screen_width", outMetrics.widthPixels);
		editor.putInt("screen_height", outMetrics.heightPixels);
		editor.commit();
		initDataByDate();
		// Fires once, 3000 ms after creation, on this activity's main-thread handler.
		mHandler.postDelayed(mRunnable, 3000);
		startService(new Intent(this, YiduiService.class));
	}

	@SuppressWarnings("unused")
	private void apiRegistered(){
		MemberRegisteredRequest request = new MemberRegisteredRequest();
		request.setUnique_id(MiscUtils.getIMEI(context));
		request.setPlatform("1");
		request.setApi_key(MiscUtils.getMetaValue(context, "MI_API_KEY"));
		VoNetCenter.doRequest(context, request, this);
	}

	/**
	 * Runs the reset at most once per calendar day: the stored "today" is compared with the
	 * current yyyy-MM-dd. On first launch the "" default never matches, so the reset runs.
	 */
	private void initDataByDate(){
		String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
		String savedDate = PrefUtils.getString(context, "today", "");
		if(!savedDate.equals(date)){
			// The new date is stored first, so later launches that day skip the clearing below.
			PrefUtils.putString(context, "today", date);
			SayHiMemberDao.getDao(context).deleteData();
			KeysDao.getDao(context).deleteData();
			PrefUtils.putInt(context, "show_float_time", 0);
			PrefUtils.putBoolean(context, "show_upload_photo_dialog",true);//可以显示上传提示
		}


	}
	
	@Override
	protected void onResume() {
		Logger.i(TAG, "onResume ::");
		super.onResume();
		// Paired with onPageEnd/onPause under the same TAG; changing one side breaks the page
		// timing.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		Logger.i(TAG,"onPause ::");
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
    }

	@Override
	public void onRequestFinished(FreshResponse resp) {
		if(resp != null && (resp instanceof MemberRegisteredResponse)){
			MemberRegisteredResponse response = (MemberRegisteredResponse) resp;
			
		}
	}
	

}
