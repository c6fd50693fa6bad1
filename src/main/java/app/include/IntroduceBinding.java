package app.include;

import android.view.View;
import android.widget.TextView;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.components.TextIconView;

import app.view.ViewFinder;

/**
 * Views of the included tips block part_block_tips (a tip text and its button).
 */
public final class IntroduceBinding {
    public final View root;
    public final TextView tipsText;
    public final TextIconView tipsButton;

    public IntroduceBinding(View root, TextView tipsText, TextIconView tipsButton) {
        this.root = root;
        this.tipsText = tipsText;
        this.tipsButton = tipsButton;
    }

    public static IntroduceBinding bind(View root) {
        int id = R.id.tips_text;
        TextView tipsText = ViewFinder.findChildViewById(root, id);
        if (tipsText != null) {
            id = R.id.tips_button;
            TextIconView tipsButton = ViewFinder.findChildViewById(root, id);
            if (tipsButton != null) {
                return new IntroduceBinding(root, tipsText, tipsButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
