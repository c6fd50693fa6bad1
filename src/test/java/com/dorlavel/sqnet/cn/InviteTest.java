package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsaria.activity.InviteUseDirectionsActivity;
import cn.dorsaria.activity.MerchantActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens the oldest version's invite form opens: the invite directions and the places to meet. */
public class InviteTest extends CnTestCase {

    @Test
    public void directionsOpenSectionBySection() {
        InviteUseDirectionsActivity directions = open(InviteUseDirectionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteUseDirectionsActivity.class));
        TextView first = directions.findViewById(R.id.iudTvInvite1);
        assertEquals(View.GONE, first.getVisibility());
        directions.findViewById(R.id.iudLlInvite1).performClick();
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getText().toString().startsWith("■约会--有恋推出的异性之间破冰的最佳方式。"));
        assertEquals(View.GONE, directions.findViewById(R.id.iudTvInvite2).getVisibility());
        directions.findViewById(R.id.iudLlInvite1).performClick();
        assertEquals(View.GONE, first.getVisibility());
    }

    @Test
    public void thePlaceNearestToTheMemberIsChosen() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        // the phone finds its place as the start screen asks for it (the location setting: near Tian'anmen), then logs in
        BasicApplication.GetInstance().GetDBLocAgent().Start(RuntimeEnvironment.getApplication());
        waitFor("the phone's place", () -> BasicApplication.GetInstance().GetLatitude() != 0);
        logIn(me);
        // as the invite form starts it for its result, for the member invited
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class);
        choose.putExtra("targetusername", lin.name);
        MerchantActivity places = open(MerchantActivity.class, choose);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogpcomlistTv1).performClick();
        ListView list = places.findViewById(R.id.mrpLv);
        waitFor("the places", () -> list.getAdapter().getCount() > 1);
        // the nearest place comes first
        assertEquals("肯德基（前门店） 北京市东城区前门大街2号  1012m", rows(list).get(0));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertEquals("肯德基（前门店）（北京市东城区前门大街2号）", shadowOf(places).getResultIntent().getStringExtra("businessinfo"));
    }
}
