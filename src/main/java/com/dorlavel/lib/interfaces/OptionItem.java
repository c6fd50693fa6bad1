package com.dorlavel.lib.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a server dictionary or of the area tree: c = code, v = shown text, s = the
 * child options (cities of a province, districts of a city), null for a leaf.
 */
public class OptionItem implements Serializable {

    private String c;
    private String v;
    private List<OptionItem> s;

    public OptionItem() {
    }

    public OptionItem(String c, String v) {
        this.c = c;
        this.v = v;
    }

    public OptionItem(String c, String v, List<OptionItem> s) {
        this.c = c;
        this.v = v;
        this.s = s;
    }

    public String getC() {
        return c;
    }

    public String getV() {
        return v;
    }

    public List<OptionItem> getS() {
        return s;
    }

    /** The shown text, which the picker wheels display. */
    @Override
    public String toString() {
        return v;
    }
}
