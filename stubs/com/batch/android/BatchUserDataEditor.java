// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android;

import android.util.Log;

public class BatchUserDataEditor {

    private boolean identifierSet;
    private String identifier;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        identifierSet = true;
        return this;
    }

    /** Applies the changes to the user. */
    public void save() {
        synchronized (Batch.class) {
            if (identifierSet) {
                Batch.User.identifier = identifier;
            }
            Log.i(Batch.TAG, "save identifier=" + Batch.User.identifier);
        }
    }
}
