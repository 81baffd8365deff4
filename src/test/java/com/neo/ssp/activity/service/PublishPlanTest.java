/*
 * Robolectric tests of publishing and managing a provider's plans as provider "1". The first test
 * fills OriginalReleaseActivity, including the payment split and a picture, and checks that
 * nothing is sent without a picture and what the server stores. The second adds plan row 900,
 * toggles taking orders in MyPlanDetailsActivity, then marks the plan refused and re-edits it back
 * to review. The third checks NumberRangeWatcher alone. choose and laidOut are reused by other
 * tests in the package.
 */
package com.neo.ssp.activity.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.neo.ssp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.dialog.ClassificationDialog;
import app.ui.dialog.QrCodeDialog;
import app.ui.util.NumberRangeWatcher;
import stubserver.ProviderRoutes;
import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.dialog;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.next;
import static com.neo.ssp.activity.service.Providers.open;
import static com.neo.ssp.activity.service.Providers.pickPicture;
import static com.neo.ssp.activity.service.Providers.text;
import static com.neo.ssp.activity.service.Providers.type;
import static com.neo.ssp.activity.service.Providers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PublishPlanTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        logIn("1");
    }

    /** Taps the row of the shown ClassificationDialog that reads this text. */
    static void choose(String name) {
        // The dialog's list is laid out first, because its rows do not exist as views until then.
        click(withText(laidOut(((ClassificationDialog) dialog()).listView), name));
    }

    /** A list laid out at once, so that its rows can be tapped. */
    static RecyclerView laidOut(RecyclerView list) {
        // Measures 1080 px wide exactly and at most 2000 px tall, then lays out at the measured
        // height, so that the RecyclerView creates row views that withText and clicks can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void publishesAnOriginalPlanWithPicturesThatMyPlansListsUnderReview() throws Exception {
        DeliverSolutionsActivity deliver = open(DeliverSolutionsActivity.class, (Bundle) null);
        click(deliver, R.id.tv_original_release);
        OriginalReleaseActivity form = next(deliver, OriginalReleaseActivity.class);
        // The form is ready once ossBean has loaded. Until then the picture slot cannot upload.
        TestServer.waitFor(() -> form.ossBean != null);
        assertEquals("原创发布", form.myToolBar.titleText.getText().toString());
        assertEquals("平台服务费5%", text(form, R.id.tv_poundage1));

        click(form, R.id.tv_choose_plan);
        choose("常规优质");
        click(form, R.id.tv_choose_type);
        choose("财税服务");
        type(form, R.id.et_plan_name, "年度审计");
        type(form, R.id.et_plan_price, "5000");
        type(form, R.id.et_plan_time, "15");
        type(form, R.id.et_introduce, "年度财务审计与报告。");
        // With radioButton_2 chosen, tv_combined shows the split of the 5000 price between the
        // first payment and the rest.
        click(form, R.id.radioButton_2);
        // Over 99 the field keeps 99 as it is typed.
        type(form, R.id.et_proportion, "120");
        assertEquals("首付¥4950.00，尾款¥50.00", text(form, R.id.tv_combined));
        type(form, R.id.et_proportion, "12345678901");
        assertEquals("99", text(form, R.id.et_proportion));
        type(form, R.id.et_proportion, "40");
        assertEquals("首付¥2000.00，尾款¥3000.00", text(form, R.id.tv_combined));
        click(form, R.id.iv_switch);
        type(form, R.id.et_exercise_price, "300");
        type(form, R.id.et_adaptation_price, "800");

        // No picture yet: nothing is sent.
        click(form, R.id.tv_btn);
        // The server still holds its five seeded plans, so the missing picture stopped the
        // request.
        assertEquals(5, server.table("plans").size());
        // Tapping the first slot's icon opens an option sheet. Its first action starts the picker
        // that pickPicture answers, and the counter then reads 1 of 9.
        click(laidOut(form.recyclerView).getChildAt(0).findViewById(R.id.iv_icon));
        click(dialog().findViewById(R.id.tv_option_first_action));
        pickPicture(form, "plan.jpg");
        TestServer.waitFor(() -> "1/9".equals(text(form, R.id.tv_pic_num)));

        click(form, R.id.tv_btn);
        TestServer.waitFor(form::isFinishing);
        JsonObject plan = server.find("plans", "title", "年度审计");
        // The new plan is stored with status "1", the category chosen as 财税服务 ("2"), a first
        // payment of 2000.00 matching the 40% split, claim "2", and the uploaded picture's path.
        assertEquals("1", plan.get("status").getAsString());
        assertEquals("2", plan.get("programme_category_id").getAsString());
        assertEquals("2000.00", plan.getAsJsonObject("each_pay_step_price").get("first").getAsString());
        assertEquals("2", plan.get("claim").getAsString());
        assertEquals(form.images.get(0).getPath(), plan.getAsJsonArray("pictures").get(0).getAsString());

        MyPlanActivity mine = open(MyPlanActivity.class, (Bundle) null);
        // My plans lists three plans, including the new one, tagged 审核中.
        TestServer.waitFor(() -> mine.plans.size() == 3);
        TestServer.idle(100);
        assertNotNull(withText(laidOut(mine.recyclerView), "审核中"));
        assertNotNull(withText(mine.recyclerView, "年度审计"));
        // Under review, the agency market does not offer it.
        ClaimToReleaseActivity market = open(ClaimToReleaseActivity.class, (Bundle) null);
        // The market still offers only its one plan, so the new plan is not offered while it is
        // under review.
        TestServer.waitFor(() -> market.plans.size() == 1);
    }

    @Test
    public void approvedPlanPausesAndRestartsRejectedOneIsEditedBackToReview() {
        // A deep copy of seeded plan "2" keeps the seeded row unchanged. The copy is given id 900,
        // status "3", service_status "1", one picture and a tx_id, and is registered among
        // provider 1's plans.
        JsonObject plan = server.find("plans", "id", "2").deepCopy();
        plan.addProperty("id", "900");
        plan.addProperty("status", "3");
        plan.addProperty("service_status", "1");
        plan.add("pictures", new com.google.gson.JsonArray());
        plan.getAsJsonArray("pictures").add("seed/plan900.png");
        plan.addProperty("tx_id", "0xplan900");
        server.table("plans").add(plan);
        ProviderRoutes.addMyPlan(server, "1", "900");
        Bundle extras = new Bundle();
        extras.putBoolean("isMy", true);
        extras.putString("id", "900");

        MyPlanDetailsActivity details = open(MyPlanDetailsActivity.class, extras);
        TestServer.waitFor(() -> details.plan != null);
        // service_status "1" shows as 暂停接单.
        assertEquals("暂停接单", text(details, R.id.tv_status));
        // A plan recorded on the chain offers its code from the title bar.
        assertEquals("链上订单", text(details, R.id.im_txt_right));
        // Tapping the title bar's right text opens a QrCodeDialog. It is dismissed so that later
        // dialog() calls return the newer dialogs.
        click(details, R.id.im_txt_right);
        assertEquals(QrCodeDialog.class, dialog().getClass());
        dialog().dismiss();
        // Each tap of tv_btn toggles taking orders. The first tap sets service_status to "2" and
        // the status 正在接单, while the button reads 暂停接单. The second tap switches back.
        click(details, R.id.tv_btn);
        TestServer.waitFor(() -> "正在接单".equals(text(details, R.id.tv_status)));
        assertEquals("暂停接单", text(details, R.id.tv_btn));
        assertEquals("2", plan.get("service_status").getAsString());
        click(details, R.id.tv_btn);
        TestServer.waitFor(() -> "暂停接单".equals(text(details, R.id.tv_status)));
        // plan is the live server row, so these checks read the server's state directly.
        assertEquals("1", ProviderRoutes.myPlan(server, "1", "900").get("status").getAsString());

        // The reviewer refuses it: the reason shows, and the plan goes back to review re-edited.
        plan.addProperty("status", "2");
        plan.addProperty("refuse_reason", "图片不清晰");
        MyPlanDetailsActivity refused = open(MyPlanDetailsActivity.class, extras);
        TestServer.waitFor(() -> "审核未通过".equals(text(refused, R.id.tv_status)));
        // Tapping the refused status opens a sheet that shows refuse_reason.
        click(refused, R.id.tv_status);
        Dialog sheet = dialog();
        assertNotNull(withText(sheet.getWindow().getDecorView(), "图片不清晰"));
        sheet.dismiss();
        // For a refused plan, tv_btn opens the release form prefilled with the plan's title and
        // titled 重新发布. Saving writes the new title and sets the status back to "1".
        click(refused, R.id.tv_btn);
        OriginalReleaseActivity edit = next(refused, OriginalReleaseActivity.class);
        TestServer.waitFor(() -> "小程序开发".equals(text(edit, R.id.et_plan_name)));
        assertEquals("重新发布", edit.myToolBar.titleText.getText().toString());
        type(edit, R.id.et_plan_name, "小程序开发（含后台）");
        click(edit, R.id.tv_btn);
        TestServer.waitFor(edit::isFinishing);
        assertEquals("小程序开发（含后台）", plan.get("title").getAsString());
        assertEquals("1", plan.get("status").getAsString());
    }

    @Test
    public void aValueIsRaisedToATwoDigitMinimumOnlyOnceItHasTwoDigits() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // In this setup, "1" and "15" stay as typed, while "05", which has two digits and is below
        // 10, is raised to 10. A single digit is left alone, so the value can still be typed.
        field.addTextChangedListener(new NumberRangeWatcher(field, 500, 10, value -> { }));
        field.setText("1");
        assertEquals("1", field.getText().toString());
        field.setText("15");
        assertEquals("15", field.getText().toString());
        field.setText("05");
        assertEquals("10", field.getText().toString());
    }
}
