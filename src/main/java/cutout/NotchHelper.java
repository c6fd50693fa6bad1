package cutout;

import notch.NotchDetector;

/** The notch helpers of app/notch, each a NotchDetector; Callback is the type CutoutRectsTask keeps its callback as. */
public interface NotchHelper extends NotchDetector {
    interface Callback {
    }
}
