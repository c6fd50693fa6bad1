package com.dorlavel.sqnet;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's reverse geocoding for the tests (Robolectric's answers no place): the place the
 * test put at the coordinates, within about a kilometre.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final List<Address> places = new ArrayList<>();

    /** A place on the map: province, city, and the address line (which names the district). */
    public static void place(double latitude, double longitude, String province, String city, String line) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setAddressLine(0, line);
        places.add(a);
    }

    public static void clear() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address a : places) {
            if (Math.abs(a.getLatitude() - latitude) < 0.01 && Math.abs(a.getLongitude() - longitude) < 0.01 && found.size() < maxResults) {
                found.add(a);
            }
        }
        return found;
    }
}
