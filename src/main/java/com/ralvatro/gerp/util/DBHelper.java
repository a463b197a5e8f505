/*
 * Local SQLite store with three tables. baseurl and serviceinfo each keep one row, because their
 * save methods drop and recreate the table before inserting. baseurl holds the server address and
 * a login flag; serviceinfo holds the user id and token that invokeService sends as headers. The
 * message table collects texts from addMessage, which are read back while unread and marked read
 * by message id. The readers return "" or an empty list when nothing is stored.
 */
package com.ralvatro.gerp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop all three tables, erasing the saved URL, credentials and
     * messages.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "GerpDB";

    // Table Names
    private static final String TABLE_BASEURL = "baseurl";
    private static final String TABLE_SERVICEINFO = "serviceinfo";
    private static final String TABLE_MESSAGE = "message";

    // Common column names
    private static final String KEY_ID = "id";

    // BASEURL Table - column names
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_SERVICE_LOGIN = "service_login";

    // SERVICEINFO Table - column names
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_SERVICE_TOKEN = "service_token";

    //MESSAGE Table - column names
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_READ_STAUS = "read_status";

    /**
     * Same column name as KEY_ID; it is the message table's own row key.
     */
    private static final String KEY_FCM_ID = "id";


    // Table Create Statements
    // baseurl table create statement
    private static final String CREATE_TABLE_BASEURL = "CREATE TABLE "
            + TABLE_BASEURL + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_BASE_URL
            + " TEXT," + KEY_SERVICE_LOGIN + " TEXT)";

    // serviceinfo table create statement
    private static final String CREATE_TABLE_SERVICEINFO = "CREATE TABLE "
            + TABLE_SERVICEINFO + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_SERVICE_ID
            + " TEXT," + KEY_SERVICE_TOKEN + " TEXT)";

    /**
     * Columns in order are id, message_id, message, read_status, so cursor index 2 is the text.
     */
    private static final String CREATE_MESSAG_TABLE = "CREATE TABLE "
            + TABLE_MESSAGE + "(" + KEY_FCM_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGE_ID
            + " INTEGER," + KEY_MESSAGE + " TEXT," + KEY_READ_STAUS + " INTEGER)";



    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BASEURL);
        db.execSQL(CREATE_TABLE_SERVICEINFO);
        db.execSQL(CREATE_MESSAG_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASEURL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICEINFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);

        // create new tables
        onCreate(db);

    }

    /**
     * save new Base URL
     */
    public long saveURL(String url, String islogin) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping and recreating empties the table, so after this insert it holds only this row.
        // insert returns the new row id, or -1 on failure.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASEURL);
        db.execSQL(CREATE_TABLE_BASEURL);
        ContentValues values = new ContentValues();
        values.put(KEY_BASE_URL, url);
        values.put(KEY_SERVICE_LOGIN, islogin);
        long result = db.insert(TABLE_BASEURL, null, values);
        db.close();
        return result;
    }

    /**
     * get saved url..
     */
    public String getURL() {
        String BaseUrl="";
        String selectQuery = "SELECT * FROM " + TABLE_BASEURL;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // Index 1 is base_url. The loop keeps the last row's value, and the result is ""
                // when the table is empty.
                BaseUrl = c.getString(1);
            } while (c.moveToNext());
        }
        c.close();
        Log.e("mainnnnnn", BaseUrl);
        return BaseUrl;

    }

    public String getServiceLogin() {
        String isLogin = "";
        String selectQuery = "SELECT * FROM " + TABLE_BASEURL;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // Index 2 is service_login, the islogin string saved with the URL.
                isLogin = c.getString(2);
            } while (c.moveToNext());
        }
        c.close();
        return isLogin;
    }

    /**
     * save service ID and token
     */
    public long saveServiceInfo(String usname, String token) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same drop and recreate as saveURL, so only the latest id and token remain.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICEINFO);
        db.execSQL(CREATE_TABLE_SERVICEINFO);
        ContentValues values = new ContentValues();
        values.put(KEY_SERVICE_ID, usname);
        values.put(KEY_SERVICE_TOKEN, token);
        // insert row
        long result = db.insert(TABLE_SERVICEINFO, null, values);
        db.close();
        return result;
    }

    /**
     * get service ID and Token...
     */
    public List<String> getServiceInfo() {
        List<String> serviceID = new ArrayList<String>();
        String selectQuery = "SELECT * FROM " + TABLE_SERVICEINFO;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // Adds id then token for each row. With the single row kept by saveServiceInfo,
                // the list is [id, token].
                serviceID.add(c.getString(1));
                serviceID.add(c.getString(2));
            } while (c.moveToNext());
        }
        c.close();
        return serviceID;
    }

    public void addMessage(String messages) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Every message is stored with message_id 18 and read_status 1; getUnReadMessages selects
        // read_status 1.
        values.put(KEY_MESSAGE_ID, 18);
        values.put(KEY_MESSAGE, messages);
        values.put(KEY_READ_STAUS, 1);
        // insert row
        db.insert(TABLE_MESSAGE, null, values);
        db.close();

    }

    public List<String> getUnReadMessages() {
        List<String> messagesList = new ArrayList<String>();
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGE+" WHERE "+KEY_READ_STAUS+"=1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Index 2 is the message text column.
                messagesList.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return messagesList;
    }

    /**
     * Sets read_status 0 on every row with this message_id and returns how many rows changed.
     * Since addMessage stores 18 for all, updateReadStatus(18) marks every message read.
     */
    public int updateReadStatus(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_READ_STAUS, 0);

        // updating row
        return db.update(TABLE_MESSAGE, values, KEY_MESSAGE_ID + " = ?",
                new String[]{String.valueOf(id)});
    }
}
