/*
 * Fetches the full channel list from the server and keeps a local "channel" table keyed by id. The
 * methods are existence check, insert, delete, rename and a query that turns rows into maps. Each
 * database method takes the DBUtil singleton, works on the "channel" table and closes any cursor
 * it opens before returning. The methods share no state, so they can be called in any order.
 */
package com.solroto.weiguan.zip.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.WelcomeActivityZip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivityZipImpl implements WelcomeActivityZip {
    @Override
    public void getListAllChannel(NetCallBack callBack) {
        RequestParams params = new RequestParams();
        // The params object is left empty, so the post carries no form fields; ChannelItem.class
        // and the callback are handed on to postList with the URL.
        HttpUtil.postList(URLS.URL_LISTALLCHANNEL, params, callBack, ChannelItem.class);
    }

    @Override
    public boolean isHaveing(ChannelItem item) {
        String id = item.getId();
        DBUtil db = DBUtil.getInstance();
        Cursor c_channel = db.selectData("channel", null, "id= ?", new String[]{id}, null, null, null);
        // The count is read before the cursor is closed; any number of matching rows, duplicates
        // included, gives true.
        int count = c_channel.getCount();
        c_channel.close();
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean addCache(ChannelItem item) {
        DBUtil db = DBUtil.getInstance();
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("id", item.getId());
        values.put("channelId", Integer.valueOf(item.getChannelId()));
        values.put("flag", item.getFlag());
        long flag = db.insertData("channel", values);
        // Success is judged only by insertData not returning -1; a duplicate id is not checked
        // here, so call isHaveing first to avoid a second row.
        return flag != -1l;
    }

    @Override
    public void delCache(ChannelItem item) {
        DBUtil db = DBUtil.getInstance();
        db.deleteData("channel", "id= ?", new String[]{item.getId()});
    }

    @Override
    public List<Map<String, String>> listCache(String where, String[] values) {
        DBUtil db = DBUtil.getInstance();
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // where and values are passed through unchanged as the selection and its arguments.
        Cursor c = db.selectData("channel", null, where, values, null, null, null);
        int cols_len = c.getColumnCount();
        while (c.moveToNext()) {
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < cols_len; i++) {
                String cols_name = c.getColumnName(i);
                String cols_values = c.getString(c.getColumnIndex(cols_name));
                // SQL NULL columns become "", so callers never get null map values; a row whose
                // flag is NULL yields "flag" -> "".
                if (cols_values == null) {
                    cols_values = "";
                }
                map.put(cols_name, cols_values);
            }
            dataList.add(map);
        }
        c.close();
        return dataList;
    }

    @Override
    public void upData(ChannelItem item) {
        DBUtil db = DBUtil.getInstance();
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        // Only name is written, so channelId and flag keep their stored values; a missing id
        // updates nothing.
        db.updateData("channel", values, "id= ?", new String[]{item.getId()});
    }
}
