/*
 * Receives text from the message popup and sends the card away with it. Both result types store
 * the text in the fragment's pendingMessage, then start the top-card animation with rotateAnims[1]
 * and the next-card animation.
 */
package app.home;

import app.ui.PopupDialog;

/**
 * 发送留言
 */
public final class ResultListener implements PopupDialog.ResultListener {

    public final int resultType;

    public final HomeFragment fragment;

    public ResultListener(HomeFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object resultVal) {
        switch (resultType) {
            case 0:
                // A non-null result that is not a String throws ClassCastException here.
                fragment.pendingMessage = (String) resultVal;
                fragment.startTopCardAnim(fragment.rotateAnims[1]);
                fragment.startNextCardAnim();
                break;
            case 1:
            default:
                fragment.pendingMessage = (String) resultVal;
                fragment.startTopCardAnim(fragment.rotateAnims[1]);
                fragment.startNextCardAnim();
        }
    }
}
