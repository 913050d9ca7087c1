package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Immutable value holder; both bundles may be null and are compared null-safely.
 */
final class u903bu5a10u8dedu7b69u7c18u9694u626cu6406u87efu7d67u6ca6 extends u87b0u5420u877fu9af4u5171u7701 {
  private final Bundle 鶣溟槲讟逴澳爕所妲勳嫯鏭;

  private final PersistableBundle 琼创繿緑洬昶熄祰侭鷠欖毖;

  u903bu5a10u8dedu7b69u7c18u9694u626cu6406u87efu7d67u6ca6(Bundle bundle, PersistableBundle persistableBundle) {
    this.鶣溟槲讟逴澳爕所妲勳嫯鏭 = bundle;
    this.琼创繿緑洬昶熄祰侭鷠欖毖 = persistableBundle;
  }

  @Override
  public Bundle 鶣溟槲讟逴澳爕所妲勳嫯鏭() {
    return 鶣溟槲讟逴澳爕所妲勳嫯鏭;
  }

  @Override
  public PersistableBundle 琼创繿緑洬昶熄祰侭鷠欖毖() {
    return 琼创繿緑洬昶熄祰侭鷠欖毖;
  }

  @Override
  public String toString() {
    return "BundleBundle{bundle=" + 鶣溟槲讟逴澳爕所妲勳嫯鏭 + ", persistableBundle=" + 琼创繿緑洬昶熄祰侭鷠欖毖 + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof u87b0u5420u877fu9af4u5171u7701) {
      u87b0u5420u877fu9af4u5171u7701 that = (u87b0u5420u877fu9af4u5171u7701) o;
      return (this.鶣溟槲讟逴澳爕所妲勳嫯鏭 == null
              ? that.鶣溟槲讟逴澳爕所妲勳嫯鏭() == null
              : this.鶣溟槲讟逴澳爕所妲勳嫯鏭.equals(that.鶣溟槲讟逴澳爕所妲勳嫯鏭()))
          && (this.琼创繿緑洬昶熄祰侭鷠欖毖 == null
              ? that.琼创繿緑洬昶熄祰侭鷠欖毖() == null
              : this.琼创繿緑洬昶熄祰侭鷠欖毖.equals(that.琼创繿緑洬昶熄祰侭鷠欖毖()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003 ^ ((鶣溟槲讟逴澳爕所妲勳嫯鏭 == null) ? 0 : 鶣溟槲讟逴澳爕所妲勳嫯鏭.hashCode());
    h *= 1000003;
    h ^= (琼创繿緑洬昶熄祰侭鷠欖毖 == null) ? 0 : 琼创繿緑洬昶熄祰侭鷠欖毖.hashCode();
    return h;
  }
}
