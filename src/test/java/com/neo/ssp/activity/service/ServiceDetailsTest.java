/*
 * Robolectric tests of ServiceDetailsActivity, the provider page opened from a plan's provider
 * list, run while logged in as user "301". The main test builds the page's "data" extra by calling
 * the stub server's providers route directly, then checks the provider's name, its team list
 * behind tvOneLevel, its plan rows, and the phone and chat actions. The second test opens the page
 * with no provider at all.
 */
package com.neo.ssp.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.neo.ssp.R;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;
import com.neo.ssp.mvp.model.ChooseProviderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.open;
import static com.neo.ssp.activity.service.Providers.withText;
import static com.neo.ssp.activity.service.PublishPlanTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        logIn("301");
    }

    @Test
    public void showsAProviderWithItsTeamAndPlansAndCallsOrChatsWithIt() {
        // A second member under provider "2" gives the team list a name to find, 李四.
        JsonObject member = new JsonObject();
        member.addProperty("id", "302");
        member.addProperty("nickname", "李四");
        member.addProperty("tel", "13900000302");
        member.addProperty("avatar", "");
        member.addProperty("provider_id", "2");
        server.table("team").add(member);
        // The provider as a plan's list of providers hands it to this page.
        StubServer.Request request = new StubServer.Request();
        request.params.put("id", "3");
        // The route handler is called without HTTP. Its answer goes through gson to JSON and is
        // parsed by fastjson into ChooseProviderBean, the object the plan page passes on.
        List<ChooseProviderBean> providers = JSON.parseArray(server.gson.toJson(server.routes.get("v2/programme/providers").handle(request)), ChooseProviderBean.class);
        Bundle extras = new Bundle();
        extras.putSerializable("data", providers.get(0));

        ServiceDetailsActivity page = open(ServiceDetailsActivity.class, extras);
        // The page is ready once its plan list includes plan "4".
        TestServer.waitFor(() -> page.list.stream().anyMatch(plan -> "4".equals(plan.getId())));
        assertEquals("远航企业咨询有限公司", page.tv_gysmc.getText().toString());
        // The team list stays hidden until tvOneLevel is tapped.
        assertEquals(View.GONE, page.layoutTuanDui.getVisibility());
        click(page.tvOneLevel);
        assertEquals(View.VISIBLE, page.layoutTuanDui.getVisibility());
        assertNotNull(withText(page.teamList, "李四"));

        click(Providers.rowOf(withText(laidOut(page.recyclerView), "商标注册")));
        Intent plan = shadowOf(page).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), plan.getComponent().getClassName());

        click(page, R.id.tvPhone);
        // The phone button starts an intent whose data is a tel: URI with the provider's number.
        assertEquals("tel:02888880002", shadowOf(page).getNextStartedActivity().getDataString());

        // The chat client is logged in first, so that the chat button can open a conversation. The
        // conversation id is "user2".
        EMClient.getInstance().login("user301", "pw", null);
        TestServer.idle(10);
        click(page, R.id.tvChat);
        // The chat screen starts asynchronously. peek waits for it without taking it from the
        // queue that getNextStartedActivity reads next.
        TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user2", chat.getStringExtra("conversationId"));
    }

    @Test
    public void opensWithoutAProvider() {
        // With an empty Bundle there is no provider: tapping tvOneLevel leaves the team hidden and
        // the plan list stays empty.
        ServiceDetailsActivity page = open(ServiceDetailsActivity.class, new Bundle());
        click(page.tvOneLevel);
        assertEquals(View.GONE, page.layoutTuanDui.getVisibility());
        assertEquals(0, page.list.size());
    }
}
