package com.google.android.material.datepicker;

import android.view.View;

/**
 * The app's own view holder of eight views (R8 put it under a library package name); {@code a} is the
 * root. Used for dialog_popup_favorite (root, div_content, div_title, popup_cancel, popup_confirm,
 * tag_content, tag_icon, tag_label) and the ActivityUsersActivity user row.
 */
public final class c_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public c_2(View a, View b, View c, View d, View e, View f, View g, View h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
