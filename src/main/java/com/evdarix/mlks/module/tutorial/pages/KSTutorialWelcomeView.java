/*
 * Opening tutorial page that fills the base page with the tutorial_welcome title and subtitle
 * strings and the tutorial_welcome picture, adding nothing else.
 */
package com.evdarix.mlks.module.tutorial.pages;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.evdarix.mlks.R;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.module.tutorial.base.KSTutorialBaseView;

@SuppressLint("ViewConstructor")
public class KSTutorialWelcomeView extends KSTutorialBaseView {

    public KSTutorialWelcomeView(@NonNull KSRootActivity activity) {
        super(activity, activity.getString(R.string.tutorial_welcome_title),
                activity.getString(R.string.tutorial_welcome_subtitle), R.drawable.tutorial_welcome);
    }
}
