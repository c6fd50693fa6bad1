// Stand-in for the oldest version's XMPP push (an XMPP server and client, not served; the app
// names it cn.dorsaria.xmpp.NotificationReceiver): the application hands itself over at start for
// the pushes to reach it. There is no XMPP server here, so no push arrives through it.
package cn.dorsaria.xmpp;

import cn.dorsaria.basic.BasicApplication;

public class NotificationReceiver {

    private static BasicApplication app;

    public static void setBasicApp(BasicApplication application) {
        app = application;
    }
}
