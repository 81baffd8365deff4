/*
 * Drives the wallet screens end to end against the test server. The first test adds a bank card
 * and an Alipay receipt account using the SMS code the server issues. The second withdraws against
 * the balance and reads the record back in the wallet and its details screen. Each test starts a
 * new server and logs user 1 in through login, which writes the session the login screen would.
 * The tests then edit the server's tables directly and check both the screens and the rows the
 * server stored. Answers arrive on other threads, so every step that depends on the server goes
 * through TestServer.waitFor or idle.
 */
package com.neo.ssp.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

/** Receipt accounts, withdrawals and the wallet, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Logs the seeded user in the way the login screen does: what UserSession.saveLogin keeps. The
     * launch screen, which refuses under Robolectric, would have set the network type.
     */
    public static JSONObject login(StubServer server, String id) {
        MyApplication.networkType = 0;
        // The server's row is a Gson object; it is re-read through its JSON text as a fastjson
        // object, the type UserSession.saveLogin takes.
        JsonObject user = server.find("users", "id", id);
        JSONObject data = JSON.parseObject(user.toString());
        // The token comes from the server's own login, so later requests carry one the server
        // accepts.
        data.put("token", server.login(user));
        UserSession.saveLogin(data);
        return data;
    }

    @Test
    public void addsBankCardAndAlipayAccountWithTheSmsCode() throws Exception {
        StubServer server = TestServer.start();
        login(server, "1");
        AddBankActivity bank = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        bank.etBankName.setText("招商银行");
        bank.etBankNum.setText("6225880000000001");
        bank.etBankAccount.setText("张三");
        bank.tvGetCode.performClick();
        // The server keys issued codes by the phone number joined to 4 with a colon; the request
        // runs off the main thread, so the test waits for the key to appear.
        TestServer.waitFor(() -> server.smsCodes.containsKey("13900000001:4"));
        String code = server.smsCodes.get("13900000001:4");

        // Picks a code certain to differ from the issued one: if the server issued "000000" the
        // test types "111111", otherwise it types "000000".
        bank.etCode.setText(code.equals("000000") ? "111111" : "000000");
        // Runs the looper before the tap, so the debounce left by the get-code tap has been
        // re-enabled and the submit click is not swallowed.
        TestServer.idle(50);
        bank.findViewById(R.id.tv_btn).performClick();
        // The server refuses the wrong code with this toast; the form stays open and no receipt
        // account row is written for user 1.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bank.isFinishing());
        assertNull(server.find("receipt_accounts", "user_id", "1"));

        bank.etCode.setText(code);
        TestServer.idle(50);
        bank.findViewById(R.id.tv_btn).performClick();
        // A successful save closes the form, so the toast is read only after isFinishing turns
        // true.
        TestServer.waitFor(bank::isFinishing);
        assertEquals("银行卡信息保存成功!", ShadowToast.getTextOfLatestToast());

        // The Alipay form saves into the same receipt account as the card, so the single row found
        // below must hold both the card number and the Alipay account.
        AddAliPayActivity alipay = Robolectric.buildActivity(AddAliPayActivity.class).setup().get();
        alipay.etName.setText("张三");
        alipay.etAlipayNum.setText("zhangsan@example.com");
        alipay.tvGetCode.performClick();
        TestServer.waitFor(() -> server.smsCodes.containsKey("13900000001:4"));
        alipay.etCode.setText(server.smsCodes.get("13900000001:4"));
        TestServer.idle(50);
        alipay.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(alipay::isFinishing);
        JsonObject account = server.find("receipt_accounts", "user_id", "1");
        assertEquals("6225880000000001", account.get("bank_card_number").getAsString());
        assertEquals("zhangsan@example.com", account.get("alipay_account").getAsString());

        // the saved card fills the form when it opens again
        AddBankActivity again = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        // The saved card is filled in from a request, so the wait is on the field's text rather
        // than on setup.
        TestServer.waitFor(() -> again.etBankName.getText().toString().equals("招商银行"));
        assertEquals("张三", again.etBankAccount.getText().toString());
    }

    @Test
    public void withdrawsWithinTheBalanceAndTheWalletShowsTheRecord() throws Exception {
        StubServer server = TestServer.start();
        login(server, "1");
        // The same user object the server serves is edited directly here and again below, so
        // balance changes take effect on the next request without a new login.
        JsonObject user = server.find("users", "id", "1");
        user.addProperty("balance", "500.00");
        JsonObject account = new JsonObject();
        account.addProperty("user_id", "1");
        account.addProperty("alipay_name", "张三");
        account.addProperty("alipay_account", "zhangsan@example.com");
        server.table("receipt_accounts").add(account);

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // walletInfo is filled from the server's answer; the balance line is checked only after it
        // arrives.
        TestServer.waitFor(() -> withdraw.walletInfo != null);
        assertEquals("可提现余额: 500.00元", withdraw.tvBalance.getText().toString());
        withdraw.tvType.performClick();
        // Robolectric only records the started intent, so the test builds the type screen from it
        // and hands its result back to the withdraw screen by hand.
        Intent choose = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        CollectionTypeActivity type = Robolectric.buildActivity(CollectionTypeActivity.class, choose).setup().get();
        type.findViewById(R.id.tv_alipay).performClick();
        TestServer.waitFor(type::isFinishing);
        shadowOf(withdraw).receiveResult(choose, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("支付宝", withdraw.tvType.getText().toString());

        // more than the balance shown: refused on the screen
        withdraw.etPrice.setText("600");
        // 600 is more than the 500.00 on the screen, so the refusal toast appears at once with no
        // request made.
        withdraw.findViewById(R.id.tv_btn).performClick();
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());
        // more than the balance the server holds now: refused by the server
        user.addProperty("balance", "100.00");
        // Clears the earlier toast so the null check below shows the tap itself raised none.
        ShadowToast.reset();
        withdraw.etPrice.setText("200");
        TestServer.idle(50);
        withdraw.findViewById(R.id.tv_btn).performClick();
        // There is no toast right after the tap, which proves the refusal came back from the
        // server and not from the screen.
        assertNull(ShadowToast.getLatestToast());
        TestServer.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request stored no withdrawal.
        assertEquals(0, server.table("withdrawals").size());

        // With 500.00 restored on the server, the same 200 now goes through.
        user.addProperty("balance", "500.00");
        TestServer.idle(50);
        withdraw.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // The server moves the 200.00 from balance into frozen: 500.00 - 200.00 leaves 300.00.
        assertEquals("300.00", user.get("balance").getAsString());
        assertEquals("200.00", user.get("frozen").getAsString());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet loads its balance and its records by request; waiting for the one record also
        // means the balance has had time to arrive.
        TestServer.waitFor(() -> wallet.withdrawRecords.size() == 1);
        assertEquals("300.00", wallet.tvBalance.getText().toString());
        assertEquals("冻结 ¥ 200.00", wallet.tvFrozenBalance.getText().toString());
        TestServer.idle(50);
        // The row is found by its name text, withdrawal to Alipay, which follows from the type
        // chosen above.
        View row = itemWithText(wallet.recyclerView, "提现到支付宝");
        row.performClick();
        Intent opened = shadowOf(wallet).getNextStartedActivity();
        WithdrawDetailsActivity details = Robolectric.buildActivity(WithdrawDetailsActivity.class, opened).setup().get();
        assertEquals("¥200.00", details.tvMoney.getText().toString());
        assertEquals("审核中", details.tvStatus.getText().toString());
        // The second row of the details data is expected to show the Alipay account the money went
        // to.
        TextView value = details.layoutData.getChildAt(1).findViewById(R.id.tv_value);
        assertEquals("zhangsan@example.com", value.getText().toString());
    }

    /** The list row that shows the text. */
    static View itemWithText(android.view.ViewGroup list, String text) {
        // Measures and lays the list out at a fixed 1080 by 1920, so its rows exist as children
        // before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only children that exist after that layout are searched; in a recycling list, a row
        // below the 1920 height would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows without a tv_name TextView are skipped, and a row matches only on the exact
            // text.
            if (child.findViewById(R.id.tv_name) instanceof TextView
                    && ((TextView) child.findViewById(R.id.tv_name)).getText().toString().equals(text)) {
                return child;
            }
        }
        // Fails the test instead of returning null, so callers can click the result directly.
        throw new AssertionError("no row shows " + text);
    }
}
