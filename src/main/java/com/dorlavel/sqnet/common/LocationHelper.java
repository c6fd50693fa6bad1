/*
 * Translates between six-digit administrative codes and place names, and obtains the device's
 * position. The lookups use the province, city and district tree in GlobalData.areaOptions, where
 * each OptionItem gives a code through getC, a name through getV and its children through getS.
 * requestLocation checks that GPS is enabled and fine location is granted, and only then does
 * startUpdates register locationListener. The listener reverse-geocodes one fix and matches the
 * address text against the tree with parseAddressText. It then stores the result in
 * GlobalData.location and GlobalData.lastLocation, posts an event bus message and unregisters.
 * parseAddressByCode and resolveAreaName go the other way, from a code to names.
 */
package com.dorlavel.sqnet.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import app.log.Logger;
import app.permission.PermissionUtils;
import app.ui.Tagged;
import app.ui.TipsPopup;
import app.util.StringUtils;
import com.flyjingfish.openimagelib.s_2;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocationHelper {

    /** 不单独区分城市的省级区域代码 */
    public static final List<String> DIRECT_CITY_CODES = Arrays.asList("110000", "120000", "310000", "500000", "710000", "810000", "820000");
    /** 上述省级区域代码的前缀 */
    public static final List<String> DIRECT_CITY_PREFIXES = Arrays.asList("11", "12", "31", "50", "71", "81", "82");

    /**
     * Set by startUpdates and used by locationListener to unregister itself; null until
     * startUpdates runs.
     */
    public LocationManager locationManager;
    public final Context context;
    /**
     * Declares no methods; locationListener only checks it for null and, when it is set, reaches
     * MainMenuActivity through it to call uploadLocation after the new position is stored.
     */
    public LocationCallback callback;

    public interface LocationCallback {

    }

    /**
     * The three names start as empty strings, so a missing level reads as "" rather than null;
     * code stays null unless parseAddressText matches a district.
     */
    public static final class AddressInfo {
        public String province = "";
        public String city = "";
        public String district = "";
        public String code;
    }

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * 请求定位
     * @param activity activity
     */
    public static void requestLocation(BaseTitleActivity activity) {
        // When GPS is off, the system location settings open and the method returns without asking
        // for permission, so the caller must run it again after the user enables it.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enable) {
            Logger.debug(LocationHelper.class, "未开启定位服务");
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }

        String[] locations = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // With permission granted, a new helper with no callback starts updates, so the fix
        // reaches only GlobalData and the event bus. Otherwise a popup explains the need and the
        // permission is requested with request code 1021, which the activity receives in its
        // permission result.
        if (PermissionUtils.hasPermissions(activity, locations)) {
            LocationHelper helper = new LocationHelper(activity);
            helper.startUpdates();
        } else {
            TipsPopup popup = new TipsPopup(activity);
            popup.setDefaultTitle();
            popup.setContent(R.string.auth_content_locate);
            popup.show();
            PermissionUtils.requestPermissions(activity,
                    activity.getString(R.string.auth_content_locate),
                    1021,
                    locations);
        }
    }

    /**
     * 通过代码获取行政区域
     * @param code 行政代码
     * @return result
     */
    public static AddressInfo parseAddressByCode(String code) {
        // Blank codes or codes under six characters give null. The province matches on the first
        // two characters as a prefix, the city on the first four, and the district needs the full
        // code. Example: for "345678", a province whose code starts with "34" and a city starting
        // with "3456" are taken, and the district is the child whose code equals "345678".
        if (StringUtils.isBlank(code) || code.length() < 6) {
            return null;
        }
        AddressInfo result = new AddressInfo();
        String codeProv = code.substring(0, 2);
        String codeCity = code.substring(0, 4);

        // 查找匹配的省份
        for (int p = 0; p < GlobalData.areaOptions.size(); p++) {
            OptionItem prov = GlobalData.areaOptions.get(p);
            if (prov.getC().startsWith(codeProv)) {
                result.province = prov.getV();
                for (int c = 0; c < prov.getS().size(); c++) {
                    OptionItem city = prov.getS().get(c);
                    if (city.getC().startsWith(codeCity)) {
                        // Provinces listed in DIRECT_CITY_CODES leave the city empty, so the
                        // result holds only province and district.
                        if (!DIRECT_CITY_CODES.contains(prov.getC()))
                            result.city = city.getV();
                        if (city.getC().equals(code)) return result;
                        for (int a = 0; a < city.getS().size(); a++) {
                            OptionItem area = city.getS().get(a);
                            if (area.getC().equals(code)) {
                                result.district = area.getV();
                                return result;
                            }
                        }
                    }
                }
            }
        }
        // Without a district match the scan continues, so a later province or city with the same
        // prefix can overwrite the names. The result is returned even if every field is still
        // empty.
        return result;
    }

    /**
     * 解析地址
     * @param code 行政代码
     * @return result
     */
    public static GlobalData.SelectionState resolveAreaName(String code) {
        // Fills a picker selection: selectedIndex is the province position, defaultIndex the city
        // position and label the display text. Unlike parseAddressByCode, an invalid code yields
        // the default state instead of null.
        GlobalData.SelectionState result = new GlobalData.SelectionState();
        String label = "";
        if (StringUtils.isBlank(code) || code.length() < 6) {
            return result;
        }

        String codeProv = code.substring(0, 2);
        String codeCity = code.substring(0, 4);
        // 查找匹配的省份
        for (int p = 0; p < GlobalData.areaOptions.size(); p++) {
            OptionItem prov = GlobalData.areaOptions.get(p);
            if (prov.getC().startsWith(codeProv)) {
                // 更新当前选中的省份
                result.selectedIndex = p;
                result.label = prov.getV();
                // 判断是否为直辖市
                boolean isDirectCity = DIRECT_CITY_CODES.contains(prov.getC());
                // 查找匹配的城市
                for (int c = 0; c < prov.getS().size(); c++) {
                    OptionItem city = prov.getS().get(c);
                    if (city.getC().startsWith(codeCity)) {
                        // Cities without child districts are skipped, so their index is never
                        // selected.
                        if (city.getS() != null && !city.getS().isEmpty()) {
                            // 更新当前选中的城市
                            result.defaultIndex = c;
                            // 如果代码完全匹配城市，返回结果
                            if (city.getC().equals(code)) {
                                result.label = prov.getV() + " " + city.getV();
                                return result;
                            }
                            // 直辖市或代码以9000结尾的城市使用省份名称
                            label = isDirectCity || city.getC().endsWith("9000") ? prov.getV() : city.getV();
                            // 遍历城市下的地区
                            for (int a = 0; a < city.getS().size(); a++) {
                                OptionItem area = city.getS().get(a);
                                if (area.getC().equals(code)) {
                                    // The prefix chosen above is the province name for listed
                                    // provinces and for city codes ending in 9000, otherwise the
                                    // city name. A district under an ordinary city therefore reads
                                    // "City District", and one under a listed province reads
                                    // "Province District".
                                    result.label = label + " " + area.getV() + "";
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matches geocoder text by name, not code. The province string must contain an option's name.
     * Every city of a listed province is accepted, while other cities need the city string to
     * contain their name. The first district whose name occurs in address supplies code and
     * district. Province and city are copied from the arguments and must be non-null when address
     * is not blank.
     */
    public static AddressInfo parseAddressText(String address, String province, String city) {

        AddressInfo result = new AddressInfo();
        if (StringUtils.isBlank(address)) {
            return result;
        }

        for (int p = 0; p < GlobalData.areaOptions.size(); p++) {
            OptionItem prov = GlobalData.areaOptions.get(p);
            if (province.contains(prov.getV())) {
                // 查找匹配的省份
                result.province = province;

                // 判断是否为直辖市
                boolean isDirectCity = DIRECT_CITY_CODES.contains(prov.getC());

                // 查找匹配的城市
                for (int c = 0; c < prov.getS().size(); c++) {
                    OptionItem city1 = prov.getS().get(c);
                    if (isDirectCity || city.contains(city1.getV())) {
                        // 查找匹配的城市
                        result.city = city;
                        // 遍历城市下的地区
                        for (int a = 0; a < city1.getS().size(); a++) {
                            OptionItem area = city1.getS().get(a);
                            if (address.contains(area.getV())) {
                                result.code = area.getC();
                                result.district = area.getV();
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 开始定位
     */
    public final void startUpdates() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The passive provider with zero minimum time and distance receives fixes that other
        // requests produce, without starting its own positioning.
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                0, 0, locationListener);
    }

    /**
     * Handles the first fix delivered and then unregisters, since removeUpdates runs after the try
     * block whether or not the lookup succeeded.
     */
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
            double latitude = location.getLatitude();//当前的纬度
            double longitude =location.getLongitude();//当前的经度
            Geocoder gc = new Geocoder(context, Locale.getDefault());
            try {
                List<Address> locationList = gc.getFromLocation(latitude, longitude, 1);//获取地址信息
                Address address = locationList.get(0);
                Logger.debug(this, address);
                // The full address line, admin area and locality serve as address, province and
                // city for the name match.
                AddressInfo areaResult = LocationHelper.parseAddressText(
                        address.getAddressLine(0),
                        address.getAdminArea(),
                        address.getLocality());
                // Both globals get separate objects with equal values; code and city are whatever
                // parseAddressText found, possibly null or empty.
                GlobalData.location = new GlobalData.LocationInfo(latitude, longitude, areaResult.code, areaResult.city);
                GlobalData.lastLocation = new GlobalData.LocationInfo(latitude, longitude, areaResult.code, areaResult.city);
                // Tag 108 tells event bus subscribers that a new location has been stored.
                EventBus.getDefault().post(new Tagged<>(108));
                if (callback != null) {
                    ((MainMenuActivity) ((s_2) callback).b).uploadLocation();
                }
            } catch (Exception e) {
                // Any failure in geocoding or matching is only printed, and the globals, event and
                // callback are skipped.
                e.printStackTrace();
            }
            locationManager.removeUpdates(locationListener);
        }
    };
}
