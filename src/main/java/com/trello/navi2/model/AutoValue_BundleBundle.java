/*
 * Implements BundleBundle as an immutable pair with value semantics; equals reads the other side
 * through its accessors, so it matches any BundleBundle with equal bundles.
 */
package com.trello.navi2.model;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Immutable value holder; both bundles may be null and are compared null-safely.
 */
final class AutoValue_BundleBundle extends BundleBundle {
  private final Bundle bundle;

  private final PersistableBundle persistableBundle;

  AutoValue_BundleBundle(Bundle bundle, PersistableBundle persistableBundle) {
    this.bundle = bundle;
    this.persistableBundle = persistableBundle;
  }

  @Override
  public Bundle bundle() {
    return bundle;
  }

  @Override
  public PersistableBundle persistableBundle() {
    return persistableBundle;
  }

  @Override
  public String toString() {
    return "BundleBundle{bundle=" + bundle + ", persistableBundle=" + persistableBundle + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BundleBundle) {
      BundleBundle that = (BundleBundle) o;
      // Each side is compared null-safely: two null bundles match, a null and a non-null never do.
      return (this.bundle == null
              ? that.bundle() == null
              : this.bundle.equals(that.bundle()))
          && (this.persistableBundle == null
              ? that.persistableBundle() == null
              : this.persistableBundle.equals(that.persistableBundle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null bundles contribute 0, and the first field is multiplied by 1000003 before the second is
    // mixed in, so the two fields are not interchangeable.
    int h = 1000003 ^ ((bundle == null) ? 0 : bundle.hashCode());
    h *= 1000003;
    h ^= (persistableBundle == null) ? 0 : persistableBundle.hashCode();
    return h;
  }
}
