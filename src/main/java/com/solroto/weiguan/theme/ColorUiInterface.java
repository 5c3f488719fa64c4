/*
 * Lets a themed view expose itself and accept a new theme.
 */
package com.solroto.weiguan.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {

    View getView();

    void setTheme(Resources.Theme theme);

}
