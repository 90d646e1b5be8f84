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
}
