package com.solroto.weiguan.adapter;

/**
 * 首页频道页的适配器类型。HomeTabFragment 只声明了这个类型的字段（并置为 null），
 * 频道页实际由 FragmentPagerItemAdapter 提供，所以这里没有成员。
 */
public class FragmentAdapter {
}
