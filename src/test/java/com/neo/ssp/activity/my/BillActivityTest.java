/*
 * Checks the bill screen's two tabs: a user's own bills, and the bills of the provider the user
 * runs, each loaded page by page from StubServer. The first test seeds 28 bills and logs in as
 * user 1. The second builds bills by paying for, starting and partly refunding an order, then
 * checks what buyer and provider each see, including the provider's wallet balance. textOfLastRow
 * lays a list out large enough to read its last row.
 */
package com.neo.ssp.activity.my;

import static com.neo.ssp.activity.BuyerTestSupport.BUYER_ID;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;
import com.neo.ssp.activity.wallet.WalletActivity;
import com.neo.ssp.activity.wallet.WalletTest;
import com.neo.ssp.fragment.MyBillFragment;
import com.neo.ssp.fragment.ServiceBillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

/** The bills of both tabs, listed and paged, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    @Test
    public void listsAndPagesTheBillsOfBothTabs() throws Exception {
        StubServer server = TestServer.start();
        // 25 plans user 1 bought from provider 2, and 3 that user 2 bought from user 1's provider
        for (int i = 1; i <= 28; i++) {
            JsonObject bill = new JsonObject();
            bill.addProperty("id", "b" + i);
            bill.addProperty("type", i <= 25 ? 1 : 2);
            bill.addProperty("user_id", i <= 25 ? "1" : "2");
            bill.addProperty("provider_id", i <= 25 ? "2" : "1");
            bill.addProperty("money", i <= 25 ? "-" + i + "00.00" : i + "00.00");
            bill.addProperty("payment_method", 3);
            bill.addProperty("created_at", "2024-06-01 10:00:00");
            server.table("bills").add(bill);
        }
        JSONObject data = WalletTest.login(server, "1");

        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tvServiceBill.getVisibility());
        MyBillFragment mine = (MyBillFragment) activity.fragments.get(0);
        // The first page holds 20 bills; loading more adds the other 5 and leaves hasMore false.
        TestServer.waitFor(() -> mine.bills.size() == 20);
        assertEquals("远航企业咨询有限公司", mine.bills.get(0).getProvider().getCompany());
        mine.recyclerView.loadingListener.onLoadMore();
        TestServer.waitFor(() -> mine.bills.size() == 25);
        assertEquals(false, mine.hasMore);
        TestServer.idle(50);
        // The last row shows -¥100.00, the money of bill b1.
        assertEquals("-¥100.00", textOfLastRow(mine.recyclerView, R.id.tv_money));

        activity.tvServiceBill.performClick();
        ServiceBillFragment service = (ServiceBillFragment) activity.fragments.get(1);
        TestServer.waitFor(() -> service.bills.size() == 3);
        // Clicking the service tab also moves the pager to page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        TestServer.idle(50);
        assertEquals("远航咨询", textOfLastRow(service.recyclerView, R.id.tv_bill_target));

        // a user who is no provider has the one tab of his own bills
        data.put("role", "1");
        UserSession.saveLogin(data);
        BillActivity buyer = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertEquals(View.GONE, buyer.tvServiceBill.getVisibility());
        assertEquals(1, buyer.fragments.size());
    }

    @Test
    public void aPaidOrderCompletedIsBilledToBothSidesAndCreditsTheProvider() throws Exception {
        StubServer server = BuyerTestSupport.start();
        // 12000.00 paid by Alipay to provider 1; it completes with 2000.00 refunded.
        String id = BuyerTestSupport.paidOrder(server, "3");
        BuyerTestSupport.call(server, BUYER_ID, "order/start", "id", id);
        BuyerTestSupport.call(server, BUYER_ID, "order/apply-refund", "id", id);
        String refund = BuyerTestSupport.order(server, id).getAsJsonArray("refund_apply").get(0).getAsJsonObject().get("id").getAsString();
        // The provider, user 1, grants 2000 of the refund, so the 12000.00 payment leaves 10000.00
        // for the provider.
        BuyerTestSupport.call(server, "1", "v2/order/handel-apply-refund", "id", refund, "amount", "2000");

        BuyerTestSupport.logIn(server, BUYER_ID);
        MyBillFragment paid = (MyBillFragment) Robolectric.buildActivity(BillActivity.class).setup().get().fragments.get(0);
        TestServer.waitFor(() -> paid.bills.size() == 2);
        TestServer.idle(50);
        // The buyer sees two bills: the refund first and the purchase of -¥12000.00 last.
        assertEquals(4, paid.bills.get(0).getType()); // 退款, the newest
        assertEquals("购买方案", textOfLastRow(paid.recyclerView, R.id.tv_type));
        assertEquals("-¥12000.00", textOfLastRow(paid.recyclerView, R.id.tv_money));

        BuyerTestSupport.logIn(server, "1");
        BillActivity provider = Robolectric.buildActivity(BillActivity.class).setup().get();
        MyBillFragment earned = (MyBillFragment) provider.fragments.get(0);
        TestServer.waitFor(() -> earned.bills.size() == 1);
        TestServer.idle(50);
        assertEquals("服务收入", textOfLastRow(earned.recyclerView, R.id.tv_type));
        // The provider's own tab has a single service income of +¥10000.00, the payment less the
        // refund, and the wallet balance below matches it.
        assertEquals("+¥10000.00", textOfLastRow(earned.recyclerView, R.id.tv_money));
        provider.tvServiceBill.performClick();
        ServiceBillFragment served = (ServiceBillFragment) provider.fragments.get(1);
        // The service tab holds two bills for this order, with the purchase last.
        TestServer.waitFor(() -> served.bills.size() == 2);
        TestServer.idle(50);
        assertEquals("购买方案", textOfLastRow(served.recyclerView, R.id.tv_type));
        assertEquals("李买家", textOfLastRow(served.recyclerView, R.id.tv_bill_target));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestServer.waitFor(() -> "10000.00".equals(wallet.tvBalance.getText().toString()));
    }

    /** The text of a view in the last row the list shows. */
    static String textOfLastRow(android.view.ViewGroup list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        String text = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found instanceof TextView) {
                text = ((TextView) found).getText().toString();
            }
        }
        return text;
    }
}
