package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.os.Bundle;
import android.view.View;

/**
 * Immutable value holder; equality and hash use both the view and the bundle.
 */
final class u5e2fu6680u6809u54a1 extends u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1 {
  private final View 鶣溟槲讟逴澳爕所妲勳嫯鏭;

  private final Bundle 琼创繿緑洬昶熄祰侭鷠欖毖;

  u5e2fu6680u6809u54a1(View view, Bundle bundle) {
    // Only the view is required; the bundle may be null and is compared null-safely.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.鶣溟槲讟逴澳爕所妲勳嫯鏭 = view;
    this.琼创繿緑洬昶熄祰侭鷠欖毖 = bundle;
  }

  @Override
  public Bundle 琼创繿緑洬昶熄祰侭鷠欖毖() {
    return 琼创繿緑洬昶熄祰侭鷠欖毖;
  }

  @Override
  public View 鶣溟槲讟逴澳爕所妲勳嫯鏭() {
    return 鶣溟槲讟逴澳爕所妲勳嫯鏭;
  }

  @Override
  public String toString() {
    return "ViewCreated{view=" + 鶣溟槲讟逴澳爕所妲勳嫯鏭 + ", bundle=" + 琼创繿緑洬昶熄祰侭鷠欖毖 + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the abstract parent type through its accessors, not only this class.
    if (o instanceof u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1) {
      u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1 that = (u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1) o;
      return this.鶣溟槲讟逴澳爕所妲勳嫯鏭.equals(that.鶣溟槲讟逴澳爕所妲勳嫯鏭())
          && (this.琼创繿緑洬昶熄祰侭鷠欖毖 == null
              ? that.琼创繿緑洬昶熄祰侭鷠欖毖() == null
              : this.琼创繿緑洬昶熄祰侭鷠欖毖.equals(that.琼创繿緑洬昶熄祰侭鷠欖毖()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with XOR, and the result is multiplied by 1000003 between fields. A
    // null bundle contributes 0.
    int h = 1000003 ^ 鶣溟槲讟逴澳爕所妲勳嫯鏭.hashCode();
    h *= 1000003;
    h ^= (琼创繿緑洬昶熄祰侭鷠欖毖 == null) ? 0 : 琼创繿緑洬昶熄祰侭鷠欖毖.hashCode();
    return h;
  }
}
