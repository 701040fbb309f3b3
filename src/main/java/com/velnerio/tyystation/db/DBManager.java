/*
 * Reads Friend rows from the friends table of a local SQLite database. Every lookup goes through
 * query, which opens a new helper on the current context, turns each cursor row into a Friend, and
 * closes the helper in finally. Helper creates the table the first time the database is opened, at
 * schema version 1.
 */
package com.velnerio.tyystation.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnerio.tyystation.db.model.Friend;
import com.velnerio.tyystation.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The local SQLite store ("tyystation.db") of the contacts list. The database is opened through
 * the current app context on each call and closed again.
 */
public class DBManager {

    private static final String DB_NAME = "tyystation.db";
    private static final String TABLE = "friends";
    /**
     * Column order matters, because query reads the values by index 0 to 3 and passes them in that
     * order to the Friend constructor.
     */
    private static final String[] COLUMNS = {"userId", "displayName", "displayNameSpelling", "portraitUri"};
    private static final DBManager INSTANCE = new DBManager();

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    public List<Friend> getFriends() {
        return query(null, null);
    }

    /**
     * Runs the same query as getFriends, so both return the whole table.
     */
    public List<Friend> getAllUserInfo() {
        return query(null, null);
    }

    /**
     * The friend with this id, or null.
     */
    public Friend getUserInfo(String userId) {
        List<Friend> friends = query("userId = ?", new String[]{userId});
        // userId is the primary key, so at most one row matches, and an empty result gives null.
        return friends.isEmpty() ? null : friends.get(0);
    }

    private List<Friend> query(String selection, String[] args) {
        List<Friend> friends = new ArrayList<>();
        Helper helper = new Helper(UIUtils.getContext());
        try {
            Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                friends.add(new Friend(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
            cursor.close();
        } finally {
            // Closing the helper also closes the database it opened, and it runs even when the
            // query throws.
            helper.close();
        }
        return friends;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT PRIMARY KEY, displayName TEXT, "
                    + "displayNameSpelling TEXT, portraitUri TEXT)");
        }

        /**
         * Empty, since version 1 has no older schema to migrate from.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
