/*
 * Subtitle track that answers "which cue times exist" and "what to show at time t" from a tree of
 * nodes built elsewhere. The constructor collects every time from the tree into a sorted,
 * duplicate-free array, which backs a, b and d. For a given time, c walks the tree to collect
 * image references and text builders keyed by cue id. It then turns each image into a bitmap cue
 * and each text builder into a cleaned-up cue, copying values from the cues map onto both.
 */
package subtitle;

import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import subtitle.a_2;
import subtitle.d_2;
import subtitle.e;
import subtitle.f_2;

import m6.f0_2;

public final class CueTrack implements y5.g_2 {
    public final long[] timestamps;
    /**
     * Looked up by the first string of each image pair and by each textMap key, so every id the
     * tree walk produces must be present here.
     */
    public final Map<String, e> cues;
    public final Map<String, String> images;
    public final Map<String, f_2> styles;
    public final d_2 tree;

    public CueTrack(d_2 root, HashMap<String, f_2> styles, HashMap<String, e> cues, HashMap<String, String> images) {
        this.tree = root;
        this.cues = cues;
        this.images = images;
        // Only the styles map is wrapped as unmodifiable; cues and images are kept exactly as
        // passed.
        this.styles = Collections.unmodifiableMap(styles);
        // A TreeSet sorts and drops repeated times, so times {0, 500, 500, 1000} become the array
        // [0, 500, 1000].
        var ts = new TreeSet<Long>();
        root.d(ts, false);
        this.timestamps = new long[ts.size()];
        int i = 0;
        for (long t : ts) timestamps[i++] = t;
    }

    @Override
    public final int a(long timeUs) {
        int index = f0_2.b(timestamps, timeUs, false);
        // An index equal to the array length is turned into -1, so callers never receive an index
        // past the last time.
        return index < timestamps.length ? index : -1;
    }

    @Override
    public final long b(int index) {
        // No bounds check is done; index must lie in 0 to d()-1.
        return timestamps[index];
    }

    @Override
    public final List<y5.a_2> c(long timeUs) {
        var styles = this.styles;
        var cues = this.cues;
        var root = this.tree;

        var imageList = new ArrayList<Pair<String, String>>();
        root.g(timeUs, root.h, imageList);
        var textMap = new TreeMap<String, y5.a_2.a_3>();
        root.i(timeUs, false, root.h, textMap);
        root.h(timeUs, styles, cues, root.h, textMap);
        var cues_ = new ArrayList<y5.a_2>();
        for (var s : imageList) {
            var image = images.get(s.second);
            if (image != null) {
                // Image data is Base64 text decoded with flags 0, then turned into a bitmap from
                // the full byte array.
                byte[] decode = Base64.decode(image, 0);
                var bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                var style = cues.get(s.first);
                assert style != null;
                var builder = new y5.a_2.a_3();
                builder.b = bitmap;
                builder.h = style.b;
                builder.i = 0;
                builder.e = style.c;
                builder.f = 0;
                builder.g = style.e;
                builder.l = style.f;
                builder.m = style.g;
                builder.p = style.j;
                cues_.add(builder.a());
            }
        }
        for (var sv : textMap.entrySet()) {
            var style = cues.get(sv.getKey());
            assert style != null;
            var value = sv.getValue();
            CharSequence text = value.a;
            var spannable = (SpannableStringBuilder) text;
            // Text covered by each a_2 span is deleted outright before the whitespace cleanup
            // runs.
            for (var span : spannable.getSpans(0, spannable.length(), a_2.class)) {
                spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "");
            }
            // Collapse runs of spaces and trim spaces at the ends and around line breaks
            for (int k = 0; k < spannable.length(); k++) {
                // Keeps one space per run. For "a   b", k=1 and q=4, so two extra spaces exist and
                // delete(1,3) leaves "a b".
                if (spannable.charAt(k) == ' ') {
                    int q = k + 1;
                    while (q < spannable.length() && spannable.charAt(q) == ' ') q++;
                    if (q - (k + 1) > 0) spannable.delete(k, k + (q - (k + 1)));
                }
            }
            // After collapsing there is at most one leading space, so a single delete is enough.
            if (spannable.length() > 0 && spannable.charAt(0) == ' ') spannable.delete(0, 1);
            // Drops a space that follows a line break, since collapsing already left at most one
            // there.
            for (int k = 0; k < spannable.length() - 1; k++) {
                if (spannable.charAt(k) == '\n' && spannable.charAt(k + 1) == ' ') {
                    spannable.delete(k + 1, k + 2);
                }
            }
            if (
                    spannable.length() > 0 &&
                            spannable.charAt(spannable.length() - 1) == ' ')
                spannable.delete(spannable.length() - 1, spannable.length());
            // Drops a space that precedes a line break, which runs after the trailing-space trim.
            for (int k = 0; k < spannable.length() - 1; k++) {
                if (spannable.charAt(k) == ' ' && spannable.charAt(k + 1) == '\n') {
                    spannable.delete(k, k + 1);
                }
            }
            // Only one trailing line break is removed; any break before it stays.
            if (
                    spannable.length() > 0 &&
                            spannable.charAt(spannable.length() - 1) == '\n')
                spannable.delete(spannable.length() - 1, spannable.length());
            // Values from the cue's entry overwrite whatever the tree walk put on the builder
            // before the cue is built.
            value.e = style.c;
            value.f = style.d;
            value.g = style.e;
            value.h = style.b;
            value.l = style.f;
            value.k = style.i;
            value.j = style.h;
            value.p = style.j;
            cues_.add(value.a());
        }
        return cues_;
    }

    @Override
    public final int d() {
        // Count of distinct cue times, which is the valid upper bound for indexes passed to b.
        return timestamps.length;
    }
}
