/*
 * Base for kiosk dialogs that keeps a typed reference to the hosting KSRootActivity between attach
 * and detach, and hands view creation to the subclass through onCreateContentView. The reference
 * stays null when the host context is not a KSRootActivity, so subclasses must check it before
 * use.
 */
package com.evdarix.mlks.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdarix.mlks.core.KSRootActivity;

/** A dialog of the kiosk, shown from a KSRootActivity. */
public abstract class KSDialogFragment extends DialogFragment {

    /** The activity the dialog is attached to, or null outside a KSRootActivity. */
    protected KSRootActivity mRootActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mRootActivity = context instanceof KSRootActivity ? (KSRootActivity) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the dialog holds no reference to an activity it has left.
        mRootActivity = null;
    }

    /**
     * Subclasses build the dialog's content here, and onCreateView returns whatever it gives, null
     * included.
     */
    @Nullable
    public abstract View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }
}
