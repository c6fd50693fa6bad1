package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.dorsaria.activity.SelImagePageAct;

import com.dorlavel.sqnet.DeviceMedia;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The space tab's head: a picture chosen from the album, cropped and turned, becomes the member's head. */
public class HeadTest extends CnTestCase {

    @Test
    public void headIsChangedThroughTheChoiceAndTheCrop() throws Exception {
        Member me = member("阿强", 1);
        logIn(me);
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspIvHead).performClick();
        Intent choose = shadowOf(space).getNextStartedActivityForResult().intent;
        SelImagePageAct select = open(SelImagePageAct.class, choose);
        assertEquals("上传头像", SpaceTest.text(select, R.id.seliTvTitle));

        // the album: the picture the member taps
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogcombtn2Btn1).performClick();
        Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Uri picture = DeviceMedia.addPicture(RuntimeEnvironment.getApplication(), "me.jpg", 1200, 900);
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        // the system cropper answers with the square picture
        Intent crop = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
        // a cropper that answers without the picture: nothing is handed back
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, new Intent());
        select.findViewById(R.id.seliBtnSubmit).performClick();
        assertFalse(select.isFinishing());
        Bitmap square = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF3366CC);
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        assertEquals("调整照片方向", SpaceTest.text(select, R.id.seliTvTitle));
        select.findViewById(R.id.seliIvToRight).performClick();
        select.findViewById(R.id.seliBtnSubmit).performClick();
        assertTrue(select.isFinishing());

        shadowOf(space).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        replies();
        assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
        String head = StandInServer.store().users.get(me.id()).headUrl();
        assertTrue(head, head.contains("/media/old/head/"));
        assertEquals(head, space.findViewById(R.id.mspIvHead).getTag());
    }
}
