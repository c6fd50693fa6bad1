package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of activity_defend_pwd (four-digit app-lock password).
 */
public final class DefendPwdBinding {
    public final RelativeLayout root;
    public final TextView defendSub, defendTitle;
    public final TextView pwd0, pwd1, pwd2, pwd3;
    public final EditText pwdEdit;
    public final View pwdH0, pwdH1, pwdH2, pwdH3;

    public DefendPwdBinding(RelativeLayout root, TextView defendSub, TextView defendTitle, TextView pwd0,
            TextView pwd1, TextView pwd2, TextView pwd3, EditText pwdEdit, View pwdH0, View pwdH1, View pwdH2,
            View pwdH3) {
        this.root = root;
        this.defendSub = defendSub;
        this.defendTitle = defendTitle;
        this.pwd0 = pwd0;
        this.pwd1 = pwd1;
        this.pwd2 = pwd2;
        this.pwd3 = pwd3;
        this.pwdEdit = pwdEdit;
        this.pwdH0 = pwdH0;
        this.pwdH1 = pwdH1;
        this.pwdH2 = pwdH2;
        this.pwdH3 = pwdH3;
    }
}
