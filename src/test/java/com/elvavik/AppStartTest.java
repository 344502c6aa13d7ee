package com.elvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvavik.dao.KeysDao;
import com.elvavik.service.YiduiService;
import com.elvavik.utils.PrefUtils;
import com.elvavik.volley.VoRequestManager;
import com.elvavik.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class AppStartTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartSetsUpQueueAndImageLoader() {
        assertTrue(app instanceof MiApplication);
        assertTrue(VoRequestManager.getRequestQueue() != null);
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void splashShowsVersionStoresScreenAndOpensEntryAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Version 6.1.1", ((TextView) splash.findViewById(R.id.mi_splash_version)).getText().toString());
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels, PrefUtils.getInt(app, "screen_width"));
        assertEquals(splash.getResources().getDisplayMetrics().heightPixels, PrefUtils.getInt(app, "screen_height"));
        assertEquals(YiduiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dailyResetRunsOnlyAtTheFirstLaunchOfADay() {
        KeysDao keys = KeysDao.getDao(app);
        keys.addKey("member_7_showed");
        PrefUtils.putInt(app, "show_float_time", 5);

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(keys.keyExists("member_7_showed"));
        assertEquals(0, PrefUtils.getInt(app, "show_float_time"));
        assertTrue(PrefUtils.getBoolean(app, "show_upload_photo_dialog"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PrefUtils.getString(app, "today"));

        keys.addKey("member_7_showed");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(keys.keyExists("member_7_showed"));
    }
}
