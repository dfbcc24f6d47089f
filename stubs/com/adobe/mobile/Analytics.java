// Stand-in for the Adobe Mobile analytics SDK: records nothing (no analytics service in this build).
package com.adobe.mobile;

import java.util.Map;

public final class Analytics {

    public static void trackAction(String action, Map<String, Object> contextData) {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
    }
}
