package com.elvavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keys of things already counted on this device, cleared once a day.
 */
public class KeysDao {

    private static KeysDao dao;
    private final DBHelper helper;

    private KeysDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public static synchronized KeysDao getDao(Context context) {
        if (dao == null) dao = new KeysDao(context);
        return dao;
    }

    public void addKey(String key) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        helper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_KEYS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean keyExists(String key) {
        Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_KEYS, null, "name = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void deleteData() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_KEYS, null, null);
    }
}
