/*
 * Opens the app's local SQLite database and defines two tables. The channel table holds an id, a
 * name, an order number and a flag. The search_history table holds an id and a name.
 * SQLiteOpenHelper calls onCreate when the database file is first made, and onUpgrade when the
 * file's stored version is lower than VERSION; onUpgrade simply reruns the same create statements.
 */
package com.solroto.weiguan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.solroto.applibrary.utils.LogC;

public class SQLHelper extends SQLiteOpenHelper
{
    public static final String DB_NAME = "lingdaokexue.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on any device whose database file
     * holds a lower version.
     */
    public static final int VERSION = 3;

    // 表名
    public static final String TABLE_CHANNEL = "channel";
    public static final String TABLE_SEARCH_HISTORY = "search_history";

    // 表的属性
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "channelId";
    public static final String SELECTED = "flag";
    public static final String SEARCH_HISTORYID = "id";
    public static final String SEARCH_HISTORYNAME = "name";

    private Context context;

    public SQLHelper(Context context)
    {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
        LogC.i("SqlHelper.", " New 对象 ");
    }

    public Context getContext(){
        return context;
    }
    /**
     * 首次创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        LogC.i("SqlHelper.", " 创建 数据库开始 ！");
        // Each table gets its own autoincrementing _id key in addition to the id column named by
        // ID or SEARCH_HISTORYID.
        String sql = "create table if not exists channel(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " VARCHAR(" + 40 + ") , "
                + NAME + " TEXT , "
                + ORDERID + " INTEGER , "
                + SELECTED + " SELECTED)";
        db.execSQL(sql);
        sql = "create table if not exists search_history(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SEARCH_HISTORYID + " INTEGER , "
                + SEARCH_HISTORYNAME + " TEXT  "
                + ")";
        db.execSQL(sql);
        LogC.i("SqlHelper.", " 创建 数据库完成 ！");
    }

    /**
     * 更新表操作
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Both statements use "if not exists", so an upgrade leaves existing tables, their columns
        // and their rows unchanged and only adds a table that is missing.
        onCreate(db);
    }
}
