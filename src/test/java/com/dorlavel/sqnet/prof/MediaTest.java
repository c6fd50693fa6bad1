package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorlavel.sqnet.DeviceMedia;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EditDynamicActivity;
import com.google.gson.JsonObject;

import app.home.MineFragment;
import app.profile.UserCardEditFragment;
import app.ui.RecordTouchListener;
import app.ui.TipsPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.UserRecord;

/** Pictures and sound from the device, uploaded through the object store: avatar, voice, life photo. */
public class MediaTest extends ProfTestCase {

    private static final String MOBILE = "13800138105";

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The bytes the server keeps for a media key. */
    private static byte[] stored(String key) {
        byte[] bytes = StandInServer.store().media.get(key);
        assertNotNull("not in the object store: " + key, bytes);
        return bytes;
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        signIn(MOBILE, "小雨", 1);
        MineFragment mine = mineTab();
        assertEquals(0, mine.guideState);
        View banner = main.findViewById(R.id.menu_complete);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the shown tab ends above the banner, not under it
        assertTrue(banner.getTop() > 0);
        assertEquals(banner.getTop(), main.findViewById(R.id.menu_content).getBottom());
        UserCardEditFragment card = openCard(mine);
        androidx.fragment.app.FragmentActivity host = card.getActivity();

        Uri picture = DeviceMedia.addPicture(host, "me.jpg", 8, 8);
        card.binding.divAvatar.performClick();
        idle();
        DialogFragment styles = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("select_dialog");
        styles.requireView().findViewById(R.id.album).performClick();
        idle();
        pick(host, picture);
        Uri cropped = crop(host);

        UserRecord me = record(MOBILE);
        waitFor("the avatar saved", () -> me.avatar != null);
        String key = me.avatar.get("url").getAsString();
        assertTrue(key, key.startsWith("head/"));
        assertArrayEquals(Files.readAllBytes(DeviceMedia.file(cropped).toPath()), stored(key));
        waitFor("the card's avatar", () -> card.userInfo.getAvatar() != null && key.equals(card.userInfo.getAvatar().getUrl()));

        // the me page no longer asks for an avatar: its next step is the real-name check
        backToMine("the avatar", m -> m.guideState == 1);
        // and the menu's 上传头像 banner is gone: the tab reaches the bar
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(main.findViewById(R.id.menu_bar).getTop(), main.findViewById(R.id.menu_content).getBottom());
    }

    @Test
    public void aRecordedVoiceIsUploaded() throws Exception {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonSoundEdit.performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        View record = popup.findViewById(R.id.button_record);
        for (int take = 0; take < 2; take++) {
            long t = SystemClock.uptimeMillis();
            record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            frames(3000);
            record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
            idle();
            if (take == 0) {
                // record again (↺): play, ↺ and send go, the popup's ✕ stays
                popup.findViewById(R.id.button_remove).performClick();
                for (int id : new int[]{R.id.button_play, R.id.button_remove, R.id.popup_confirm}) {
                    assertTrue(popup.findViewById(id).getVisibility() != View.VISIBLE);
                }
                assertEquals(View.VISIBLE, popup.findViewById(R.id.popup_cancel).getVisibility());
            }
        }
        // what the microphone wrote
        File recording = ((RecordTouchListener) shadowOf(record).getOnTouchListener()).timer.outputFile;
        byte[] voice = new byte[2048];
        new java.util.Random(7).nextBytes(voice);
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(voice);
        }
        popup.findViewById(R.id.popup_confirm).performClick();

        UserRecord me = record(MOBILE);
        waitFor("the voice saved", () -> me.sound != null);
        String key = me.sound.get("url").getAsString();
        assertTrue(key, key.startsWith("sound/"));
        assertArrayEquals(voice, stored(key));
        assertTrue(me.sound.get("duration").getAsLong() > 0);

        UserCardEditFragment again = reopenCard();
        assertEquals(View.VISIBLE, again.binding.divInnerSound.getVisibility());
        assertEquals(View.GONE, again.binding.emptySound.getVisibility());
    }

    @Test
    public void withoutTheMicrophoneTheVoiceCardShowsWhyAndAsks() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonSoundEdit.performClick();
        idle();
        android.widget.LinearLayout tip = TipsPopup.views.get(card.getActivity().hashCode());
        assertTrue(texts(tip).contains(card.getString(R.string.auth_audio_record)));
        assertEquals(java.util.List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO),
                java.util.List.of(shadowOf(card.getActivity()).getLastRequestedPermission().requestedPermissions));
        card.binding.buttonSoundEdit.performClick();
        idle();
        assertFalse("a tip shown again replaces the one on screen", tip.isAttachedToWindow());
    }

    @Test
    public void aLifePhotoWithItsTextIsPosted() throws Exception {
        signIn(MOBILE, "小雨", 1);
        UserCardEditFragment card = openCard(mineTab());
        card.binding.buttonLive.performClick();
        EditDynamicActivity lives = next(card.getActivity(), EditDynamicActivity.class);
        Uri trip = DeviceMedia.addPicture(lives, "trip.jpg", 8, 8);
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) lives.views.view;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        tagged(lives.views.view, tag -> tag instanceof com.dorlavel.sqnet.model.uo.DynamicItem && ((com.dorlavel.sqnet.model.uo.DynamicItem) tag).type == 1).performClick();
        pick(lives, trip);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("去年夏天在西湖");
        edit.findViewById(R.id.popup_confirm).performClick();

        UserRecord me = record(MOBILE);
        waitFor("the life photo saved", () -> me.lives.size() == 1);
        JsonObject item = me.lives.get(0);
        assertEquals("去年夏天在西湖", item.get("content").getAsString());
        assertEquals(1, item.get("type").getAsInt());
        assertArrayEquals(Files.readAllBytes(DeviceMedia.file(trip).toPath()), stored(item.get("url").getAsString()));

        UserCardEditFragment again = reopenCard();
        assertEquals(View.VISIBLE, again.binding.divLives.getVisibility());
        assertEquals(View.VISIBLE, again.binding.infoDynamic1.getVisibility());
    }
}
