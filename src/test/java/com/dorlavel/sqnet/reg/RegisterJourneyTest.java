package com.dorlavel.sqnet.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.dorlavel.sqnet.DeviceGeocoder;
import com.dorlavel.sqnet.DeviceMedia;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.EnterActivity;
import com.dorlavel.sqnet.activity.LocationActivity;
import com.dorlavel.sqnet.activity.LoginOtherActivity;
import com.dorlavel.sqnet.activity.MainMenuActivity;
import com.dorlavel.sqnet.activity.RegisterActivity;
import com.dorlavel.sqnet.activity.RegisterAuthActivity;
import com.dorlavel.sqnet.activity.SettingActivity;
import com.dorlavel.sqnet.activity.StartActivity;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.lib.interfaces.OptionItem;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.StandInServer;
import server.UserRecord;

/**
 * The register journey: from the launcher a visitor agrees, enters, signs up with a texted code, goes
 * through every register step, verifies the name, lands in the app, logs out and logs back in.
 */
public class RegisterJourneyTest extends RegTestCase {

    static final String MOBILE = "13912345678";

    @Test
    public void newUserRegistersThroughEveryStepLogsOutAndBackIn() throws Exception {
        // The launcher, the first-run agreement, the entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = open(launch);
        click(popup().findViewById(R.id.popup_confirm));
        EnterActivity enter = next(start);

        LoginOtherActivity login = logIn(enter, MOBILE);
        RegisterActivity reg = open(started(login, RegisterActivity.class));
        UserRecord user = StandInServer.store().userByMobile(MOBILE);
        assertEquals(UserRecord.STATUS_REGISTERING, user.status);

        // 0 gender: male.
        click(reg.binding.genderStep.maleOption);
        assertTrue(reg.isMale);
        nextStep(reg, 1);

        // 1 birthday, picked on the wheels: 1995-06-15.
        click(reg.binding.ageStep.birthYear);
        int yearIndex = indexOf(reg.years, "1995");
        reg.pickerDialog.wheels.wheel1.setCurrentItem(yearIndex);
        reg.pickerDialog.wheels.wheel2.setCurrentItem(5);
        reg.pickerDialog.wheels.wheel3.setCurrentItem(14);
        click(reg.pickerDialog.findView(R.id.btnSubmit));
        assertEquals("1995-06-15", reg.answers.get("birthday"));
        waitFor("the star note", () -> reg.binding.ageStep.starNote.getText().length() > 0);
        nextStep(reg, 2);

        // 2 height: the 175 tile.
        click(find(reg.binding.heightStep.footer, v -> v.getTag() instanceof OptionItem
                && "175cm".equals(((OptionItem) v.getTag()).getV())));
        nextStep(reg, 3);

        // 3 school typed and picked from the search, education picked.
        type(reg.binding.eduStep.searchEdit, "复旦");
        click(row(reg.binding.eduStep.schoolRoot, "复旦大学"));
        click(row(reg.binding.eduStep.eduOptions, "本科"));
        nextStep(reg, 4);

        // 4 profession typed and picked, income picked.
        type(reg.binding.jobStep.searchEdit, "金融");
        click(row(reg.binding.jobStep.schoolRoot, "金融"));
        click(row(reg.binding.jobStep.eduOptions, "20-30万"));

        // 5 where I live comes from the phone's location; the native place is picked.
        DeviceGeocoder.place(23.1291, 113.3644, "广东省", "广州市", "广东省广州市天河区天河路 385 号");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        nextStep(reg, 5);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1291);
        fix.setLongitude(113.3644);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        frames(50);
        assertEquals("440106", reg.answers.get("areaNo"));
        assertEquals("广州市 天河区", reg.binding.addressStep.editAreaText.getText().toString());
        click(reg.binding.addressStep.editJiguanLayout);
        LocationActivity places = next(reg);
        click(row(places.getWindow().getDecorView(), "浙江省"));
        click(row(places.getWindow().getDecorView(), "杭州市"));
        frames(50);
        assertEquals("330100", reg.answers.get("jiguan"));
        assertEquals("浙江省 杭州市", reg.binding.addressStep.editJiguanText.getText().toString());
        nextStep(reg, 6);

        // 6 marriage.
        click(row(reg.binding.weddingStep.recyclerView, "未婚"));
        nextStep(reg, 7);

        // 7 nickname typed.
        type(reg.binding.nameStep.editText, "晴天小王");
        nextStep(reg, 8);

        // 8 avatar: from the album, cropped, uploaded.
        Uri picture = DeviceMedia.addPicture(app, "me.jpg", 8, 8);
        click(reg.binding.avatarStep.uploadFront);
        click(popup().findViewById(R.id.popup_btn_album));
        pick(reg, picture);
        crop(reg);
        waitFor("the avatar upload", () -> user.avatar != null);
        nextStep(reg, 9);

        // 9 a life photo with a line of text.
        Uri trip = DeviceMedia.addPicture(app, "trip.jpg", 8, 8);
        click(reg.binding.dynamicStep.fourthRow);
        pick(reg, trip);
        Dialog edit = popup();
        type(edit.findViewById(R.id.content), "去年夏天在西湖");
        click(edit.findViewById(R.id.popup_confirm));
        waitFor("the life photo saved", () -> user.lives.size() == 1);
        waitFor("the second page", () -> reg.binding.dynamicStep2.pageHeader.isShown());
        assertFalse("the photo popup stays open", edit.isShowing());
        text(reg.binding.dynamicStep2.divList, "去年夏天在西湖");
        nextStep(reg, 10);

        // 10-12 tags: two or three of each.
        tags(reg, "旅行", "美食", "电影");
        nextStep(reg, 11);
        tags(reg, "细水长流", "想要孩子");
        nextStep(reg, 12);
        tags(reg, "开朗", "幽默");
        click(reg.stepGroups[12].findViewById(R.id.step_next));

        // Registration finishes; the name check, then the app.
        RegisterAuthActivity auth = open(started(reg, RegisterAuthActivity.class));
        assertEquals(UserRecord.STATUS_NORMAL, user.status);
        type(auth.binding.nameInput, "王晴天");
        type(auth.binding.idInput, "110105199506150027");
        click(auth.binding.actionButton);
        MainMenuActivity menu = open(started(auth, MainMenuActivity.class));
        assertEquals("晴天小王", GlobalData.userInfo.getBase().getNickName());

        // What the server holds.
        JsonObject base = user.base;
        assertEquals(0, base.get("sex").getAsInt());
        assertEquals("1995-06-15", base.get("birthday").getAsString());
        assertEquals(5, base.get("star").getAsInt());
        assertEquals(27, base.get("height").getAsInt());
        assertEquals("复旦大学", base.get("school").getAsString());
        assertEquals(3, base.get("edu").getAsInt());
        assertEquals(3, base.get("profession").getAsInt());
        assertEquals(4, base.get("income").getAsInt());
        assertEquals("440106", base.get("areaNo").getAsString());
        assertEquals("330100", user.ext.get("jiguan").getAsString());
        assertEquals(23.1291, base.get("latitude").getAsDouble(), 1e-6);
        assertEquals(113.3644, base.get("longitude").getAsDouble(), 1e-6);
        assertEquals(1, base.get("wedding").getAsInt());
        assertEquals("晴天小王", base.get("nickName").getAsString());
        assertEquals("王晴天", base.get("name").getAsString());
        assertEquals(1, base.get("nameIdAuth").getAsInt());
        String avatarKey = base.get("headUrl").getAsString();
        assertTrue(avatarKey, StandInServer.store().media.containsKey(avatarKey));
        assertEquals("去年夏天在西湖", user.lives.get(0).get("content").getAsString());
        assertTrue(StandInServer.store().media.containsKey(user.lives.get(0).get("url").getAsString()));
        assertEquals("[101,102,103]", user.hobbyTags.toString());
        assertEquals("[202,205]", user.marriageTags.toString());
        assertEquals("[301,303]", user.personalityTags.toString());

        // Log out from the settings (the "me" tab) and back in with the same number.
        SettingActivity settings = logOut(menu);
        assertEquals("", GlobalData.sessionId);
        EnterActivity again = next(settings);
        MainMenuActivity back = open(started(logIn(again, MOBILE), MainMenuActivity.class));
        assertEquals("晴天小王", GlobalData.userInfo.getBase().getNickName());
        assertNotNull(back);
    }

    private static void tags(RegisterActivity reg, String... names) {
        for (String name : names) {
            click(text(reg.stepGroups[reg.step], name));
        }
    }

    private static int indexOf(java.util.List<OptionItem> items, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getV().equals(value)) {
                return i;
            }
        }
        throw new AssertionError(value);
    }
}
