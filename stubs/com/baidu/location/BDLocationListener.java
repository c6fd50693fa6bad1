// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (Baidu LBS SDK, not
// served): the older listener interface of a LocationClient's fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
