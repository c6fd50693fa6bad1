package com.dorlavel.sqnet.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.ApiClient;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;
import com.dorlavel.sqnet.model.vo.UserInfoVO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PushGateway;

/**
 * The tabs' tests: several members on one phone. The test plays the phone's push connection: what
 * the server pushes to a member waits until that member is the one using the phone (switchTo), then
 * reaches the app's push receiver as the push SDK delivers it. The phone's gallery (MediaStore) holds
 * the pictures a test puts there, for the picker stand-in.
 */
public abstract class TabsTestCase extends AppTestCase {

    /** member id -> sessions, and the pushes waiting for each member */
    private final Map<Long, String> sessions = new HashMap<>();
    private final Map<Long, List<String>> waitingPushes = new HashMap<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    static final List<File> gallery = new ArrayList<>();

    @Before
    public void connectPhone() {
        PushGateway.connect((to, message) -> {
            synchronized (waitingPushes) {
                waitingPushes.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
            }
        });
        gallery.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void closeScreens() {
        PushGateway.connect(null);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** A registered member (AppTestCase.member) that logs in on this phone: its info is loaded as after log-in. */
    public long login(String mobile, String nickName, int sex) {
        String session = member(mobile, nickName, sex);
        UserInfoVO info = await(ApiClient.create(UserApi.class).queryMineInfo()).getData();
        GlobalData.setUserInfo(info);
        long id = info.getBase().getUserid();
        sessions.put(id, session);
        return id;
    }

    /** The member uses the phone now: session and info as after log-in; the pushes waiting for it arrive. */
    public void switchTo(long member) {
        GlobalData.setSessionId(sessions.get(member));
        GlobalData.setUserInfo(await(ApiClient.create(UserApi.class).queryMineInfo()).getData());
        receivePushes(member);
    }

    /** The pushes the server sent to the member reach the app's receiver. */
    public void receivePushes(long member) {
        List<String> pushes;
        synchronized (waitingPushes) {
            pushes = waitingPushes.remove(member);
        }
        if (pushes == null) {
            return;
        }
        for (String json : pushes) {
            CustomMessage message = new CustomMessage();
            message.message = json;
            JPushMessageReceiver.deliver(RuntimeEnvironment.getApplication(), message);
            idle();
        }
    }

    /** The main menu as log-in starts it. */
    public MainMenuActivity openMenu() {
        Application app = RuntimeEnvironment.getApplication();
        return open(MainMenuActivity.class, new Intent(app, MainMenuActivity.class));
    }

    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the activity the screen started last (its Intent as the program made it). */
    public <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    public static <T extends View> List<T> views(View root, Class<T> type, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        collect(root, type, which, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, Predicate<T> which, List<T> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v) && which.test(type.cast(v))) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, which, found);
            }
        }
    }

    /** The shown texts under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView t : views(root, TextView.class, t -> t.getText().length() > 0)) {
            texts.add(t.getText().toString());
        }
        return texts;
    }

    public static TextView text(View root, String text) {
        List<TextView> found = views(root, TextView.class, t -> text.contentEquals(t.getText()));
        assertEquals("texts on screen: " + texts(root), 1, found.size());
        return found.get(0);
    }

    /** A picture taken with the phone, in its gallery. */
    public static File picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80);
            }
        }
        ImageIO.write(image, "png", file);
        gallery.add(file);
        return file;
    }

    /** The phone's media store, as much as the picker reads: the gallery's pictures, newest first. */
    public static final class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (int i = gallery.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{i + 1, gallery.get(i).getPath(), "image/png"});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = gallery.get((int) Long.parseLong(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
