/*
 * Binds fragment_base_web_view.xml: it inflates the layout and looks up its web view, progress
 * bar, error layout, text and icon once, so callers use the fields instead of findViewById. The
 * layout's root must be a FrameLayout.
 */
package com.evdarix.mlks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdarix.mlks.R;

/** View binding of fragment_base_web_view.xml. */
public final class FragmentBaseWebViewBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final WebView customWebView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final View errorLayout;
    @NonNull public final TextView oupsTextView;
    @NonNull public final ImageView smileyIcon;

    private FragmentBaseWebViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Each id must exist in the layout; otherwise the field is null despite @NonNull.
        customWebView = rootView.findViewById(R.id.custom_web_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        errorLayout = rootView.findViewById(R.id.error_layout);
        oupsTextView = rootView.findViewById(R.id.oups_text_view);
        smileyIcon = rootView.findViewById(R.id.smiley_icon);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, then adds the root by hand when asked, so the same
        // root view is returned either way.
        View root = inflater.inflate(R.layout.fragment_base_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Fails with ClassCastException if the layout root is not a FrameLayout.
        return new FragmentBaseWebViewBinding((FrameLayout) root);
    }
}
