/*
 * Pairs a created View with its saved-state Bundle; create returns AutoValue_ViewCreated, which
 * compares both fields by value.
 */
package com.trello.navi2.model;

import android.os.Bundle;
import android.view.View;

public abstract class ViewCreated {
  public abstract Bundle bundle();

  public abstract View view();

  /**
   * Factory. The returned instance rejects a null view but accepts a null bundle.
   */
  public static ViewCreated create(View view, Bundle bundle) {
    return new AutoValue_ViewCreated(view, bundle);
  }
}
