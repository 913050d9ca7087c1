package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import java.util.Arrays;
import java.util.List;

/**
 * Value holder for a permission request result. The list and the array are stored as given,
 * without copying.
 */
final class u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7
    extends u94f7u5610u8bdau80aau5335u87c2u60d9u53c4u91f3u6a89u7fd5u56e4 {
  private final int 鶣溟槲讟逴澳爕所妲勳嫯鏭;

  private final List<String> 琼创繿緑洬昶熄祰侭鷠欖毖;

  private final int[] 逻娐跭筩簘隔扬搆蟯絧沦;

  /**
   * requestCode may be any int; permissions and grantResults must be non-null.
   */
  u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7(int requestCode, List<String> permissions, int[] grantResults) {
    this.鶣溟槲讟逴澳爕所妲勳嫯鏭 = requestCode;
    if (permissions == null) {
      throw new NullPointerException("Null permissions");
    }
    this.琼创繿緑洬昶熄祰侭鷠欖毖 = permissions;
    if (grantResults == null) {
      throw new NullPointerException("Null grantResults");
    }
    this.逻娐跭筩簘隔扬搆蟯絧沦 = grantResults;
  }

  @Override
  public int 鶣溟槲讟逴澳爕所妲勳嫯鏭() {
    return 鶣溟槲讟逴澳爕所妲勳嫯鏭;
  }

  @Override
  public List<String> 琼创繿緑洬昶熄祰侭鷠欖毖() {
    return 琼创繿緑洬昶熄祰侭鷠欖毖;
  }

  @Override
  public int[] 逻娐跭筩簘隔扬搆蟯絧沦() {
    return 逻娐跭筩簘隔扬搆蟯絧沦;
  }

  @Override
  public String toString() {
    return "RequestPermissionsResult{requestCode=" + 鶣溟槲讟逴澳爕所妲勳嫯鏭
        + ", permissions=" + 琼创繿緑洬昶熄祰侭鷠欖毖
        + ", grantResults=" + Arrays.toString(逻娐跭筩簘隔扬搆蟯絧沦) + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof u94f7u5610u8bdau80aau5335u87c2u60d9u53c4u91f3u6a89u7fd5u56e4) {
      u94f7u5610u8bdau80aau5335u87c2u60d9u53c4u91f3u6a89u7fd5u56e4 that = (u94f7u5610u8bdau80aau5335u87c2u60d9u53c4u91f3u6a89u7fd5u56e4) o;
      return this.鶣溟槲讟逴澳爕所妲勳嫯鏭 == that.鶣溟槲讟逴澳爕所妲勳嫯鏭()
          && this.琼创繿緑洬昶熄祰侭鷠欖毖.equals(that.琼创繿緑洬昶熄祰侭鷠欖毖())
          && Arrays.equals(this.逻娐跭筩簘隔扬搆蟯絧沦,
              (that instanceof u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7)
                  ? ((u8528u8f32u5f33u9b7eu739du6e1du84b3u67e7) that).逻娐跭筩簘隔扬搆蟯絧沦
                  : that.逻娐跭筩簘隔扬搆蟯絧沦());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003 ^ 鶣溟槲讟逴澳爕所妲勳嫯鏭;
    h *= 1000003;
    h ^= 琼创繿緑洬昶熄祰侭鷠欖毖.hashCode();
    h *= 1000003;
    // Arrays.hashCode hashes the contents, which keeps the hash consistent with Arrays.equals in
    // equals.
    h ^= Arrays.hashCode(逻娐跭筩簘隔扬搆蟯絧沦);
    return h;
  }
}
