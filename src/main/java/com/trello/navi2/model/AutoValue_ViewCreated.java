/*
 * Implements ViewCreated as an immutable pair of a required View and an optional Bundle, comparing
 * by field values across any ViewCreated.
 */
package com.trello.navi2.model;

import android.os.Bundle;
import android.view.View;

/**
 * Immutable value holder; equality and hash use both the view and the bundle.
 */
final class AutoValue_ViewCreated extends ViewCreated {
  private final View view;

  private final Bundle bundle;

  AutoValue_ViewCreated(View view, Bundle bundle) {
    // Only the view is required; the bundle may be null and is compared null-safely.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    // Kept by reference; the view is not copied.
    this.view = view;
    this.bundle = bundle;
  }

  @Override
  public Bundle bundle() {
    return bundle;
  }

  @Override
  public View view() {
    return view;
  }

  @Override
  public String toString() {
    // Prints both fields with their own toString; a null bundle prints as null.
    return "ViewCreated{view=" + view + ", bundle=" + bundle + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the abstract parent type through its accessors, not only this class.
    if (o instanceof ViewCreated) {
      ViewCreated that = (ViewCreated) o;
      // The view is known to be non-null here, so its equals is called directly; the bundle goes
      // through the null-safe form.
      return this.view.equals(that.view())
          && (this.bundle == null
              ? that.bundle() == null
              : this.bundle.equals(that.bundle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with XOR, and the result is multiplied by 1000003 between fields. A
    // null bundle contributes 0.
    int h = 1000003 ^ view.hashCode();
    h *= 1000003;
    h ^= (bundle == null) ? 0 : bundle.hashCode();
    return h;
  }
}
