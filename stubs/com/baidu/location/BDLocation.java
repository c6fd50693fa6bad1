// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (Baidu LBS SDK, not
// served): one location fix with its address, as LocationClient delivers it.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;
    private String locationDescribe;

    /** An empty fix that the caller fills (a location kept from an earlier run). */
    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, String province, String city, String district,
                      String addrStr, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
