package com.elvavik.dao;

import android.content.Context;

/**
 * Members said hi to, cleared once a day.
 */
public class SayHiMemberDao {

    private static SayHiMemberDao dao;
    private final DBHelper helper;

    private SayHiMemberDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public static synchronized SayHiMemberDao getDao(Context context) {
        if (dao == null) dao = new SayHiMemberDao(context);
        return dao;
    }

    public void deleteData() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_SAY_HI_MEMBER, null, null);
    }
}
