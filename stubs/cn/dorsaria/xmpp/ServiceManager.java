// Stand-in for the oldest version's XMPP push (an XMPP server and client, not served; the app
// names it cn.dorsaria.xmpp.ServiceManager): the push connection, stopped before a new log-in.
// There is no XMPP server here, so there is no connection to stop.
package cn.dorsaria.xmpp;

public class ServiceManager {

    public void stopService() {
    }
}
