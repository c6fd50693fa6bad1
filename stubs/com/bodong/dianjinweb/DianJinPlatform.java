// Stand-in for the DianJin offer-wall SDK (com.bodong.dianjinweb, not served): log-out ends its
// session; no offer wall runs here, so there is nothing to end.
package com.bodong.dianjinweb;

import android.content.Context;

public class DianJinPlatform {

    public static void destory(Context context) {
    }
}
