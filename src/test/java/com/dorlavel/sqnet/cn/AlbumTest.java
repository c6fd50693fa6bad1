package com.dorlavel.sqnet.cn;

import static com.dorlavel.sqnet.cn.SpaceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsaria.activity.PersonalInfoPhotoAlbumActivity;
import cn.dorsaria.activity.PhotoBigActivity;
import cn.dorsaria.activity.PhotoBigLikeActivity;
import cn.dorsaria.activity.PhotoBigRemarkActivity;
import cn.dorsaria.activity.PhotoEditActivity;
import cn.dorsaria.activity.SelImagePageAct;
import cn.dorsaria.activity.ShareActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.SpaceActivity;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.AlbumLikeRequest;
import unnamed.AlbumService;
import unnamed.AlbumUpdateRequest;
import unnamed.UserAlbumRemarkRequest;

/** The oldest version's own album: pictures added, named and deleted; one enlarged, liked, remarked and shared. */
public class AlbumTest extends CnTestCase {

    private static byte[] jpeg() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The album as the space tab's album row opens it. */
    private static PersonalInfoPhotoAlbumActivity openAlbum() {
        SpaceActivity space = openSpace();
        space.findViewById(R.id.mspLlPhotoAlbum).performClick();
        PersonalInfoPhotoAlbumActivity album = next(space, PersonalInfoPhotoAlbumActivity.class);
        replies();
        return album;
    }

    private static List<JsonObject> pictures(Member member) {
        return StandInServer.store().users.get(member.id()).lives;
    }

    @Test
    public void pictureIsAddedNamedAndDeleted() throws Exception {
        Member me = member("阿强", 1);
        logIn(me);
        PersonalInfoPhotoAlbumActivity album = openAlbum();
        GridView grid = album.findViewById(R.id.pipaGv);
        assertEquals(1, grid.getAdapter().getCount());

        // the add tile: the picture choice answers with the picture it saved
        grid.performItemClick(null, 0, 0);
        Intent choose = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(SelImagePageAct.class.getName(), choose.getComponent().getClassName());
        File saved = new File(BasicApplication.GetInstance().GetCatchPath(false) + ".DorsariaImg/upimgpath/temp_img.jpeg");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(jpeg());
        }
        shadowOf(album).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("path", saved.getPath()));
        Intent name = shadowOf(album).getNextStartedActivityForResult().intent;
        PhotoEditActivity edit = open(PhotoEditActivity.class, name);
        assertTrue(((ImageView) edit.findViewById(R.id.pepIvPhoto)).getDrawable() instanceof BitmapDrawable);
        ((EditText) edit.findViewById(R.id.pepEtPicName)).setText("海边");
        edit.findViewById(R.id.pepBtnFinish).performClick();
        shadowOf(album).receiveResult(name, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        replies();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("海边", pictures(me).get(0).get("picName").getAsString());

        PersonalInfoPhotoAlbumActivity again = openAlbum();
        GridView shown = again.findViewById(R.id.pipaGv);
        assertEquals(2, shown.getAdapter().getCount());
        // the long press is taken, so no viewer opens over the menu
        assertTrue(shown.getOnItemLongClickListener().onItemLongClick(shown, null, 0, 0));
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.dialogpcomlistTv1);
        assertEquals("删除该照片", delete.getText().toString());
        delete.performClick();
        replies();
        assertEquals(1, shown.getAdapter().getCount());
        assertTrue(pictures(me).isEmpty());
    }

    @Test
    public void pictureIsEnlargedLikedRemarkedAndShared() {
        Member me = member("阿强", 1);
        Member zhen = member("阿珍", 0);
        AlbumUpdateRequest upload = new AlbumUpdateRequest();
        upload.setSessionId(me.session);
        upload.setRequestId("doAndroidAlbumUpdate");
        upload.setFile(Base64.getEncoder().encodeToString(jpeg()));
        upload.setPicName("海边");
        long picture = new AlbumService().doAndroidAlbumUpdate(upload).getId();
        AlbumLikeRequest like = new AlbumLikeRequest();
        like.setSessionId(zhen.session);
        like.setRequestId("1");
        like.setAlbumid(picture);
        assertEquals("100", new AlbumService().doUserAlbumLike(like).getResponseCode());
        UserAlbumRemarkRequest remark = new UserAlbumRemarkRequest();
        remark.setSessionId(zhen.session);
        remark.setRequestId("3");
        remark.setAlbumid(picture);
        remark.setContent("真好看");
        assertEquals("100", new AlbumService().doUserAlbumRemark(remark).getResponseCode());

        logIn(me);
        PersonalInfoPhotoAlbumActivity album = openAlbum();
        GridView grid = album.findViewById(R.id.pipaGv);
        grid.performItemClick(null, 0, 0);
        PhotoBigActivity big = next(album, PhotoBigActivity.class);
        frames(100);
        assertEquals("海边", text(big, R.id.pbpTvPicName));
        assertEquals("1／1", text(big, R.id.pbpTvCnt));
        assertEquals("评论|1", text(big, R.id.pbpTvRemark));
        assertEquals("1", text(big, R.id.pbpTvLikeCnt));

        big.findViewById(R.id.pbpTvLikeCnt).performClick();
        replies();
        assertEquals("2", text(big, R.id.pbpTvLikeCnt));
        big.findViewById(R.id.pbpLlLike).performClick();
        PhotoBigLikeActivity likes = next(big, PhotoBigLikeActivity.class);
        replies();
        List<String> likers = rows(likes.findViewById(R.id.pblpLv));
        assertEquals(3, likers.size());
        assertEquals("已到最后一页!", likers.get(2));
        assertTrue(likers.get(0), likers.get(0).startsWith("阿强"));
        assertTrue(likers.get(1), likers.get(1).startsWith("阿珍"));

        big.findViewById(R.id.pbpLlRemark).performClick();
        Intent remarks = shadowOf(big).getNextStartedActivityForResult().intent;
        PhotoBigRemarkActivity words = open(PhotoBigRemarkActivity.class, remarks);
        replies();
        ((EditText) words.findViewById(R.id.pbrpEtMsg)).setText("谢谢夸奖");
        words.findViewById(R.id.pbrpFlSend).performClick();
        replies();
        List<String> said = rows(words.findViewById(R.id.pbrpLv));
        assertTrue(said.toString(), said.get(0).startsWith("阿强") && said.get(0).contains("谢谢夸奖"));
        assertTrue(said.toString(), said.get(1).startsWith("阿珍") && said.get(1).contains("真好看"));
        assertEquals(2, pictures(me).get(0).getAsJsonArray("remarks").size());
        // a long press on the footer row, then 删除当前, deletes nothing
        ListView remarkList = words.findViewById(R.id.pbrpLv);
        assertTrue(remarkList.getOnItemLongClickListener().onItemLongClick(remarkList, null, 2, 2));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        replies();
        assertEquals(2, pictures(me).get(0).getAsJsonArray("remarks").size());
        words.findViewById(R.id.pbrpIvBack).performClick();
        shadowOf(big).receiveResult(remarks, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        assertEquals("评论|2", text(big, R.id.pbpTvRemark));

        // there is no WeChat here: the share is refused
        big.findViewById(R.id.pbpLlShare).performClick();
        ShareActivity share = next(big, ShareActivity.class);
        share.findViewById(R.id.sharepLlWeiXinFriend).performClick();
        next(share, WXEntryActivity.class);
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
    }
}
