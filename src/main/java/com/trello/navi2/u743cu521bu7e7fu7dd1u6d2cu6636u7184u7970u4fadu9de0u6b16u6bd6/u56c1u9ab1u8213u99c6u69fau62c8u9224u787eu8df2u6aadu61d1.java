package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.os.Bundle;
import android.view.View;

public abstract class u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1 {
  public abstract Bundle 琼创繿緑洬昶熄祰侭鷠欖毖();

  public abstract View 鶣溟槲讟逴澳爕所妲勳嫯鏭();

  /**
   * Factory. The returned instance rejects a null view but accepts a null bundle.
   */
  public static u56c1u9ab1u8213u99c6u69fau62c8u9224u787eu8df2u6aadu61d1 鶣溟槲讟逴澳爕所妲勳嫯鏭(View view, Bundle bundle) {
    return new u5e2fu6680u6809u54a1(view, bundle);
  }
}
