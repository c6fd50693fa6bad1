// Stand-in for the UMeng social share SDK wrapper (not served; the app names it
// unnamed.UMengShareAgent): set up once by the application; the app shares nothing through it.
package unnamed;

import android.content.Context;

public class UMengShareAgent {
    public UMengShareAgent(Context context) {
    }
}
