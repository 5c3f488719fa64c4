/*
 * Combines server calls for news search and hot words with a local search history kept in the
 * SQLite table search_history through DBUtil. addSearchHistory calls delSearchHistory to drop an
 * older copy before inserting. listSearchHistory reads the newest ten rows back by descending _id,
 * so recency rests on insertion order alone. clearSearchHistory empties the whole table with raw
 * SQL.
 */
package com.solroto.weiguan.zip.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.bean.HotWordsBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.SearchHistoryItem;
import com.solroto.weiguan.db.DBUtil;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.SearchNewFragmentZip;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

public class SearchNewFragmentZipImpl implements SearchNewFragmentZip{

    @Override
    public void listNewsBySearch(String keyWord, String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpUtil.postList(URLS.URL_LISTNEWSBYSEARCH, params, netCallBack, NewsBean.class);
    }

    @Override
    public boolean addSearchHistory(String KeyWord) {
        // Returns false without touching the database when the keyword is null, empty or only
        // whitespace.
        boolean flag = false;
        if (KeyWord != null && !KeyWord.trim().equals("")) {
            KeyWord = KeyWord.trim();
            // remove an existing entry so the keyword moves to the top
            delSearchHistory(KeyWord);

            DBUtil _db = DBUtil.getInstance();
            ContentValues cv = new ContentValues();
            cv.put("name", KeyWord);
            long id = _db.insertData("search_history", cv);
            // A return of -1 from insertData counts as a failed insert; any other row id counts as
            // success.
            flag = id != -1;

            LogC.i("add db", "flag:" + flag + " - id=" + id);
        }

        return flag;
    }

    @Override
    public void delSearchHistory(String KeyWord) {
        DBUtil _db = DBUtil.getInstance();
        _db.deleteData("search_history", "name= ?", new String[]{KeyWord});
    }

    /**
     * Returns null rather than an empty array when there is no history, so callers must check for
     * null.
     */
    @Override
    public SearchHistoryItem[] listSearchHistory() {
        DBUtil _db = DBUtil.getInstance();

        SearchHistoryItem[] arr = null;

        List<String[]> result = new ArrayList<>();
        // Selects all columns ordered by _id descending with limit "0,10": it skips none and takes
        // at most ten, newest first.
        Cursor cursor = _db.selectData("search_history",
                null,
                null,
                null,
                null,
                null,
                " _id desc ",
                "0,10");

        while (cursor.moveToNext()) {
            String[] tmpArr = new String[2];
            // Column 0 is read as the id and column 2 as the name, so this depends on the column
            // order of search_history.
            tmpArr[0] = cursor.getString(0);
            tmpArr[1] = cursor.getString(2);

            LogC.i("searchhistory", cursor.getString(1) + cursor.getString(2));

            result.add(tmpArr);
        }
        cursor.close();
        if (result.size() > 0) {
            arr = new SearchHistoryItem[result.size()];
            for (int i = 0; i < result.size(); i++) {
                arr[i] = new SearchHistoryItem();
                arr[i].setId(result.get(i)[0]);
                arr[i].setName(result.get(i)[1]);
                LogC.i("dddddddbbbbbb", "id=" + arr[i].getId()+" -- name="+arr[i].getName());
            }
        }
        return arr;
    }

    @Override
    public void clearSearchHistory() {
        DBUtil _db = DBUtil.getInstance();
        String sql = "DELETE FROM search_history;";
        SQLiteDatabase db = _db.getWritableDatabase();
        db.execSQL(sql);
    }

    @Override
    public void listHotWords(String pageNum, String pageSize, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpUtil.postList(URLS.URL_SEARCH_KEY_WORDS, params, netCallBack, HotWordsBean.class);
    }
}
