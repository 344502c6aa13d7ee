package com.elvavik.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service, started by the splash screen.
 */
public class YiduiService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
