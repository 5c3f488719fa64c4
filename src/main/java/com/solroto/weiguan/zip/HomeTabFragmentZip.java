/*
 * Supplies the home tab menus as a list of string maps, returned directly with no callback.
 */
package com.solroto.weiguan.zip;

import java.util.List;
import java.util.Map;

public interface HomeTabFragmentZip {
    List<Map<String,String>>  getMenus();
}
