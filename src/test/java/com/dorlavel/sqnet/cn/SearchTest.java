package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import cn.dorsaria.activity.SearchResultActivity;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.PersonalDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The oldest version's search results, for the conditions its search form hands on. */
public class SearchTest extends CnTestCase {

    @Test
    public void resultsAreMembersOfTheOtherSexWithTheNickName() {
        Member me = member("阿强", 1);
        Member lin = member("小林", 0);
        member("林芳", 0);
        member("小刚", 1);
        logIn(me);

        // as the search form starts it: ten conditions (none set but the age, codes 5 to 9) and a part of the nick name
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        search.putIntegerArrayListExtra("integerList", new ArrayList<>(Arrays.asList(5, 9, null, null, null, null, null, null, null, null)));
        search.putExtra("strNickName", "小");
        SearchResultActivity results = open(SearchResultActivity.class, search);
        ListView list = results.findViewById(R.id.srpLv);
        waitFor("the results", () -> list.getAdapter().getCount() > 1);
        assertEquals(List.of("小林 25岁", "已到最后一页!"), rows(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(lin.name, next(results, PersonalDetailActivity.class).getIntent().getStringExtra(PersonalDetailActivity.EXTRA_TARGET_USER_NAME));
    }
}
