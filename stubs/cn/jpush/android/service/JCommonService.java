// Stand-in for JPush's cn.jpush.android.service.JCommonService (JCore, not served): the service an
// app subclasses so the push SDK can run in its process. The stand-in does nothing and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
