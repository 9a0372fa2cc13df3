package com.evdarix.mlks.models;

import androidx.annotation.DrawableRes;

/** An argument for the offers, shown with its icon. */
public class KSOffersMarketingItem {

    /**
     * A drawable resource id; all three fields are final, so an item never changes once built.
     */
    @DrawableRes
    public final int icon;
    public final String title;
    public final String subtitle;

    public KSOffersMarketingItem(@DrawableRes int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
