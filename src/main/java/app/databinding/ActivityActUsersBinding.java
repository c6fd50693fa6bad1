package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavel.sqnet.components.TextIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_act_users (users signed up to one activity).
 */
public final class ActivityActUsersBinding {
    public final RelativeLayout root;
    public final LinearLayout bottomDiv, dataEmpty;
    public final TextView listExport;
    public final RecyclerView pageRecyclerview;
    public final SmartRefreshLayout pageRefresh;
    public final TextView radioAllLabel, radioAllNum, radioPaidLabel, radioPaidNum, radioPnoLabel, radioPnoNum,
            radioSignLabel, radioSignNum, radioSnoLabel, radioSnoNum;
    public final LinearLayout radioUserAll, radioUserPaid, radioUserPno, radioUserSign, radioUserSno;
    public final ImageView scCurrIco;
    public final TextView scCurrTxt;
    public final EditText searchInput;
    public final TextIconView selectArrow;
    public final LinearLayout selectCurrent, selectDiv, selectFemale, selectMale;
    public final View selectMask;
    public final TextView signQr;

    public ActivityActUsersBinding(RelativeLayout root, LinearLayout bottomDiv, LinearLayout dataEmpty,
            TextView listExport, RecyclerView pageRecyclerview, SmartRefreshLayout pageRefresh,
            TextView radioAllLabel, TextView radioAllNum, TextView radioPaidLabel, TextView radioPaidNum,
            TextView radioPnoLabel, TextView radioPnoNum, TextView radioSignLabel, TextView radioSignNum,
            TextView radioSnoLabel, TextView radioSnoNum, LinearLayout radioUserAll, LinearLayout radioUserPaid,
            LinearLayout radioUserPno, LinearLayout radioUserSign, LinearLayout radioUserSno, ImageView scCurrIco,
            TextView scCurrTxt, EditText searchInput, TextIconView selectArrow, LinearLayout selectCurrent,
            LinearLayout selectDiv, LinearLayout selectFemale, LinearLayout selectMale, View selectMask,
            TextView signQr) {
        this.root = root;
        this.bottomDiv = bottomDiv;
        this.dataEmpty = dataEmpty;
        this.listExport = listExport;
        this.pageRecyclerview = pageRecyclerview;
        this.pageRefresh = pageRefresh;
        this.radioAllLabel = radioAllLabel;
        this.radioAllNum = radioAllNum;
        this.radioPaidLabel = radioPaidLabel;
        this.radioPaidNum = radioPaidNum;
        this.radioPnoLabel = radioPnoLabel;
        this.radioPnoNum = radioPnoNum;
        this.radioSignLabel = radioSignLabel;
        this.radioSignNum = radioSignNum;
        this.radioSnoLabel = radioSnoLabel;
        this.radioSnoNum = radioSnoNum;
        this.radioUserAll = radioUserAll;
        this.radioUserPaid = radioUserPaid;
        this.radioUserPno = radioUserPno;
        this.radioUserSign = radioUserSign;
        this.radioUserSno = radioUserSno;
        this.scCurrIco = scCurrIco;
        this.scCurrTxt = scCurrTxt;
        this.searchInput = searchInput;
        this.selectArrow = selectArrow;
        this.selectCurrent = selectCurrent;
        this.selectDiv = selectDiv;
        this.selectFemale = selectFemale;
        this.selectMale = selectMale;
        this.selectMask = selectMask;
        this.signQr = signQr;
    }
}
