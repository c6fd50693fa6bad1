package unnamed;

/**
 * Receives the range a SingleSeekBarView shows (start <= end, in whole steps).
 */
public interface RangeSelectListener {

    void SetResult(int start, int end);
}
