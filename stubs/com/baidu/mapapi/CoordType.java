// Stand-in for the Baidu Map SDK's com.baidu.mapapi.CoordType (Baidu LBS SDK, not served): the
// coordinate systems the SDK can report in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
