package unnamed;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dorlavel.sqnet.basic.BasicApplication;

/**
 * Gets the device's location once through the application's LocationService and stores it in
 * BasicApplication (SetBDLocation), where the login and registration requests read it.
 */
public class LocDbAgent {

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LocationService service = BasicApplication.GetInstance().GetLocationService();
            service.unregisterListener(this);
            service.stop();
            BasicApplication.GetInstance().SetBDLocation(location);
        }
    };

    public void Start(Context context) {
        LocationService service = BasicApplication.GetInstance().GetLocationService();
        service.registerListener(listener);
        service.start();
    }
}
