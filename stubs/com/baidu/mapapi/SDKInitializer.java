// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (Baidu LBS SDK, not served):
// the map SDK's start-up. Nothing to start or set here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
