// Stand-in for the 360 app-download offer (Qihoo spread SDK, not served; the app names it
// unnamed.Spread360Agent): the task screen's download offer. There is no offer here (the server
// lists no download task), and nothing is downloaded.
package unnamed;

import android.app.Activity;

public class Spread360Agent {

    public Spread360Agent(Activity activity, int ucoin) {
    }

    public void unregisterMy1Receiver() {
    }
}
