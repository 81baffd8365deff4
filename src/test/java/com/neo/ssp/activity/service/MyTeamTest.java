/*
 * A Robolectric test of team management as provider "1". It adds a member by phone number in
 * AddEmployeesActivity, which was started for a result from MyTeamActivity, then deletes that
 * member in manage mode. It checks the stub server's "team" and "users" tables after each step.
 * The result is fed back by hand, because Robolectric does not return it from the add screen on
 * its own.
 */
package com.neo.ssp.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.open;
import static com.neo.ssp.activity.service.Providers.type;
import static com.neo.ssp.activity.service.Providers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        logIn("1");
    }

    @Test
    public void addsAMemberByPhoneThenDeletesTheChosenOne() {
        MyTeamActivity team = open(MyTeamActivity.class, (android.os.Bundle) null);
        // A non-null adapter marks the first load as done. The team starts empty.
        TestServer.waitFor(() -> team.recyclerView.getAdapter() != null);
        assertEquals(0, team.teamList.size());

        click(team, R.id.layout_add);
        // The add screen was started for a result. The same intent is used to open it here and
        // later to deliver RESULT_OK back to the team screen.
        Intent toAdd = shadowOf(team).getNextStartedActivityForResult().intent;
        AddEmployeesActivity add = open(AddEmployeesActivity.class, toAdd);
        // A phone nobody registered is refused by the server and the screen stays.
        type(add, R.id.et_phone, "13900000999");
        click(add, R.id.tv_btn);
        // The server's refusal arrives only as a toast, so the test waits on the latest toast
        // text.
        TestServer.waitFor(() -> "该手机号未注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());

        type(add, R.id.et_phone, "13900000301");
        click(add, R.id.tv_btn);
        TestServer.waitFor(add::isFinishing);
        // A successful add creates a team row for user 301 under provider "1" and sets that user's
        // role to "3".
        assertEquals("1", server.find("team", "id", "301").get("provider_id").getAsString());
        assertEquals("3", server.find("users", "id", "301").get("role").getAsString());

        // The team screen reloads only when it receives the add screen's result.
        shadowOf(team).receiveResult(toAdd, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> team.teamList.size() == 1);
        // The idle lets the list lay out its rows before a row is searched for by text.
        TestServer.idle(100);
        assertEquals("张三", team.teamList.get(0).getNickname());
        View row = withText(team.recyclerView, "张三");
        assertNotNull(row);

        // 管理: rows become choosable; the chosen one is deleted.
        click(team, R.id.manage);
        // Manage mode shows the bottom button that deletes the chosen rows.
        assertEquals(View.VISIBLE, team.findViewById(R.id.tv_btn).getVisibility());
        click(Providers.rowOf(row));
        TestServer.waitFor(() -> team.teamList.get(0).isChoose());
        click(team, R.id.tv_btn);
        // Deleting empties the list and leaves edit mode. The server drops the team row and sets
        // user 301's role back to "1".
        TestServer.waitFor(() -> team.teamList.isEmpty() && !team.editMode);
        assertNull(server.find("team", "id", "301"));
        assertEquals("1", server.find("users", "id", "301").get("role").getAsString());
    }
}
