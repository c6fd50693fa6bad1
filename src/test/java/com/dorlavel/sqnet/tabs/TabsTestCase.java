package com.dorlavel.sqnet.tabs;

import android.app.Application;
import android.content.Intent;

import app.net.ApiClient;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * The tabs' tests: several members on one phone. The phone's push connection is the app's own: the
 * main menu binds the push alias of the user it shows (MainMenuActivity.refreshUser), and the JPush
 * stand-in pulls that user's pushes from the server and hands them to the app's receiver.
 */
public abstract class TabsTestCase extends AppTestCase {

    /** member id -> session */
    private final Map<Long, String> sessions = new HashMap<>();
    /** the main menus opened (openMenu) */
    private final List<MainMenuActivity> menus = new ArrayList<>();

    /** A registered member that logs in on this phone (AppTestCase.logIn); its session is kept for switchTo. */
    public long login(String mobile, String nickName, int sex) {
        long id = logIn(mobile, nickName, sex);
        sessions.put(id, GlobalData.sessionId);
        return id;
    }

    /**
     * The member uses the phone now: session and info as after log-in; the open main menus show the
     * new user (as after log-out, refreshUser), which moves the push alias: the member's pushes arrive.
     */
    public void switchTo(long member) {
        GlobalData.setSessionId(sessions.get(member));
        GlobalData.setUserInfo(await(ApiClient.create(UserApi.class).queryMineInfo()).getData());
        for (MainMenuActivity menu : menus) {
            menu.refreshUser();
        }
    }

    /** The main menu as log-in starts it. */
    public MainMenuActivity openMenu() {
        Application app = RuntimeEnvironment.getApplication();
        MainMenuActivity menu = open(MainMenuActivity.class, new Intent(app, MainMenuActivity.class));
        menus.add(menu);
        return menu;
    }

    /** Lets half a second of the main thread's clock pass (card animations, list updates). */
    static void settle() {
        frames(500);
    }
}
