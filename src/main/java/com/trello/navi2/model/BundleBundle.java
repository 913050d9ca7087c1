/*
 * Pairs the two saved-state bundles an activity can receive; create builds the
 * AutoValue_BundleBundle that gives the pair value equality, and either bundle may be null.
 */
package com.trello.navi2.model;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Abstract holder that pairs a saved-state Bundle with a PersistableBundle.
 */
public abstract class BundleBundle {
    public abstract PersistableBundle persistableBundle();

    public abstract Bundle bundle();

    /**
     * Factory. It takes the Bundle first and the PersistableBundle second.
     */
    public static BundleBundle create(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        return new AutoValue_BundleBundle(savedInstanceState, persistableBundle);
    }
}
