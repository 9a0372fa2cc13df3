package com.evdarix.mlks.module.tutorial.pages;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.module.tutorial.base.KSTutorialBaseView;
import com.evdarix.mlks.module.tutorial.base.elements.KSTutorialItem;

import java.util.List;

/** A tutorial page whose items are pointed at on the picture by numbered badges. */
@SuppressLint("ViewConstructor")
public class KSTutorialBaseBadgedView extends KSTutorialBaseView {

    public KSTutorialBaseBadgedView(@NonNull KSRootActivity activity, String title, String subtitle,
                                    @DrawableRes int image, List<KSTutorialItem> items) {
        super(activity, title, subtitle, image);
        for (KSTutorialItem item : items) {
            // Two spaces separate the number from the text, e.g. item 3 "Search" shows as "3
            // Search".
            TextView view = addText(item.id + "  " + item.text, 16);
            if (item.highlighted) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    /** Puts the badge of item itemId at (x, y), fractions of the picture's width and height. */
    public void addBadge(int itemId, float x, float y) {
        TextView badge = new TextView(getContext());
        badge.setText(String.valueOf(itemId));
        // The fractions travel in the tag, and onLayout reads them back, so the tag must stay a
        // float[2].
        badge.setTag(new float[]{x, y});
        pictureFrame.addView(badge);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The picture is the frame's first child; the badges follow it.
        for (int i = 1; i < pictureFrame.getChildCount(); i++) {
            View badge = pictureFrame.getChildAt(i);
            float[] position = (float[]) badge.getTag();
            // The offset is measured from the frame's top-left corner: x 0.5 on a 400 px wide
            // frame moves the badge 200 px right.
            badge.setTranslationX(position[0] * pictureFrame.getWidth());
            badge.setTranslationY(position[1] * pictureFrame.getHeight());
        }
    }
}
