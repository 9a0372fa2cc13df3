/*
 * Tutorial page for actions that passes the tutorial_action title and subtitle strings and the
 * tutorial_action drawable to the base page, with nothing added of its own.
 */
package com.evdarix.mlks.module.tutorial.pages;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.evdarix.mlks.R;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.module.tutorial.base.KSTutorialBaseView;

@SuppressLint("ViewConstructor")
public class KSTutorialActionView extends KSTutorialBaseView {

    public KSTutorialActionView(@NonNull KSRootActivity activity) {
        super(activity, activity.getString(R.string.tutorial_action_title),
                activity.getString(R.string.tutorial_action_subtitle), R.drawable.tutorial_action);
    }
}
