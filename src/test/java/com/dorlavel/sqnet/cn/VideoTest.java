package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.dorsaria.activity.MyVideoActivity;
import cn.dorsaria.activity.VideoPlayActivity;
import cn.dorsaria.activity.VideoRecordActivity;
import cn.dorsaria.activity.VideoSaveActivity;

import com.dorlavel.sqnet.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import server.StandInServer;

import unnamed.AlbumService;
import unnamed.VcrUploadRequest;

/**
 * The member's videos (MyVideoActivity, started by its Intent): one recorded by the device's camera,
 * saved and played; one deleted.
 */
public class VideoTest extends CnTestCase {

    @Test
    public void videoIsRecordedSavedAndPlayed() throws IOException {
        logIn(member("阿强", 1));
        Application app = RuntimeEnvironment.getApplication();
        MyVideoActivity videos = open(MyVideoActivity.class, new Intent(app, MyVideoActivity.class));
        replies();
        GridView grid = videos.findViewById(R.id.mvpGv);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);

        Intent record = shadowOf(videos).getNextStartedActivityForResult().intent;
        VideoRecordActivity recorder = open(VideoRecordActivity.class, record);
        Intent capture = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // the camera keeps the recording in the device's media
        byte[] recorded = new byte[3000];
        for (int i = 0; i < recorded.length; i++) {
            recorded[i] = (byte) (i * 7);
        }
        File file = new File(app.getExternalFilesDir(null), "VID_0001.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(recorded);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri video = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(recorder).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(video));
        assertTrue(recorder.isFinishing());
        shadowOf(videos).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        Intent saving = shadowOf(videos).getNextStartedActivityForResult().intent;
        VideoSaveActivity save = open(VideoSaveActivity.class, saving);
        ((EditText) save.findViewById(R.id.vspEtMemo)).setText("周末爬山");
        save.findViewById(R.id.vspBtnSave).performClick();
        waitFor("the video saved", save::isFinishing);
        JsonObject saved = StandInServer.store().dorsaria.videos.get(0);
        assertEquals("周末爬山", saved.get("memo").getAsString());
        String resource = saved.get("resource").getAsString();
        assertArrayEquals(recorded, StandInServer.store().media.get(resource.substring(resource.indexOf("/media/") + 7)));
        shadowOf(videos).receiveResult(saving, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        VideoPlayActivity player = next(videos, VideoPlayActivity.class);
        ShadowVideoView playing = shadowOf((VideoView) player.findViewById(R.id.vppVv));
        assertEquals(ShadowVideoView.START, playing.getCurrentVideoState());
        // the recording, kept on the device under the saved video's name, is what plays
        assertArrayEquals(recorded, Files.readAllBytes(new File(playing.getVideoPath()).toPath()));
        assertEquals("周末爬山", SpaceTest.text(player, R.id.vppTvMemo));
    }

    @Test
    public void videoIsDeletedOnALongPress() {
        Member me = member("阿强", 1);
        VcrUploadRequest upload = new VcrUploadRequest();
        upload.setSessionId(me.session);
        upload.setRequestId("doUploadVcr");
        upload.setFile(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
        upload.setResource("vcr1.mp4");
        assertEquals("100", new AlbumService().doUploadVcr(upload).getResponseCode());
        logIn(me);
        MyVideoActivity videos = open(MyVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class));
        replies();
        GridView grid = videos.findViewById(R.id.mvpGv);
        assertEquals(2, grid.getAdapter().getCount());

        // a held press on a video opens the delete dialog only, not the player too
        View cell = grid.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, 0));
        frames(1000);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, cell.getLeft() + 5, cell.getTop() + 5, 0));
        idle();
        assertNull(shadowOf(videos).getNextStartedActivity());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除该视频", ((TextView) dialog.findViewById(R.id.dialogcombtn2TvContent)).getText().toString());
        dialog.findViewById(R.id.dialogcombtn2Btn1).performClick();
        replies();
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(StandInServer.store().dorsaria.videos.isEmpty());
    }
}
