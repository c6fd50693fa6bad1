package com.dorlavel.sqnet.common;

public final class FragmentWrapper {

    /**
     * Set only by the constructor and never reassigned.
     */
    public final androidx.fragment.app.s_2 fragment;

    public FragmentWrapper(androidx.fragment.app.s_2 fragment) {
        this.fragment = fragment;
    }
}
