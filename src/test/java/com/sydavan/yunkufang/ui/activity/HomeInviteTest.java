package com.sydavan.yunkufang.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.support.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The company list (started by intent: no code opens it): inviting a company counts the user's invite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeInviteTest extends HomeTestBase {

    @Test
    public void anInvitedCompanyCountsOneMore() {
        logIn();
        WZActivity companies = Robolectric.buildActivity(WZActivity.class).setup().get();
        awaitShows(companies, "北京云仓科技有限公司");
        awaitShows(companies, "12人已邀请");

        RecyclerView list = companies.findViewById(R.id.recycler);
        TextView invited = list.getChildAt(0).findViewById(R.id.tv_num);
        list.getChildAt(0).findViewById(R.id.tv_yq).performClick();
        Net.await(() -> "13人已邀请".equals(invited.getText().toString()));
        assertEquals("13", server.find("companies", "id", "1").get("votes_num").getAsString());
        assertEquals(1, server.list("company_votes").size());
    }

    @Test
    public void theCompanySearchFindsACompanyToInvite() {
        logIn();
        // opened as the company tab's search bar opens it
        SearchGxActivity search = Robolectric.buildActivity(SearchGxActivity.class).setup().get();
        awaitShows(search, "北京云仓科技有限公司");

        android.widget.EditText key = search.findViewById(R.id.et_search_key);
        key.setText("鲜果");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        awaitShows(search, "上海鲜果贸易有限公司");
        RecyclerView list = search.findViewById(R.id.recycler);
        Net.await(() -> list.getChildCount() == 1);

        String before = server.find("companies", "id", "2").get("votes_num").getAsString();
        list.getChildAt(0).findViewById(R.id.img_yq_btn).performClick();
        Net.await(() -> server.list("company_votes").size() == 1);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), server.find("companies", "id", "2").get("votes_num").getAsString());
        TextView count = list.getChildAt(0).findViewById(R.id.tv_yqnum);
        Net.await(() -> count.getText().toString().equals((Integer.parseInt(before) + 1) + "已邀请"));
    }
}
