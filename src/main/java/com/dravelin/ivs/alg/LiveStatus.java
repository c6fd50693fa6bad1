package com.dravelin.ivs.alg;

/**
 * State of a check with each frame: None before the first action, Check while actions run, Good
 * once it passed, NotSure when the library cannot tell. The ordinals travel in LiveDetector's
 * messages.
 */
public enum LiveStatus {
    None, Check, Good, NotSure
}
