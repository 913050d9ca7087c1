package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import java.util.List;

/**
 * A permission request result: request code, permissions and their grant results.
 */
public abstract class u94f7u5610u8bdau80aau5335u87c2u60d9u53c4u91f3u6a89u7fd5u56e4 {
  public abstract int 鶣溟槲讟逴澳爕所妲勳嫯鏭();

  public abstract List<String> 琼创繿緑洬昶熄祰侭鷠欖毖();

  public abstract int[] 逻娐跭筩簘隔扬搆蟯絧沦();
}
