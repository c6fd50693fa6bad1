// Stand-in for the 91 app-download offer (91 spread SDK, not served; the app names it
// unnamed.Spread91Agent): the task screen's download offer. There is no offer here (the server
// lists no download task), and nothing is downloaded.
package unnamed;

import android.app.Activity;

public class Spread91Agent {

    public Spread91Agent(Activity activity) {
    }
}
