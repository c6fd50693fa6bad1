// Stand-in for the Qihoo 360 game-ad SDK (com.qihoo.gamead, not served): the start screen starts it
// for the 360 channel; there are no ads here, so nothing is started.
package com.qihoo.gamead;

import android.content.Context;

public class QihooAdAgent {

    public static void init(Context context) {
    }
}
