/*
 * Tutorial page for the article reader that hands the tutorial_reader_article title, subtitle and
 * drawable to the base page and adds no views of its own.
 */
package com.evdarix.mlks.module.tutorial.pages;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.evdarix.mlks.R;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.module.tutorial.base.KSTutorialBaseView;

@SuppressLint("ViewConstructor")
public class KSTutorialReaderArticleView extends KSTutorialBaseView {

    public KSTutorialReaderArticleView(@NonNull KSRootActivity activity) {
        super(activity, activity.getString(R.string.tutorial_reader_article_title),
                activity.getString(R.string.tutorial_reader_article_subtitle), R.drawable.tutorial_reader_article);
    }
}
