/*
 * Confirms a city choice on the location picker. It fills the shared global location, uploads it,
 * posts an event to the rest of the app and closes the screen. The area comes from the activity's
 * selectedIndex and the district from this row's index. When the city code's prefix is in
 * DIRECT_CITY_PREFIXES, the area itself serves as the district instead.
 */
package app.listeners;

import android.view.View;

import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.LocationHelper;

import org.greenrobot.eventbus.EventBus;
import app.ui.Tagged;

public final class LocationConfirmClickListener implements View.OnClickListener {

    public final LocationActivity.CityAdapter adapter;

    public final OptionItem option;

    public final int index;

    public LocationConfirmClickListener(LocationActivity.CityAdapter adapter, OptionItem option, int index) {
        this.adapter = adapter;
        this.option = option;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final LocationActivity a = adapter.activity;
        if (GlobalData.location == null) {
            GlobalData.location = new GlobalData.LocationInfo();
        }
        final OptionItem areaItem = GlobalData.areaOptions.get(a.selectedIndex);
        // Coordinates are filled from the user's profile only while they are still null, so values
        // already set elsewhere are kept.
        if (GlobalData.userInfo != null) {
            if (GlobalData.location.longitude == null) {
                GlobalData.location.longitude = GlobalData.userInfo.getBase().getLongitude();
            }
            if (GlobalData.location.latitude == null) {
                GlobalData.location.latitude = GlobalData.userInfo.getBase().getLatitude();
            }
        }
        GlobalData.location.city = option.getC();
        // The first two characters of the code pick the branch: a code such as "3301" gives "33",
        // and a code shorter than two characters throws.
        final String codePrefix = option.getC().substring(0, 2);
        OptionItem districtOption;
        if (!LocationHelper.DIRECT_CITY_PREFIXES.contains(codePrefix)) {
            districtOption = areaItem.getS().get(index);
        } else {
            districtOption = areaItem;
        }
        GlobalData.location.district = districtOption.getV();
        a.uploadLocation();
        EventBus.getDefault().post(new Tagged<>(108));
        a.finish();

    }
}
