package com.elvavik;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvavik.adapter.PhotoPagerAdapter;
import com.elvavik.model.Member;
import com.elvavik.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's detail screen: pages through the photos of the Member passed as EXTRA_MEMBER.
 */
public class MemberDetailActivity extends BaseActivity {

    public static final String EXTRA_MEMBER = "member";

    public View mPhotoViewPageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_member_detail);
        mPhotoViewPageLayout = findViewById(R.id.mi_photo_view_page_layout);
        Member member = (Member) getIntent().getSerializableExtra(EXTRA_MEMBER);
        List<String> photoUrls = new ArrayList<>();
        for (Photo photo : member.getPhotos()) {
            photoUrls.add(photo.getUrl());
        }
        ViewPager viewPager = findViewById(R.id.mi_photo_view_pager);
        viewPager.setAdapter(new PhotoPagerAdapter(this, photoUrls, this));
    }
}
