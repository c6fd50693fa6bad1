// Stand-in for the liveness kit's native library (com.dravelin.live.vl.sdk, bound through JNA; not
// in the tree and not served): its licence check always refuses. No key is made, bundled or passed
// by any setting, so init never succeeds and no frame is ever checked.
package com.dravelin.live.vl.sdk;

import com.sun.jna.Library;
import com.sun.jna.ptr.IntByReference;

public interface THIDLiveDetectLibrary extends Library {
    THIDLiveDetectLibrary INSTANCE = new StandIn();

    /** Loads the models under modelPath once the licence is accepted; 0 when it started. */
    int init(String modelPath, String licence, String platform, int version, String logServer);

    /** Writes the licence's expiry date (yyyyMMdd) into expire; 0 when the licence is valid. */
    int checkLicExpire(String licence, IntByReference expire);

    void setLiveParam(THIDLiveParam param);

    /** Checks one RGB frame for the given action and fills result; 0 when it was checked. */
    int liveDetectFrame(byte[] rgb, int width, int height, int action, THIDFaceLiveResult result);

    void reset();

    void uninit();

    final class StandIn implements THIDLiveDetectLibrary {
        /** The answer to a licence the library does not accept. */
        static final int LICENCE_REFUSED = -1;

        @Override
        public int init(String modelPath, String licence, String platform, int version, String logServer) {
            return LICENCE_REFUSED;
        }

        @Override
        public int checkLicExpire(String licence, IntByReference expire) {
            return LICENCE_REFUSED;
        }

        @Override
        public void setLiveParam(THIDLiveParam param) {
        }

        @Override
        public int liveDetectFrame(byte[] rgb, int width, int height, int action, THIDFaceLiveResult result) {
            return LICENCE_REFUSED;
        }

        @Override
        public void reset() {
        }

        @Override
        public void uninit() {
        }
    }
}
