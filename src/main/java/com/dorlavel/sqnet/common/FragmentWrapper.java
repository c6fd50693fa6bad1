/*
 * Holds one FragmentActivity reference in a final field that is set only by the constructor.
 */
package com.dorlavel.sqnet.common;

public final class FragmentWrapper {

    public final androidx.fragment.app.FragmentActivity fragment;

    public FragmentWrapper(androidx.fragment.app.FragmentActivity fragment) {
        this.fragment = fragment;
    }
}
