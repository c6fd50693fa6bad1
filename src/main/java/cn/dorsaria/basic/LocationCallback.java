package cn.dorsaria.basic;

/** Told by BasicApplication whether a location fix came (true) or the wait for it timed out. */
public interface LocationCallback {
    void UpdateLocation(boolean result);
}
