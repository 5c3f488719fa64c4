/*
 * Process-wide wrapper that turns insert, delete, update and query calls into the matching
 * SQLiteDatabase calls on the helper's database. Writes ask the helper for the writable database
 * and queries for the readable one on every call, and no database is held here. Callers own each
 * returned Cursor and must close it.
 */
package com.solroto.weiguan.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solroto.weiguan.appliction.MyApplication;

/**
 * 数据库操作（单例），基于 SQLHelper，使用应用的 Context。
 */
public class DBUtil {

    private static DBUtil instance;

    private SQLHelper helper;

    private DBUtil() {
        // Built on the application object, so the singleton keeps no Activity alive.
        helper = new SQLHelper(MyApplication.getInstance());
    }

    /**
     * Synchronized lazy creation: concurrent first callers still get one instance and one helper.
     */
    public static synchronized DBUtil getInstance() {
        if (instance == null) {
            instance = new DBUtil();
        }
        return instance;
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * 插入一行，返回行号，失败返回 -1
     */
    public long insertData(String table, ContentValues values) {
        // nullColumnHack is null, so an empty ContentValues makes the insert fail and return -1.
        return helper.getWritableDatabase().insert(table, null, values);
    }

    /**
     * A null whereClause deletes every row; the result is the number of rows removed.
     */
    public int deleteData(String table, String whereClause, String[] whereArgs) {
        return helper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public int updateData(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public Cursor selectData(String table, String[] columns, String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy) {
        return helper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor selectData(String table, String[] columns, String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy, String limit) {
        return helper.getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
