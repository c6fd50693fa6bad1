// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (Baidu LBS SDK,
// not served): how a LocationClient locates. The stand-in's fix comes from a setting, so the
// options change nothing.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int ms) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }
}
