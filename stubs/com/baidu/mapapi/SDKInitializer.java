// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (Baidu LBS SDK, not served):
// the map SDK's start-up. Nothing to start here; it remembers the coordinate type the app chose.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
