package com.trello.navi2.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Abstract holder that pairs a saved-state Bundle with a PersistableBundle.
 */
public abstract class u87b0u5420u877fu9af4u5171u7701 {
    public abstract PersistableBundle 琼创繿緑洬昶熄祰侭鷠欖毖();

    public abstract Bundle 鶣溟槲讟逴澳爕所妲勳嫯鏭();

    /**
     * Factory. It takes the Bundle first and the PersistableBundle second.
     */
    public static u87b0u5420u877fu9af4u5171u7701 鶣溟槲讟逴澳爕所妲勳嫯鏭(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        return new u903bu5a10u8dedu7b69u7c18u9694u626cu6406u87efu7d67u6ca6(savedInstanceState, persistableBundle);
    }
}
