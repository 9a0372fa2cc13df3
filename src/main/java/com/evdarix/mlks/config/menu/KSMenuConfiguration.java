package com.evdarix.mlks.config.menu;

import androidx.annotation.StringRes;

import com.evdarix.mlks.config.KSConfiguration;

import org.jetbrains.annotations.NotNull;

/**
 * The side menu. An app changes its titles by overriding getDefaultTitle.
 */
public class KSMenuConfiguration {

    protected final KSConfiguration configuration;

    public KSMenuConfiguration(KSConfiguration configuration) {
        // Protected so that subclasses can read the app's values.
        this.configuration = configuration;
    }

    @StringRes
    public int getDefaultTitle(@NotNull KSMenuItem menuItem) {
        // A string resource id: the type's default, unless a subclass overrides this.
        return menuItem.getType().defaultTitle;
    }
}
