package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.content.Intent;

/**
 * Value holder for an activity result: two int codes and an Intent that may be null.
 */
final class u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6
    extends u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed {
  private final int 鶣溟槲讟逴澳爕所妲勳嫯鏭;

  private final int 琼创繿緑洬昶熄祰侭鷠欖毖;

  private final Intent 逻娐跭筩簘隔扬搆蟯絧沦;

  /**
   * There are no null checks; data may be null and is compared null-safely in equals.
   */
  u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6(int requestCode, int resultCode, Intent data) {
    this.鶣溟槲讟逴澳爕所妲勳嫯鏭 = requestCode;
    this.琼创繿緑洬昶熄祰侭鷠欖毖 = resultCode;
    this.逻娐跭筩簘隔扬搆蟯絧沦 = data;
  }

  @Override
  public int 鶣溟槲讟逴澳爕所妲勳嫯鏭() {
    return 鶣溟槲讟逴澳爕所妲勳嫯鏭;
  }

  @Override
  public int 琼创繿緑洬昶熄祰侭鷠欖毖() {
    return 琼创繿緑洬昶熄祰侭鷠欖毖;
  }

  @Override
  public Intent 逻娐跭筩簘隔扬搆蟯絧沦() {
    return 逻娐跭筩簘隔扬搆蟯絧沦;
  }

  @Override
  public String toString() {
    return "ActivityResult{requestCode=" + 鶣溟槲讟逴澳爕所妲勳嫯鏭
        + ", resultCode=" + 琼创繿緑洬昶熄祰侭鷠欖毖
        + ", data=" + 逻娐跭筩簘隔扬搆蟯絧沦 + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the parent type by reading its accessors.
    if (o instanceof u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed) {
      u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed that = (u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed) o;
      return this.鶣溟槲讟逴澳爕所妲勳嫯鏭 == that.鶣溟槲讟逴澳爕所妲勳嫯鏭()
          && this.琼创繿緑洬昶熄祰侭鷠欖毖 == that.琼创繿緑洬昶熄祰侭鷠欖毖()
          && (this.逻娐跭筩簘隔扬搆蟯絧沦 == null
              ? that.逻娐跭筩簘隔扬搆蟯絧沦() == null
              : this.逻娐跭筩簘隔扬搆蟯絧沦.equals(that.逻娐跭筩簘隔扬搆蟯絧沦()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in order with XOR and a multiply by 1000003. Swapping the two int values
    // therefore usually changes the hash.
    int h = 1000003 ^ 鶣溟槲讟逴澳爕所妲勳嫯鏭;
    h *= 1000003;
    h ^= 琼创繿緑洬昶熄祰侭鷠欖毖;
    h *= 1000003;
    h ^= (逻娐跭筩簘隔扬搆蟯絧沦 == null) ? 0 : 逻娐跭筩簘隔扬搆蟯絧沦.hashCode();
    return h;
  }
}
