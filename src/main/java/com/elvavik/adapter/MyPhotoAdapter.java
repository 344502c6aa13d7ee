package com.elvavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvavik.R;
import com.elvavik.item.MyPhotoItem;
import com.elvavik.model.Photo;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per Photo in the caller's list.
 */
public class MyPhotoAdapter extends BaseAdapter {
	
	private static final String TAG = MyPhotoAdapter.class.getSimpleName();
	private Context context;
	private List<Photo> photoList = new ArrayList<Photo>();
	
	public MyPhotoAdapter(Context context, List<Photo> pics){
		this.context = context;
		// Keeps the caller's list itself, replacing the empty default, so edits there appear after
		// notifyDataSetChanged; null is allowed.
		this.photoList = pics;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so no other method is called with it.
		int count = 0;
		if(photoList != null)
			count = photoList.size();
		Logger.i(TAG, "getCount :: count = " + count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		Logger.i(TAG, "getItem :: photos = " + photoList.get(position).toString());
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		Logger.i(TAG, "getItemId :: position = " + position);
		// Ids are positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyPhotoItem myPhotoItem = null;
		// Inflates only for new rows; recycled rows reuse the MyPhotoItem kept in the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.mi_item_user_photos, null);
			myPhotoItem = new MyPhotoItem(convertView);
			convertView.setTag(myPhotoItem);
		} else {
			myPhotoItem = (MyPhotoItem) convertView.getTag();
		}
		Photo  photo = photoList.get(position);
		Logger.i(TAG, "getView :: photo = " + photo.getUrl());
		// Loaded on every call because a recycled row still shows the previous position's image.
		ImageDownloader.getInstance().load(context, myPhotoItem.myPhoto, photo.getUrl(), R.drawable.mi_upload_photos);
		return convertView;
	}
	
	

}
