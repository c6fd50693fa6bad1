// Stand-in for the start-up of the old version's ad SDKs (Qihoo / DianJin offer walls, not
// served; the app names it unnamed.SdkInit): nothing to start, no ads are shown.
package unnamed;

public class SdkInit {
    public static void Init() {
    }
}
