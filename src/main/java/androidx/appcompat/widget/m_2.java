package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dorlavel.sqnet.R;

/**
 * The app's own view binding of the emoji cell part_item_face (R8 put it under a library package
 * name): {@code root} is the root RelativeLayout, {@code faceText} the face_text TextView.
 */
public final class m_2 {
    public final View root;
    public final View faceText;

    public m_2(RelativeLayout root, TextView faceText) {
        this.root = root;
        this.faceText = faceText;
    }

    /** Inflates a detached part_item_face. */
    public static m_2 inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.part_item_face, null, false);
        TextView faceText = ViewBindings.findChildViewById(view, R.id.face_text);
        if (faceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.face_text)));
        }
        return new m_2((RelativeLayout) view, faceText);
    }
}
