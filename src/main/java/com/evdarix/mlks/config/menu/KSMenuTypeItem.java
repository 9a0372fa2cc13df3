/*
 * Kinds of side-menu entries, each holding the string resource KSMenuConfiguration returns as its
 * default title.
 */
package com.evdarix.mlks.config.menu;

import com.evdarix.mlks.R;

public enum KSMenuTypeItem {
    KIOSK(R.string.ks_menu_kiosk),
    LIBRARY(R.string.ks_menu_library),
    APP(R.string.ks_menu_app);

    final int defaultTitle;

    KSMenuTypeItem(int defaultTitle) {
        this.defaultTitle = defaultTitle;
    }
}
