package com.elvavik.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvavik.AppTest;
import com.elvavik.MemberDetailActivity;
import com.elvavik.R;
import com.elvavik.item.MyPhotoItem;
import com.elvavik.model.Member;
import com.elvavik.model.Photo;
import com.elvavik.utils.ImageDownloader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class PhotoScreensTest extends AppTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Photo photo(String url) {
        Photo photo = new Photo();
        photo.setUrl(url);
        return photo;
    }

    @Test
    public void photoGridShowsARowPerPhotoWithThePlaceholder() {
        GridView grid = new GridView(activity);
        grid.setAdapter(new MyPhotoAdapter(activity, Arrays.asList(photo("http://img/1.jpg"), photo("http://img/2.jpg"))));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        MyPhotoItem item = (MyPhotoItem) grid.getChildAt(1).getTag();
        assertEquals(R.drawable.mi_upload_photos, shadowOf(item.myPhoto.getDrawable()).getCreatedFromResId());

        View row = grid.getChildAt(0);
        assertSame(row, grid.getAdapter().getView(1, row, grid));
        assertSame(row.getTag(), grid.getAdapter().getView(1, row, grid).getTag());
        assertEquals(0, new MyPhotoAdapter(activity, null).getCount());
    }

    @Test
    public void memberDetailPagesThroughPhotosAndATapHidesThem() throws Exception {
        Member member = new Member(new JSONObject("{\"photos\":[{\"url\":\"http://img/1.jpg\"},{\"url\":\"http://img/2.jpg\"}]}"));
        Intent intent = new Intent(activity, MemberDetailActivity.class).putExtra(MemberDetailActivity.EXTRA_MEMBER, member);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.mi_photo_view_pager);
        assertEquals(2, pager.getChildCount());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        ImageView page = (ImageView) pager.getChildAt(1);
        assertEquals(R.drawable.mi_img_avatar_default, shadowOf(page.getDrawable()).getCreatedFromResId());
        page.performClick();
        assertEquals(View.GONE, detail.mPhotoViewPageLayout.getVisibility());
    }

    @Test
    public void imageDownloaderSetsThePlaceholder() {
        ImageView view = new ImageView(activity);
        ImageDownloader.getInstance().load(activity, view, "http://img/3.jpg", R.drawable.mi_img_avatar_default);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.mi_img_avatar_default, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
