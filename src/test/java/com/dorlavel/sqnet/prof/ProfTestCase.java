package com.dorlavel.sqnet.prof;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlavel.sqnet.AppTestCase;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.CompleteProfileActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.common.GlobalData;

import app.home.MineFragment;
import app.profile.UserCardEditFragment;

import server.StandInServer;
import server.UserRecord;

/**
 * The profile tests start as a member does: registered, then logged in through the program's log-in
 * screen, which opens the main menu; the me tab and the own card are reached through their buttons.
 */
public abstract class ProfTestCase extends AppTestCase {

    protected MainMenuActivity main;

    /** The device's player knows every sound it is given (a 3 s clip). */
    @org.junit.Before
    public void devicePlaysSound() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** A member registered through the app's calls, then logged in on the log-in screen: the main menu. */
    protected MainMenuActivity signIn(String mobile, String nickName, int sex) {
        member(mobile, nickName, sex);
        return logIn(mobile);
    }

    /** A member logged in on the log-in screen (code from the text message): the main menu it opens. */
    protected MainMenuActivity logIn(String mobile) {
        GlobalData.setSessionId("");
        GlobalData.userInfo = null;
        LoginOtherActivity login = open(LoginOtherActivity.class, null);
        logIn(login, mobile);
        waitFor("the main menu", () -> login.isFinishing());
        main = next(login, MainMenuActivity.class);
        return main;
    }

    /** The me tab, opened from the bottom bar, with the user's info read from the server. */
    protected MineFragment mineTab() {
        Object before = GlobalData.userInfo;
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        MineFragment mine = (MineFragment) main.tabs[3];
        assertNotNull(mine);
        // the page's read replaces GlobalData.userInfo: a screen opened before it would keep the old one
        waitFor("the user on the me page", () -> GlobalData.userInfo != before);
        return mine;
    }

    /** Leaves the main menu for another screen and comes back to it (the me tab reloads on resume). */
    protected MineFragment backToMine(String what, java.util.function.Predicate<MineFragment> shown) {
        Object before = GlobalData.userInfo;
        back(main);
        MineFragment mine = (MineFragment) main.tabs[3];
        waitFor(what + " on the me page", () -> GlobalData.userInfo != before && shown.test(mine));
        return mine;
    }

    /** The own card (CompleteProfileActivity) opened from the me page's avatar; its edit page. */
    protected UserCardEditFragment openCard(MineFragment mine) {
        mine.binding.mineAvatarT.performClick();
        CompleteProfileActivity card = next(main, CompleteProfileActivity.class);
        waitFor("the card's edit page", () -> editPage(card) != null);
        return editPage(card);
    }

    private static UserCardEditFragment editPage(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCardEditFragment && f.getView() != null) {
                return (UserCardEditFragment) f;
            }
        }
        return null;
    }

    /** The first view (depth first) under root whose tag passes the test, or null. */
    protected static android.view.View tagged(android.view.View root, java.util.function.Predicate<Object> test) {
        if (root.getTag() != null && test.test(root.getTag())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = tagged(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root that carries the tag (TagsVO / TagTypeVO) of this name, as the tag screens set it. */
    protected static android.view.View tagView(android.view.View root, String name) {
        android.view.View view = tagged(root, t -> t instanceof com.dorlavel.sqnet.model.vo.TagsVO
                ? name.equals(((com.dorlavel.sqnet.model.vo.TagsVO) t).getName())
                : t instanceof com.dorlavel.sqnet.model.vo.TagTypeVO && name.equals(((com.dorlavel.sqnet.model.vo.TagTypeVO) t).getName()));
        assertNotNull("no tag " + name, view);
        return view;
    }

    /** Back on the me page (the user read from the server again), the own card opened anew. */
    protected UserCardEditFragment reopenCard() {
        return openCard(backToMine("the user", m -> true));
    }

    /** Taps the list's row at position, laid out as on screen. */
    protected static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.setVisibility(android.view.View.VISIBLE);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The server's record of the account with this mobile. */
    protected static UserRecord record(String mobile) {
        return StandInServer.store().userByMobile(mobile);
    }
}
