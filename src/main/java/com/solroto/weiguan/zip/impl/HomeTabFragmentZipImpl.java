package com.solroto.weiguan.zip.impl;

import com.solroto.weiguan.zip.HomeTabFragmentZip;

import java.util.List;
import java.util.Map;

/**
 * 首页频道标签：本地 channel 表中“我的频道”（flag 为 1），按保存顺序，与频道编辑页所见一致。
 */
public class HomeTabFragmentZipImpl implements HomeTabFragmentZip {

    @Override
    public List<Map<String, String>> getMenus() {
        return new EditMenuFragmentZipImpl().listCache("flag= ?", new String[]{"1"});
    }
}
