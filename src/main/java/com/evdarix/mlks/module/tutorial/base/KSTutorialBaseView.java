/*
 * Builds a tutorial page as a vertical, horizontally centred stack: a 22sp title, a 16sp subtitle,
 * then the picture inside a frame. Rows that subclasses add through addText go below the picture,
 * because the constructor has already added it, and views added to pictureFrame sit over the
 * picture.
 */
package com.evdarix.mlks.module.tutorial.base;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.evdarix.mlks.core.KSRootActivity;

/** A tutorial page: its title, its subtitle and its picture. */
@SuppressLint("ViewConstructor")
public class KSTutorialBaseView extends LinearLayout {

    /**
     * The picture is this frame's first child, and later children are drawn on top of it.
     */
    protected final FrameLayout pictureFrame;

    public KSTutorialBaseView(@NonNull KSRootActivity activity, String title, String subtitle, @DrawableRes int image) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addText(title, 22);
        addText(subtitle, 16);
        pictureFrame = new FrameLayout(activity);
        ImageView picture = new ImageView(activity);
        picture.setImageResource(image);
        pictureFrame.addView(picture);
        addView(pictureFrame);
    }

    protected TextView addText(String text, float size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        addView(view);
        return view;
    }
}
