package notch;

/** The notch detection a screen uses: DEFAULT, through the window insets. */
public class NotchHelper {
    public static final NotchHelper DEFAULT = new NotchHelper(new NotchDetector());

    public final NotchDetector detector;

    public NotchHelper(NotchDetector detector) {
        this.detector = detector;
    }
}
