/*
 * Robolectric tests of the home screen MainActivity against StubServer data. setUp resets the
 * server and the static state, and a test may then seed orders and a login before open builds the
 * screen. The test then waits through TestServer until the asynchronous loads reach main.plans or
 * the views. Expected list contents come from the server's own programme/list route through
 * serverTitles, so assertions follow the seed data. Started screens are read one by one from
 * Robolectric's queue of started intents.
 */
package com.neo.ssp.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.home.AnnouncementActivity;
import com.neo.ssp.activity.home.MyOrderActivity;
import com.neo.ssp.activity.home.SearchPlanActivity;
import com.neo.ssp.activity.home.ServiceOrderActivity;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.activity.my.MineActivity;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.chat.section.search.SearchConversationActivity;
import com.neo.ssp.mvp.model.PlanBean;
import com.qw.curtain.lib.GuideDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.util.PrefStore;
import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen behind the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both are set for each test; controller is kept so that a test can pause and resume the open
     * screen.
     */
    public StubServer server;
    public ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The PrefStore singletons are dropped before each test, because flags such as
        // main_curtain and notice are read through them.
        server = TestServer.start();
        PrefStore.infoInstance = null;
        PrefStore.commonInstance = null;
        // The launcher, which refuses under Robolectric, leaves this set for the screens behind it.
        MyApplication.networkType = 0;
        // ButterKnife takes one click per frame; a frame of an earlier test may never have ended.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is a private static field, hence setAccessible and the null target; setting it
        // to true lets the next click through.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public void click(View view) {
        // Each click is followed by an idle of 20, so its handlers and any request they start can
        // run before the test checks.
        view.performClick();
        TestServer.idle(20);
    }

    /** Logs in as the user, writing what UserSession.saveLogin writes after a login. */
    public void logIn(String userId) {
        // Same steps as BuyerTestSupport.logIn, against this test's server field.
        JsonObject user = server.find("users", "id", userId);
        JSONObject data = JSON.parseObject(user.toString());
        data.put("token", server.login(user));
        UserSession.saveLogin(data);
    }

    /**
     * Adds an order row straight to the table with a fresh id; the status int is what the home
     * screen's counts group the orders by.
     */
    public void order(String buyer, String seller, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("id", server.nextId());
        order.addProperty("buyer_id", buyer);
        order.addProperty("seller_id", seller);
        order.addProperty("status", status);
        server.table("orders").add(order);
    }

    /** Opens the home screen; without the guide, as after the first start. */
    public MainActivity open(boolean guide) {
        // Storing main_curtain as false before the screen is built marks the guide as already
        // seen.
        if (!guide) {
            PrefStore.getInstance(0).put("main_curtain", false);
        }
        // setup runs create, start and resume; open returns only once at least one plan has
        // arrived, so every test can rely on main.plans being filled.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestServer.waitFor(() -> main.plans.size() > 0);
        return main;
    }

    /**
     * Titles of the plans the screen holds, in the screen's order.
     */
    public List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (PlanBean plan : main.plans) {
            titles.add(plan.getTitle());
        }
        return titles;
    }

    /**
     * params alternate name and value and are handed to the route just as given; with none, this
     * is page 1 unfiltered.
     */
    public List<String> serverTitles(String... params) {
        StubServer.Request request = new StubServer.Request();
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        List<String> titles = new ArrayList<>();
        server.gson.toJsonTree(server.routes.get("programme/list").handle(request)).getAsJsonObject()
                .getAsJsonArray("list").forEach(plan -> titles.add(plan.getAsJsonObject().get("title").getAsString()));
        return titles;
    }

    public String started(MainActivity main) {
        // Pops the next started intent from the application's queue, so each call consumes one;
        // null when nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The label under a count: at the same place in the row after the counts' row. */
    public String label(TextView count) {
        ViewGroup counts = (ViewGroup) count.getParent();
        ViewGroup summary = (ViewGroup) counts.getParent();
        ViewGroup labels = (ViewGroup) summary.getChildAt(summary.indexOfChild(counts) + 1);
        return ((TextView) labels.getChildAt(counts.indexOfChild(count))).getText().toString();
    }

    @Test
    public void showsOrderCountsCategoriesPlansAndTheNoticeDot() {
        // User 1 buys orders at status 2, 3, 3 and 7 and sells one at status 6; below this gives
        // 1, 2 and 0 in the first, second and fifth buyer counts, and 1 in the fifth service
        // count.
        logIn("1");
        order("1", "2", 2);
        order("1", "2", 3);
        order("1", "2", 3);
        order("2", "1", 6);
        order("1", "2", 7);
        MainActivity main = open(false);
        // The counts load after the screen opens, so the test waits for the second to read 2
        // before checking the others.
        TestServer.waitFor(() -> main.tvMy2.getText().toString().equals("2"));

        assertEquals("1", main.tvMy1.getText().toString());
        assertEquals("0", main.tvMy5.getText().toString());
        assertEquals("1", main.tvService5.getText().toString());
        // Each count stands over the name of the status it counts.
        assertEquals("服务中", label(main.tvMy2));
        assertEquals("已完成", label(main.tvService5));
        // A provider sees its buyer's summary first and switches to the one of the orders it serves.
        assertEquals(View.VISIBLE, main.layoutMyOrder.getVisibility());
        click(main.ivSwitch);
        assertEquals(View.VISIBLE, main.layoutServiceOrder.getVisibility());
        assertEquals(View.GONE, main.layoutMyOrder.getVisibility());

        // Categories that hold plans, as buttons; the market's plans in the list.
        assertEquals(3, main.radioGroup.getChildCount());
        assertEquals("软件开发", ((RadioButton) main.radioGroup.getChildAt(0)).getText().toString());
        // The list must equal the route's unfiltered first page, in order.
        assertEquals(serverTitles(), titles(main));

        // No notice read yet: the dot shows; once the newest is read it goes, and a new one brings it back.
        TestServer.waitFor(() -> main.myCircle.getVisibility() == View.VISIBLE);
        PrefStore.getInstance(0).put("notice", "1");
        // Pausing and resuming is what makes the open screen check the notices again; no new
        // screen is built.
        controller.pause().resume();
        TestServer.waitFor(() -> main.myCircle.getVisibility() == View.GONE);
        // A notice with a fresh id, unlike the one stored as read, must bring the dot back after
        // the next resume.
        JsonObject notice = new JsonObject();
        notice.addProperty("id", server.nextId());
        notice.addProperty("title", "新公告");
        notice.addProperty("content", "内容");
        notice.addProperty("created_at", "2024-06-01 09:00:00");
        server.table("notices").add(notice);
        controller.pause().resume();
        TestServer.waitFor(() -> main.myCircle.getVisibility() == View.VISIBLE);
    }

    @Test
    public void filtersPagesAndRefreshesThePlans() {
        // No logIn here: the screen is used logged out.
        MainActivity main = open(false);
        // Not logged in: no order summary.
        assertEquals(View.GONE, main.layoutOrder.getVisibility());

        // Tapping the first type selects it and reloads with type 1; the expected titles come from
        // the route with the same filter.
        click(main.layoutPlan1);
        TestServer.waitFor(() -> titles(main).equals(serverTitles("type", "1")));
        assertTrue(main.layoutPlan1.isSelected());
        ((RadioButton) main.radioGroup.getChildAt(0)).setChecked(true);
        // Checking a category adds programme_category_id to the type filter, and the two filters
        // combine.
        TestServer.waitFor(() -> titles(main).equals(serverTitles("type", "1", "programme_category_id", "1")));
        // Tapping the type again clears it, and clearCheck clears the category, which together
        // bring back the unfiltered list.
        click(main.layoutPlan1);
        main.radioGroup.clearCheck();
        TestServer.waitFor(() -> titles(main).equals(serverTitles()));

        // More than a page: the second arrives when the list asks for more.
        JsonObject seedPlan = server.find("plans", "id", "1");
        // Twenty copies of plan 1 with new ids and titles push the plans past one page, so the
        // first page comes back full at 20 and a second one exists.
        for (int i = 0; i < 20; i++) {
            JsonObject plan = seedPlan.deepCopy();
            plan.addProperty("id", server.nextId());
            plan.addProperty("title", "方案" + i);
            server.table("plans").add(plan);
        }
        // The refresh is run by hand with the spinner showing; the wait also needs hasMore set and
        // the spinner cleared.
        main.swipe.setRefreshing(true);
        main.refresh();
        TestServer.waitFor(() -> main.plans.size() == 20 && main.hasMore && !main.swipe.isRefreshing());
        // onLoadMore asks for page 2, which is appended: the screen must then hold page 1 followed
        // by page 2, more than 20 in all, with hasMore turned false.
        main.recyclerView.loadingListener.onLoadMore();
        List<String> both = serverTitles();
        both.addAll(serverTitles("page", "2"));
        TestServer.waitFor(() -> titles(main).equals(both));
        assertTrue(both.size() > 20);
        assertFalse(main.hasMore);
    }

    @Test
    public void opensTheScreensItLinksTo() {
        MainActivity main = open(false);
        // The avatar and the chat need a login first.
        click(main.findViewById(R.id.iv_avatar));
        assertEquals(LoginActivity.class.getName(), started(main));

        // Once logged in, the same tap opens the profile; each started call pops only the intent
        // of the click just made.
        logIn("1");
        click(main.findViewById(R.id.iv_avatar));
        assertEquals(MineActivity.class.getName(), started(main));
        click(main.findViewById(R.id.iv_chat));
        assertEquals(SearchConversationActivity.class.getName(), started(main));
        click(main.findViewById(R.id.tv_search));
        assertEquals(SearchPlanActivity.class.getName(), started(main));
        click(main.findViewById(R.id.iv_announcement));
        assertEquals(AnnouncementActivity.class.getName(), started(main));
        click(main.findViewById(R.id.layout_my_order_click1));
        assertEquals(MyOrderActivity.class.getName(), started(main));
        click(main.findViewById(R.id.layout_my_order_click2));
        assertEquals(MyOrderActivity.class.getName(), started(main));
        click(main.findViewById(R.id.layout_service_order_click1));
        assertEquals(ServiceOrderActivity.class.getName(), started(main));
        click(main.findViewById(R.id.layout_service_order_click2));
        assertEquals(ServiceOrderActivity.class.getName(), started(main));

        // A plan of the list opens its details with the plan.
        main.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The RecyclerView is measured and laid out at 1080x1920 by hand, so that it has a child
        // view to click.
        main.recyclerView.layout(0, 0, 1080, 1920);
        main.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the clicked plan as a Serializable extra under "data".
        assertEquals(main.plans.get(0).getId(), ((PlanBean) details.getSerializableExtra("data")).getId());
    }

    @Test
    public void anExpiredLoginLeadsBackToTheLogin() {
        logIn("1");
        // Clearing the server's tokens makes the stored login invalid, so the screen's first
        // request must send the user to LoginActivity, clear the session and hide the order
        // summary.
        server.tokens.clear();
        MainActivity main = open(false);
        TestServer.waitFor(() -> LoginActivity.class.getName().equals(started(main)));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(View.GONE, main.layoutOrder.getVisibility());
    }

    @Test
    public void theGuideRunsOnTheFirstStartOnly() {
        // open(true) leaves main_curtain alone, so the guide shows; showing it must already store
        // main_curtain as false, the default of true being what get would give otherwise.
        MainActivity main = open(true);
        TestServer.waitFor(() -> guide(main) != null);
        assertFalse((boolean) PrefStore.getInstance(0).get("main_curtain", true));

        // Steps 1 and 2 choose and clear the first type; 3 and 4 check and clear the first category.
        tapGuide(main);
        assertTrue(main.layoutPlan1.isSelected());
        tapGuide(main);
        assertFalse(main.layoutPlan1.isSelected());
        tapGuide(main);
        assertTrue(((RadioButton) main.radioGroup.getChildAt(0)).isChecked());
        tapGuide(main);
        assertEquals(-1, main.radioGroup.getCheckedRadioButtonId());
        // After the fourth step the guide must be gone.
        TestServer.idle(50);
        assertNull(guide(main));

        MainActivity again = open(true);
        // The idle of 200 gives the guide time to appear if it were going to show again.
        TestServer.idle(200);
        assertNull(guide(again));
    }

    /**
     * Returns the first added GuideDialogFragment of the screen, or null when none is showing.
     */
    public GuideDialogFragment guide(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideDialogFragment && fragment.isAdded()) {
                return (GuideDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The step tapped last; tapGuide waits for another instance, so a tap never lands on the step
     * just dismissed.
     */
    public GuideDialogFragment lastGuide;

    /** Taps the highlight of the guide's next step. */
    public void tapGuide(MainActivity main) {
        // Waits until a guide step other than the last one tapped is showing, taps its highlight,
        // then idles so the step can act and the next one appear.
        TestServer.waitFor(() -> guide(main) != null && guide(main) != lastGuide);
        lastGuide = guide(main);
        lastGuide.findViewByIdInTopView(R.id.wantedBg).performClick();
        TestServer.idle(50);
    }
}
