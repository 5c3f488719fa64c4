/*
 * Manages the user's news channels in two places. Four remote requests (listChannel, addChannel,
 * getMyChannel, delChannel) go through HttpUtil.postList and return nothing. The other methods
 * work on a local SQLite "channel" table reached through the DBUtil singleton and return their
 * results directly. clearFeedTable empties that table and then calls revertSeq.
 */
package com.solroto.weiguan.zip.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.EditMenuFragmentZip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMenuFragmentZipImpl implements EditMenuFragmentZip{
    @Override
    public void listChannel(String userToken, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        HttpUtil.postList(URLS.URL_LISTCHANNEL,params,netCallBack,ChannelItem.class);
    }

    @Override
    public void addChannel(String userToken, String channelId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("channelId",channelId);
        HttpUtil.postList(URLS.URL_ADDCHANNEL,params,netCallBack,null);
    }

    @Override
    public void getMyChannel(String userToken, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        // Like listChannel, this names ChannelItem.class, so one item type serves both the full
        // list and the user's own list.
        HttpUtil.postList(URLS.URL_GETMYCHANNEL,params,netCallBack,ChannelItem.class);
    }


    @Override
    public void delChannel(String userToken, String channelId, NetCallBack netCallBack) {
        RequestParams params=new RequestParams();
        params.put("userToken",userToken);
        params.put("channelId",channelId);
        HttpUtil.postList(URLS.URL_DELCHANNEL,params,netCallBack,null);
    }

    /**
     * Copies name, id, channelId and flag into one new channel row. Returns true unless insertData
     * reports -1.
     */
    @Override
    public boolean addCache(ChannelItem channelItem) {
        DBUtil dbUtil=DBUtil.getInstance();
        ContentValues cv = new ContentValues();
        cv.put("name",channelItem.getName());
        cv.put("id",channelItem.getId());
        cv.put("channelId",channelItem.getChannelId());
        cv.put("flag",channelItem.getFlag());
        long flag=dbUtil.insertData("channel",cv);
        return (flag != -1L) ? true : false;
    }

    @Override
    public void delCache(ChannelItem channelItem) {
        DBUtil dbUtil=DBUtil.getInstance();
        // Deletes rows whose id column equals channelItem.getId(). The value is bound to the ?
        // placeholder rather than spliced into the SQL, and an id with no match deletes nothing.
        dbUtil.deleteData("channel", "id= ?", new String[]{channelItem.getId()});

    }

    /**
     * Turns each matching row into a map from column name to string value, in cursor order. With
     * no rows the list is empty.
     */
    @Override
    public List<Map<String, String>> listCache(String selection, String []selectionArgs) {
        DBUtil dbUtil=DBUtil.getInstance();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Cursor cursor = dbUtil.selectData("channel",null,selection, selectionArgs,null,null,null);
        int cols_len = cursor.getColumnCount();
        String[] cols_name = new String[cols_len];
        while(cursor.moveToNext()) {
            Map<String,String> map = new HashMap<String,String>();
            for(int i=0;i<cols_len;i++){
                cols_name[i] = cursor.getColumnName(i);
                String cols_values = cursor.getString(cursor.getColumnIndex(cols_name[i]));
                // Null cells become "", so callers never see null values. For example, a row with
                // name "Tech" and a null flag yields name=Tech and flag= in its map.
                if (cols_values == null) {
                    cols_values = "";
                }
                map.put(cols_name[i], cols_values);
            }
            list.add(map);
        }
        cursor.close();
        return list;
    }

    @Override
    public void clearFeedTable() {
        DBUtil dbUtil=DBUtil.getInstance();
        String sql = "DELETE FROM channel;";
        SQLiteDatabase db = dbUtil.getWritableDatabase();
        db.execSQL(sql);
        revertSeq();

    }

    private void revertSeq() {
        DBUtil dbUtil=DBUtil.getInstance();
        // sqlite_sequence is SQLite's record of the last AUTOINCREMENT value per table, and
        // setting seq to 0 restarts that numbering. If channel has no entry there, the update
        // changes no rows.
        String sql = "update sqlite_sequence set seq=0 where name='channel'";
        SQLiteDatabase db = dbUtil.getWritableDatabase();
        db.execSQL(sql);
    }
}
