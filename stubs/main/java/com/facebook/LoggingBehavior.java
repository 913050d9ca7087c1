// Stand-in for the Facebook SDK's LoggingBehavior (ad analytics, not rebuilt).
package com.facebook;

public enum LoggingBehavior {
    /**
     * Has one value here; Facebook's LoggingBehavior has several.
     */
    APP_EVENTS
}
