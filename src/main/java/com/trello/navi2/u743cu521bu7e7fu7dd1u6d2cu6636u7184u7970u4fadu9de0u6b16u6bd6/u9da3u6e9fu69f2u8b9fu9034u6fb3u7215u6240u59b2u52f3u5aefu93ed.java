package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.content.Intent;

/**
 * An activity result: request code, result code and the Intent that may be null.
 */
public abstract class u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed {
  public abstract int 鶣溟槲讟逴澳爕所妲勳嫯鏭();

  public abstract int 琼创繿緑洬昶熄祰侭鷠欖毖();

  public abstract Intent 逻娐跭筩簘隔扬搆蟯絧沦();
}
