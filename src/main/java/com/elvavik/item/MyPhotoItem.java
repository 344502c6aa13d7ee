package com.elvavik.item;

import android.view.View;
import android.widget.ImageView;

import com.elvavik.R;

/**
 * The views of one mi_item_user_photos row.
 */
public class MyPhotoItem {

    public ImageView myPhoto;

    public MyPhotoItem(View view) {
        myPhoto = view.findViewById(R.id.mi_my_photo);
    }
}
