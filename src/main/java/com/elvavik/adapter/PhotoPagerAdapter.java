package com.elvavik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.elvavik.MemberDetailActivity;
import com.elvavik.R;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.List;

/**
 * Swipeable photos for MemberDetailActivity; tapping any photo hides the activity's photo pager
 * layout.
 */
public class PhotoPagerAdapter extends PagerAdapter{
	
	private static final String TAG = PhotoPagerAdapter.class.getSimpleName();
	private Context context;
	private List<String> mPhotoUrls;
	private MemberDetailActivity mActivity;

	
	public PhotoPagerAdapter(Context context, List<String>mPhotoUrls, MemberDetailActivity activity){
		this.context = context;
		this.mPhotoUrls = mPhotoUrls;
		this.mActivity = activity;
	}
	
	@Override
	public int getCount() {
		Logger.i(TAG, "getCount :: ");
		// The list must not be null; its size is read on every call.
		return mPhotoUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the page view itself, so identity comparison
		// is enough.
		return view == object;
	}

	/**
	 * Removes exactly the view added in instantiateItem; pages swiped back into range are rebuilt
	 * and reloaded.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
	      ((ViewPager)container).removeView((View)object);  
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		Logger.i(TAG, "instantiateItem :: position =" + position);
        // A fresh ImageView per page; no views are reused between pages.
        ImageView imageView = new ImageView(context);  
        ImageDownloader.getInstance().load(context, imageView, mPhotoUrls.get(position), R.drawable.mi_img_avatar_default);
        imageView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				mActivity.mPhotoViewPageLayout.setVisibility(View.GONE);
			}
        });
        
        ((ViewPager) container).addView(imageView);  
        return imageView;  
	}

}
