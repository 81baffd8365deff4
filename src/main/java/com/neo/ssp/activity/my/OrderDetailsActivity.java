/*
 * Shows one order, loaded by the id passed in the intent, and turns its server status, payment
 * steps, refund and invoice data into labels, a countdown and up to two action buttons. initView
 * starts the load, and the presenter reports back through onSuccess or onFailure, tagged with an
 * HTTPSTATUS value. A FIRSTGETHTTP success redraws the whole screen; every other success type
 * shows a toast and loads the order again. A button tap is matched by its current text and leads
 * to a shared confirm sheet, an edit dialog or another screen, and each of these ends in a
 * presenter request or a reload. The same class also runs the chat path (fetch user info, add the
 * contact or open the chat) and the permission flows for calling and for saving a bitmap.
 */
package com.neo.ssp.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.neo.ssp.R;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;
import com.neo.ssp.mvp.model.OrderDetailsBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyToolBar;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.Padding;
import com.qw.curtain.lib.shape.RoundShape;

import common.util.AppUtils2;
import app.my.listener.OrderContactCallback;
import app.chat.ChatManager;
import app.chat.common.livedata.ContactEventViewModel;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.dialog.EditValueDialog;
import app.ui.dialog.QrCodeDialog;
import app.callback.BitmapCallback;
import app.callback.EditValueCallback;
import app.bean.OrderStatusChanged;
import app.network.presenter.BasePresenter;
import app.network.presenter.HomeRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.ui.util.BaseViewModel;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.image.GlideImageLoader;
import app.guide.curtain.GuideDismisser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements ResultCallback, EditValueCallback, BitmapCallback {
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.my_toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;//订单状态
    @BindView(R.id.tv_money)
    TextView tvMoney;//支付金额
    @BindView(R.id.tv_refund)
    TextView tvRefund;//退款金额
    @BindView(R.id.tv_money_data)
    TextView tvMoneyData;//具体支付金额
    @BindView(R.id.layout_balance_payment)
    LinearLayout layoutBalancePayment;
    @BindView(R.id.tv_balance_payment)
    TextView tvBalancePayment;//尾款金额

    /**
     * Serves two purposes: a live countdown while the shifted status is 1, and a fixed refund
     * notice while it is 2.
     */
    @BindView(R.id.tv_countdown)
    Chronometer tvCountdown;//倒计时
    @BindView(R.id.iv_pic)
    ImageView ivPic;//icon
    @BindView(R.id.tv_name)
    TextView tvName;//name
    @BindView(R.id.tv_plan_money)
    TextView tvPlanMoney;//方案价格
    @BindView(R.id.tv_service)
    TextView tvService;//服务商标题
    @BindView(R.id.tv_service_data)
    TextView tvServiceData;//服务商内容
    @BindView(R.id.tv_time)
    TextView tvTime;//创建时间
    @BindView(R.id.tv_number)
    TextView tvNumber;//订单编号
    @BindView(R.id.tv_cycle)
    TextView tvCycle;//工作周期间隔

    @BindView(R.id.layout_complete_time)
    LinearLayout layoutCompleteTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;//完成时间
    @BindView(R.id.layout_cancel_time)
    LinearLayout layoutCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;//取消时间

    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.tv_left)
    TextView tvLeft;//button_left
    @BindView(R.id.tv_right)
    TextView tvRight;//button_right

    /**
     * Set in startChatWithUser from the fetched user info and read by openChatWithContact, so it
     * must be set before that method runs.
     */
    public EaseUser contactUser;
    private int orderType;//0标识为消费者订单  1标识为服务商订单
    /**
     * Indexed by the shifted status (server status minus 2); onSuccess range-checks the index
     * before reading.
     */
    private String[] statusNames;
    /**
     * Parallel to statusNames and read with the same index; recycled in onDestroy.
     */
    private TypedArray statusIcons;
    private String orderId;
    /**
     * Null until the first FIRSTGETHTTP success, which is why most click branches return early
     * while it is null.
     */
    private OrderDetailsBean orderDetails;
    /**
     * Built once and reused for every confirmation. Each branch that shows it first sets new
     * cancel and confirm listeners, so the confirm action is always the one set by the most recent
     * show.
     */
    private ActionSheetBuilder confirmDialog;
    /**
     * Keeps the bitmap while the storage permission request (code 101) is pending, so
     * onPermissionResult can save it afterwards.
     */
    private Bitmap pendingBitmap;
    private QrCodeDialog txDialog;
    private EditValueDialog applyDialog;
    private BaseViewModel viewModel;
    /**
     * Keeps the number while the call permission request (code 105) is pending, so
     * onPermissionResult can dial it afterwards.
     */
    private String phone;
    private ContactEventViewModel contactViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If OrderType is missing from the extras, Bundle.getInt returns 0, so the screen falls
        // back to the consumer view.
        orderId = getIntentExtras().getString("id");
        orderType = getIntentExtras().getInt("OrderType");
        statusNames = getResources().getStringArray(R.array.order_status_titles);
        statusIcons = getResources().obtainTypedArray(R.array.order_status_icons);
        contactViewModel = ContactEventViewModel.Channels.instance;
        // The view model is scoped to this activity, and its resultLiveData is observed below with
        // this activity as lifecycle owner, so delivery stops once the screen is destroyed.
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);


        viewModel.resultLiveData.observe(this,
                booleanResource ->
                {
                    handleResource(booleanResource, new OrderContactCallback(this));
                });

        // The loading indicator stays up until the FIRSTGETHTTP branch of onSuccess or onFailure
        // hides it.
        showLoading();
        reloadOrderDetails();
    }


    private void reloadOrderDetails() {
        // Only the order id is sent. The response comes back to onSuccess as FIRSTGETHTTP, and
        // that branch redraws the entire screen.
        Map map = AppUtils2.newParams();
        map.put("id", orderId);
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().orderDetailUrl, map), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    /**
     * 周期修改(type 0)或处理退款金额(type 1)的提交
     */
    public void submitApply(String value, int type) {
        // onSuccess does not hide loading for THRIDAYGETHTTP or SIXGETHTTP. It calls
        // reloadOrderDetails, so the indicator stays up until the reload succeeds or any request
        // type fails.
        showLoading();
        Map map = AppUtils2.newParams();
        if (type == 0) {
            map.put("id", orderId);
            // Type 0 sends the order id along with the entered cycle value, parsed by
            // AppUtils2.parseValue.
            map.put("cycle", AppUtils2.parseValue(value));
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().applyCompleteTimeUrl, map), Constants.HTTPSTATUS.THRIDAYGETHTTP);
        } else {
            // Type 1 needs a non-empty refund_apply list, because it sends the id of the first
            // refund application rather than the order id.
            map.put("id", orderDetails.getRefund_apply().get(0).getId());
            map.put("amount", AppUtils2.parseValue(value));
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().handelApplyRefundUrl, map), Constants.HTTPSTATUS.SIXGETHTTP);
        }
    }

    /**
     * Tick listener for the countdown. The base holds the wall-clock completion time set in
     * onSuccess, so base minus System.currentTimeMillis() is the time left. The text set here
     * replaces the chronometer's own text on every tick.
     */
    private void updateCountdown(Chronometer chronometer) {
        tvCountdown.setText("倒计时: " + countdownTime(chronometer.getBase() - System.currentTimeMillis()));
    }

    private String countdownTime(long time) {
        // Splits a millisecond span into days, hours, minutes and seconds. For example, 90061000
        // gives day 1, hourRest 3661000, hour 1, minuteRest 61000, minute 1 and second 1, which
        // formats as "1天01时01分01秒".
        int day = (int) (time / 86400000L);
        long hourRest = time - 86400000L * day;
        int hour = (int) hourRest / 3600000;
        long minuteRest = hourRest - 3600000 * hour;
        int minute = (int) minuteRest / 60000;
        int second = (int) (minuteRest - 60000 * minute) / 1000;
        // The day part is omitted when it is zero. Hours, minutes and seconds are zero-padded to
        // two digits only when they are non-negative.
        String dayText = day <= 0 ? "" : day + "天";
        String hourText = hour < 10 ? "0" + hour : hour + "";
        String minuteText = minute < 10 ? "0" + minute : minute + "";
        String secondText = second < 10 ? "0" + second : "" + second;
        // A past deadline yields a negative part. For example, -5000 gives hour 0, minute 0 and
        // second -5, and padding turns that into "0-5". The "-" in the text is what triggers the
        // zero display below.
        String text = dayText + hourText + "时" + minuteText + "分" + secondText + "秒";
        // 已超时则显示为零
        return text.contains("-") ? "00时00分00秒" : text;
    }

    @OnClick({R.id.tv_phone, R.id.tv_chat, R.id.tv_left, R.id.tv_right, R.id.layout_programme, R.id.im_txt_right})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Both action buttons then branch again on their
        // current text.
        switch (view.getId()) {
            case R.id.tv_left:
                if (orderDetails == null)
                    return;
                // The action is picked by the button's current label. Every label set in
                // onSuccess must match these strings exactly, or the tap does nothing.
                if (tvLeft.getText().toString().equals("处理退款")) {
                    // One EditValueDialog is created lazily and shared by the refund amount and
                    // cycle change flows. Its mode is set before every show.
                    if (applyDialog == null) {
                        applyDialog = new EditValueDialog(this, this);
                    }
                    // Mode 1 is set for handling a refund amount, the same number submitApply uses
                    // to choose the refund request.
                    applyDialog.setMode(1);
                    applyDialog.show();
                } else if (tvLeft.getText().toString().equals("发起退款")) {
                    // For this button, the sheet's confirm runs confirmRefund. That method picks a
                    // cancel or a refund request from the raw server status.
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }

                    ActionSheetBuilder dialog = confirmDialog;
                    dialog.firstOption.setText("是否确认发起退款?");
                    dialog.cancelLayout.setOnClickListener(this::dismissRefundRequestDialog);
                    dialog.confirmLayout.setOnClickListener(this::confirmRefund);
                    confirmDialog.dialog.show();
                }
                break;

            case R.id.tv_right:
                if (orderDetails == null)
                    return;
                if (tvRight.getText().toString().equals("发起周期修改")) {
                    // Only one cycle change request may be pending. If complete_time_apply already
                    // has an entry, the user is told to wait and no dialog opens.
                    if (orderDetails.getComplete_time_apply() != null && orderDetails.getComplete_time_apply().size() > 0) {
                        ToastUtils.showToast("已发起周期修改,请等待商户处理");
                        return;
                    }
                    if (applyDialog == null) {
                        applyDialog = new EditValueDialog(this, this);
                    }
                    // Mode 0 is the cycle change input, the same number submitApply uses to send
                    // the cycle request.
                    applyDialog.setMode(0);
                    applyDialog.show();
                } else if (tvRight.getText().toString().equals("开始工作")) {
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }
                    ActionSheetBuilder dialog = confirmDialog;
                    dialog.firstOption.setText("是否确认开始工作?");
                    dialog.cancelLayout.setOnClickListener(this::dismissStartWorkDialog);
                    dialog.confirmLayout.setOnClickListener(this::confirmStartWork);
                    confirmDialog.dialog.show();
                } else if (tvRight.getText().toString().equals("修改周期")) {//商家修改工作周期
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }

                    ActionSheetBuilder dialog = confirmDialog;
                    // The proposed cycle is the first element of dayDiff between the first pending
                    // request's completed_at and the order's started_at, both in seconds. This
                    // label is only set when complete_time_apply is non-empty, so get(0) has an
                    // entry.
                    dialog.firstOption.setText("是否同意周期修改?\n新周期" + ToastUtils.dayDiff(ToastUtils.parseTime(orderDetails.getComplete_time_apply().get(0).getCompleted_at()) / 1000, ToastUtils.parseTime(orderDetails.getStarted_at()) / 1000).get(0) + "天");
                    dialog.cancelLayout.setOnClickListener(this::dismissCycleDialog);
                    dialog.confirmLayout.setOnClickListener(this::confirmCycleChange);
                    confirmDialog.dialog.show();
                } else if (tvRight.getText().toString().equals("发起退款")) {
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }

                    ActionSheetBuilder dialog = confirmDialog;
                    dialog.firstOption.setText("是否确认发起退款?");
                    dialog.cancelLayout.setOnClickListener(this::dismissRefundDialog);
                    // For this button, confirm sends applyRefund directly with the order id,
                    // without the status check that the left button's confirmRefund makes.
                    dialog.confirmLayout.setOnClickListener(this::confirmRefundRequest);
                    confirmDialog.dialog.show();
                } else if (tvRight.getText().toString().equals("付尾款")) {
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }

                    ActionSheetBuilder dialog = confirmDialog;
                    dialog.firstOption.setText("是否确认支付尾款?");
                    dialog.cancelLayout.setOnClickListener(this::dismissTailPaymentDialog);
                    dialog.confirmLayout.setOnClickListener(this::goToPayTail);
                    confirmDialog.dialog.show();
                } else if (tvRight.getText().toString().equals("申请开票")) {
                    // The invoice screen opens with type 1, 2 or 3 depending on the label. Request
                    // code 1011 makes onActivityResult reload the order when the screen returns
                    // RESULT_OK.
                    AppUtils2.startForResult(this, InvoiceActivity.class, buildInvoiceBundle(1), 1011);
                } else if (tvRight.getText().toString().equals("去开票")) {
                    AppUtils2.startForResult(this, InvoiceActivity.class, buildInvoiceBundle(2), 1011);
                } else if (tvRight.getText().toString().equals("查看发票") || tvRight.getText().toString().equals("发票申请中")) {
                    AppUtils2.startForResult(this, InvoiceActivity.class, buildInvoiceBundle(3), 1011);
                } else if (tvRight.getText().toString().equals("发起仲裁")) {
                    if (confirmDialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(this);
                        builder.build();
                        confirmDialog = builder;
                    }

                    ActionSheetBuilder dialog = confirmDialog;
                    dialog.firstOption.setText("是否确认发起仲裁?");
                    dialog.cancelLayout.setOnClickListener(this::dismissArbitrationDialog);
                    dialog.confirmLayout.setOnClickListener(this::confirmArbitration);
                    confirmDialog.dialog.show();
                }
                break;

            case R.id.layout_programme:
                if (orderDetails == null || orderDetails.getProgramme() == null) {
                    return;
                }
                Intent intent = new Intent(this, PlanDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderDetails.getProgramme());
                intent.putExtras(bundle);
                // ivPic is paired with the name "detail:header:image" for the shared element
                // transition into the plan screen.
                Pair<View, String> pair = new Pair<>(ivPic, "detail:header:image");
                ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair).toBundle());
                break;
            case R.id.im_txt_right:
                if (txDialog == null) {
                    txDialog = new QrCodeDialog(this, this);
                }
                // The order's tx_id is shown as a QR code. The toolbar's right item that leads
                // here is made visible only when tx_id is non-empty.
                txDialog.showQrCode(orderDetails.getTx_id(), "");
                txDialog.show();
                break;

            case R.id.tv_phone:
                if (orderDetails == null) {
                    return;
                }
                // A consumer calls the provider's number, and a provider calls the customer's
                // number.
                if (orderType == 0) {
                    phone = orderDetails.getProvider().getTel();
                } else {
                    phone = orderDetails.getUser().getTel();
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号码为空");
                    return;
                }

                // With the permission already granted, the call is placed at once. Otherwise
                // request 105 is made, and the call continues in onPermissionResult using the
                // stored phone field.
                if (checkPermissions(Manifest.permission.CALL_PHONE))
                    AppUtils2.callPhone(this, phone);
                else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 105);
                break;
            case R.id.tv_chat:
                if (orderDetails == null) {
                    return;
                }

                // The app login is checked before the chat client login. If chat is not logged in,
                // only a toast is shown.
                if (!UserSession.checkLogin(this)) {
                    return;
                }
                if (ChatManager.getInstance().isLoggedIn()) {
                    // Loading is hidden by startChatWithUser on its failure paths, or by
                    // openChatWithContact when the chat opens.
                    showLoading();
                    if (orderType == 0) {
                        // The chat account is "user" plus an id: the provider's user_id for
                        // consumer orders, and the user's id for provider orders.
                        startChatWithUser("user" + orderDetails.getProvider().getUser_id());
                    } else {
                        startChatWithUser("user" + orderDetails.getUser().getId());
                    }
                } else {
                    ToastUtils.showToast("聊天登录异常,请重新登录");
                }
                break;


        }
    }

    /**
     * Fetches the peer's user info from the chat server, then either opens a chat directly when
     * the peer is already a local contact, or first asks the view model to add them. All UI work
     * in the callbacks is posted with runOnUiThread.
     */
    public void startChatWithUser(String account) {
        if (ChatManager.getInstance().isCurrentUser(account)) {
            account = EMClient.getInstance().getCurrentUser();
        }
        String[] accounts = {account};
        // A final copy is needed because the account variable may be reassigned above, and the
        // callback reads it later.
        String finalAccount = account;
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(accounts, new EMValueCallBack() {
            @Override
            public void onSuccess(Object data) {

                Map<String, EMUserInfo> map = (Map<String, EMUserInfo>) data;
                runOnUiThread(() ->
                {
                    try {

                        // An empty or null result only hides loading, with no message.
                        if (map != null && map.size() != 0) {
                            // toEaseUser is given the entry for the requested account. A null
                            // result ends the flow with a failure toast.
                            contactUser = ChatManager.getInstance().toEaseUser(map.get(finalAccount));
                            if (contactUser == null) {
                                hideLoading();
                                ToastUtils.showToast("开启聊天失败");
                                return;
                            }
                            // A contact value of 1 is treated as the peer having blocked this
                            // user, and the chat is not opened.
                            if (contactUser.getContact() == 1) {//在黑名单中
                                hideLoading();
                                ToastUtils.showToast("对方已将你拉入黑名单");
                                return;
                            }

                            // Known contacts go straight to the chat. Unknown ones get a contact
                            // request carrying the apply_content string, and no chat is opened
                            // here.
                            if (ChatManager.getInstance().getModel().isContact(contactUser.getUsername())) {//本地联系人数据已经存在
                                OrderDetailsActivity.this.openChatWithContact();
                            } else {//先添加联系人
                                viewModel.addContact(contactUser.getUsername(), getResources().getString(R.string.apply_content));
                            }

                        } else {
                            hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("初始化聊天失败");
                    }
                });

            }

            @Override
            public void onError(int error, String errorMsg) {
                runOnUiThread(() ->
                {
                    OrderDetailsActivity.this.hideLoading();
                    ToastUtils.showToast("创建会话失败");
                });
            }
        });
    }

    /**
     * Writes contactUser into the chat model's contact list and posts a "contact_update" event
     * carrying the username, so observers of that channel can refresh. It then hides loading and
     * starts the chat with that username and type 1.
     */
    public void openChatWithContact() {
        ArrayList userArray = new ArrayList<EaseUser>();
        userArray.add(contactUser);
        ChatManager.getInstance().model.updateContactList(userArray);
        EaseEvent event = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
        event.message = contactUser.getUsername();

        contactViewModel.channel("contact_update").postValue(event);
        OrderDetailsActivity.this.hideLoading();
        ChatActivity.actionStart(this, contactUser.getUsername(), 1);
    }

    private void dismissStartWorkDialog(View v) {
        confirmDialog.dialog.dismiss();
    }


    private void confirmStartWork(View v) {
        confirmDialog.dialog.dismiss();
        showLoading();
        Map map = AppUtils2.newParams();
        // The start request uses the order id. Its success is expected back in onSuccess, where
        // the start-success toast and reload follow.
        map.put("id", orderId);
        ((HomeRequest) presenter).startOrder(map);
    }

    private void dismissCycleDialog(View v) {
        confirmDialog.dialog.dismiss();
    }

    private void confirmCycleChange(View v) {
        confirmDialog.dialog.dismiss();
        showLoading();
        Map map = AppUtils2.newParams();
        // Approval sends the id of the first pending cycle change request, not the order id.
        map.put("id", orderDetails.getComplete_time_apply().get(0).getId());
        ((HomeRequest) presenter).handleCompleteTime(map);
    }

    private void dismissRefundDialog(View v) {
        confirmDialog.dialog.dismiss();
    }


    private void confirmArbitration(View v) {
        confirmDialog.dialog.dismiss();
        showLoading();
        Map map = AppUtils2.newParams();
        // Arbitration is requested with the order id alone.
        map.put("id", orderId);
        ((HomeRequest) presenter).appealOrder(map);
    }

    private void dismissTailPaymentDialog(View v) {
        confirmDialog.dialog.dismiss();
    }

    /**
     * No loading is shown because payment happens on PayOrderActivity. Request code 1010 makes
     * onActivityResult reload the order on RESULT_OK.
     */
    private void goToPayTail(View v) {
        confirmDialog.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderDetails.getProgramme());
        // payType 3 is passed with the plan, the provider company and the order id.
        bundle.putInt("payType", 3);
        bundle.putString("serviceName", orderDetails.getProvider().getCompany());
        bundle.putString("orderId", orderDetails.getId());
        AppUtils2.startForResult(this, PayOrderActivity.class, bundle, 1010);
    }

    private void dismissRefundRequestDialog(View v) {
        confirmDialog.dialog.dismiss();
    }

    private void confirmRefundRequest(View v) {
        confirmDialog.dialog.dismiss();
        showLoading();
        Map map = AppUtils2.newParams();
        map.put("id", orderId);
        ((HomeRequest) presenter).applyRefund(map);
    }

    private void dismissArbitrationDialog(View v) {
        confirmDialog.dialog.dismiss();
    }

    /**
     * Uses the raw server status, not the shifted one. Raw 2 (shifted 0, before work starts)
     * cancels the order, and raw 3 (shifted 1, work in progress) applies for a refund. The left
     * refund button is only labelled in those two states.
     */
    void confirmRefund(View v) {
        confirmDialog.dialog.dismiss();
        showLoading();
        Map map = AppUtils2.newParams();
        map.put("id", orderId);
        if (orderDetails.getStatus() == 2) {
            ((HomeRequest) presenter).cancelOrder(map);
        } else if (orderDetails.getStatus() == 3) {
            ((HomeRequest) presenter).applyRefund(map);
        }
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS type, Object
            object) {
        // Every branch after FIRSTGETHTTP reloads the details so the buttons match the new state.
        switch (type) {
            case FIRSTGETHTTP:
                hideLoading();
                // The raw response is converted to OrderDetailsBean, and everything below reads
                // from this new object.
                orderDetails = AppUtils2.toBean(data, OrderDetailsBean.class);
                if (!TextUtils.isEmpty(orderDetails.getTx_id())) {
                    myToolBar.setTxtRightVisibility(View.VISIBLE);
                    myToolBar.setRightTxtImg(R.mipmap.icon_xg);
                    myToolBar.setTxtRightText("链上订单");
                } else {
                    myToolBar.setTxtRightVisibility(View.GONE);
                }

                // Shifts the server status so it can index order_status_titles and
                // order_status_icons; server status 2 becomes 0. Every later check on status uses
                // this shifted value. confirmRefund and the OrderStatusChanged post use the raw server
                // value instead.
                int status = orderDetails.getStatus() - 2;
                if (status == 0) {//引导蒙版
                    // The guide overlay appears only while the "order_curtain" preference is true,
                    // which is the default when it has never been stored.
                    Boolean isOrderCurtain = (Boolean) PrefStore.getInstance(0).get("order_curtain", Boolean.TRUE);
                    if (isOrderCurtain) {
                        GuideDismisser guide = new GuideDismisser(OrderDetailsActivity.this);
                        Curtain curtain = new Curtain(guide.activity);
                        // Both the phone and contact icons are cut out of the overlay. Touches
                        // outside are intercepted and the back key does not close it, so tv_got_it
                        // is the way out through guide.dismissGuide.
                        curtain.with(guide.activity.findViewById(R.id.iv_btn_tel));
                        curtain.with(guide.activity.findViewById(R.id.iv_contact));
                        curtain.withShape(guide.activity.findViewById(R.id.iv_btn_tel), new RoundShape(12.0F));
                        curtain.withShape(guide.activity.findViewById(R.id.iv_contact), new RoundShape(AppUtils2.getDimensionPixel(R.dimen.guide_corner)));
                        // Negative padding changes the size of the cut-out around the phone icon:
                        // 30 on the left and right, 20 on the top and bottom.
                        curtain.withPadding(guide.activity.findViewById(R.id.iv_btn_tel), Padding.only(-30, -20, -30, -20));
                        curtain.param.topLayoutRes = R.layout.view_order_guide;
                        curtain.setInterceptTouchEvent(true);
                        curtain.param.cancelBackPressed = false;
                        curtain.addOnTopViewClickListener(R.id.tv_got_it, guide::dismissGuide);
                        curtain.show();
                    }
                }

                // With one payment step, the full price is shown as paid and the balance row is
                // hidden. With more steps, the first step is shown as the prepayment, and the
                // second counts as paid only when paid_step equals pay_steps. For example, 2 steps
                // with paid_step 1 shows the balance as unpaid in green.
                if (orderDetails.getPay_steps() == 1) {
                    tvMoney.setText("支付金额");
                    tvMoneyData.setText("¥ " + AppUtils2.formatPrice(orderDetails.getPrice()) + "(已支付)");
                    layoutBalancePayment.setVisibility(View.GONE);
                } else if (orderDetails.getPay_steps() > 1) {
                    boolean isPayComplete = orderDetails.getPaid_step() == orderDetails.getPay_steps();
                    tvMoney.setText("预付款");
                    tvMoneyData.setText("¥ " + AppUtils2.formatPrice(orderDetails.getEach_pay_step_price().getFirst()) + "(已支付)");
                    layoutBalancePayment.setVisibility(View.VISIBLE);

                    if (isPayComplete) {
                        tvBalancePayment.setText("¥ " + AppUtils2.formatPrice(orderDetails.getEach_pay_step_price().getSecond()) + "(已支付)");
                    } else {
                        tvBalancePayment.setText(Html.fromHtml("¥ " + AppUtils2.formatPrice(orderDetails.getEach_pay_step_price().getSecond()) + "<font color=#97CB3A>(未支付)</font>"));
                    }
                }
                //退款金额
                if (!TextUtils.isEmpty(orderDetails.getRefund()) && AppUtils2.isGreaterThan(orderDetails.getRefund(), "0")) {
                    layoutRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("¥ " + AppUtils2.formatPrice(orderDetails.getRefund()) + "(已退款)");
                } else {
                    layoutRefund.setVisibility(View.GONE);
                }

                String statusTitle;
                // A shifted status outside the titles array is shown as "其他", with the status icon
                // hidden.
                if (status >= statusNames.length || status < 0) {
                    statusTitle = "其他";
                    ivStatus.setVisibility(View.GONE);
                } else {
                    statusTitle = statusNames[status];
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(statusIcons.getResourceId(status, 0));
                }

                tvStatus.setText(statusTitle);

                // Parsed once here and used by both the countdown and the status 1 button choice
                // below.
                long completedAt = ToastUtils.parseTime(orderDetails.getCompleted_at());
                if (status == 1) {
                    // The chronometer is stopped before it gets a new listener and base, so a
                    // reload while counting starts again from the newly loaded completion time.
                    tvCountdown.stop();
                    tvCountdown.setVisibility(View.VISIBLE);
                    tvCountdown.setOnChronometerTickListener(this::updateCountdown);
                    tvCountdown.setBase(completedAt);
                    tvCountdown.start();
                } else if (status == 2) {
                    tvCountdown.setVisibility(View.VISIBLE);
                    // Status 2 shows a fixed notice in the countdown view and stops it, so no tick
                    // listener replaces the text.
                    tvCountdown.setText("商户若24小时未处理退款,用户可发起仲裁;");
                    tvCountdown.stop();
                } else {
                    tvCountdown.setVisibility(View.GONE);
                    tvCountdown.stop();
                }

                // Uses the first plan picture, so the plan must have at least one picture.
                GlideImageLoader.getInstance().load(this,
                        orderDetails.getProgramme().getPictures().get(0), ivPic, 4, RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.corner_10), 0, RoundedCornersTransformation.CornerType.ALL)));

                tvName.setText(orderDetails.getProgramme().getTitle());
                tvPlanMoney.setText("¥" + AppUtils2.formatPrice(orderDetails.getProgramme().getPrice()));
                if (orderType == 0) {//0标识为消费者订单  1标识为服务商订单
                    tvService.setText("服务商");
                    tvServiceData.setText(orderDetails.getProvider().getCompany());
                } else {
                    tvService.setText("客户昵称");
                    tvServiceData.setText(orderDetails.getUser().getNickname());
                }

                tvTime.setText(orderDetails.getCreated_at());
                tvNumber.setText(orderDetails.getNumber());

                if (TextUtils.isEmpty(orderDetails.getStarted_at())) {
                    // Before work starts, the cycle is the plan's cycle in working days. After
                    // work starts, it is the day difference between completed_at and started_at.
                    tvCycle.setText(orderDetails.getProgramme().getCycle() + "个工作日");//服务周期
                } else {
                    tvCycle.setText(ToastUtils.dayDiff(ToastUtils.parseTime(orderDetails.getCompleted_at()) / 1000, ToastUtils.parseTime(orderDetails.getStarted_at()) / 1000).get(0) + "个工作日");//服务周期
                }
                // The button bar starts hidden on every redraw. Only the state branches below show
                // it again, so states they don't cover end with no buttons.
                layoutBtn.setVisibility(View.GONE);
                // Completed orders show the completion time. Consumers get "申请开票" when there is no
                // invoice and "发票申请中" when the invoice status is 1. Providers see an invoice
                // button only once an invoice exists.
                if (status == 4) {//已完成
                    layoutCompleteTime.setVisibility(View.VISIBLE);
                    layoutCancelTime.setVisibility(View.GONE);
                    tvCompleteTime.setText(orderDetails.getCompleted_at());
                    if (orderType == 0) {//0标识为消费者订单
                        if (orderDetails.getInvoice() == null) {
                            layoutBtn.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("申请开票");
                        } else if (orderDetails.getInvoice().getStatus() == 1) {
                            layoutBtn.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("发票申请中");
                        }
                    } else {
                        if (orderDetails.getInvoice() != null) {
                            layoutBtn.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setVisibility(View.VISIBLE);
                            if (orderDetails.getInvoice().getStatus() == 1) {
                                tvRight.setText("去开票");
                            } else if (orderDetails.getInvoice().getStatus() == 2) {
                                tvRight.setText("查看发票");
                            }
                        }
                    }
                } else if (status == 5) {//已取消
                    layoutCancelTime.setVisibility(View.VISIBLE);
                    layoutCompleteTime.setVisibility(View.GONE);
                    // For cancelled orders, updated_at is shown as the cancel time.
                    tvCancelTime.setText(orderDetails.getUpdated_at());
                } else {
                    layoutCancelTime.setVisibility(View.GONE);
                    layoutCompleteTime.setVisibility(View.GONE);
                }

                if (status == 0 || status == 1) {
                    if (orderType == 0) {//消费者订单
                        layoutBtn.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.GONE);
                        tvRight.setVisibility(View.VISIBLE);

                        // Before work starts, a consumer gets a refund button on the left and a
                        // start work button on the right.
                        if (status == 0) {
                            tvLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText("发起退款");
                            tvRight.setText("开始工作");
                        } else {
                            // Once the completion time has passed, a multi-step order with the
                            // balance still unpaid offers a refund or paying the balance, and a
                            // fully paid one offers only a refund. A one-step order gets the
                            // refund label only when paid_step is 1. Before that time, the only
                            // action is requesting a cycle change.
                            if (System.currentTimeMillis() > completedAt) {//工作周期已过
                                if (orderDetails.getPay_steps() > 1) {
                                    if (orderDetails.getPaid_step() != orderDetails.getPay_steps()) {
                                        tvLeft.setVisibility(View.VISIBLE);
                                        tvRight.setVisibility(View.VISIBLE);
                                        tvLeft.setText("发起退款");
                                        tvRight.setText("付尾款");
                                    } else {
                                        tvLeft.setVisibility(View.GONE);
                                        tvRight.setVisibility(View.VISIBLE);
                                        tvRight.setText("发起退款");
                                    }
                                } else {
                                    if (orderDetails.getPaid_step() == 1) {
                                        tvRight.setText("发起退款");
                                    }
                                }
                            } else {//工作周期未到
                                tvRight.setText("发起周期修改");
                            }
                        }
                    } else {//服务商订单
                        // A provider sees an action only while a cycle change request is pending.
                        if (orderDetails.getComplete_time_apply() != null && orderDetails.getComplete_time_apply().size() > 0) {
                            //周期修改
                            layoutBtn.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("修改周期");
                        } else {
                            layoutBtn.setVisibility(View.GONE);
                        }
                    }
                } else if (status == 2) {//待审核(退款)

                    if (orderType == 0) {//0标识为消费者订单
                        if (orderDetails.getRefund_apply() != null && orderDetails.getRefund_apply().size() > 0) {
                            // The first refund application's time and the current time are both in
                            // seconds. When the day difference from dayDiff is at least 1, the
                            // consumer is offered arbitration. The provider always gets both the
                            // refund handling and arbitration buttons.
                            long appliedAt = ToastUtils.parseTime(orderDetails.getRefund_apply().get(0).getCreated_at()) / 1000;//退款申请时间
                            List<Integer> daysSinceApply = ToastUtils.dayDiff(System.currentTimeMillis() / 1000, appliedAt);
                            if ((daysSinceApply.get(0)) >= 1) {//退款申请超过一天可发起仲裁
                                layoutBtn.setVisibility(View.VISIBLE);
                                tvLeft.setVisibility(View.GONE);
                                tvRight.setVisibility(View.VISIBLE);
                                tvRight.setText("发起仲裁");
                            }
                        }
                    } else {
                        layoutBtn.setVisibility(View.VISIBLE);
                        tvLeft.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.VISIBLE);
                        tvLeft.setText("处理退款");
                        tvRight.setText("发起仲裁");
                    }
                }

                // After every successful load, the raw server status and order id are posted on
                // the default EventBus.
                EventBus.getDefault().post(new OrderStatusChanged(orderDetails.getStatus(), orderId));
                break;
            case SECENDGETHTTP:
                ToastUtils.showToast("方案成功开始!");
                reloadOrderDetails();
                break;
            case THRIDAYGETHTTP:
                ToastUtils.showToast("周期修改申请成功,等待商户确认!");
                reloadOrderDetails();
                break;
            case FOURTHGETHTTP:
                ToastUtils.showToast("已同意周期修改申请!");
                reloadOrderDetails();
                break;
            case FIVEGETHTTP:
                ToastUtils.showToast("退款申请成功,等待商户确认!");
                reloadOrderDetails();
                break;
            case SIXGETHTTP:
                ToastUtils.showToast("退款成功!");
                reloadOrderDetails();
                break;
            case SEVENGETHTTP:
                ToastUtils.showToast("仲裁申请成功,等待平台反馈!");
                reloadOrderDetails();
                break;
            case EIGHTHGETHTTP:
                ToastUtils.showToast("退款成功,订单已取消!");
                reloadOrderDetails();
                break;
        }
    }

    @NonNull
    private Bundle buildInvoiceBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", orderDetails.getInvoice());
        bundle.putString("price", orderDetails.getActual_price());
        bundle.putString("order_id", orderDetails.getId());
        return bundle;
    }


    @Override
    public void onResult(boolean result, String message) {
        runOnUiThread(() -> {
            hideLoading();
            if (result) {
                ToastUtils.showToast("保存图片成功,请前往相册查看");
            } else {
                ToastUtils.showToast("保存图片失败");
            }
        });
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS
            type, Object object) {
        // Each request type only hides loading on failure. No message is shown, and the screen
        // keeps its last drawn state.
        switch (type) {
            case FIRSTGETHTTP:
            case SECENDGETHTTP:
            case THRIDAYGETHTTP:
            case FOURTHGETHTTP:
            case FIVEGETHTTP:
            case SIXGETHTTP:
            case SEVENGETHTTP:
            case EIGHTHGETHTTP:
                hideLoading();
                break;
        }
    }


    @Override
    public void onBitmap(Bitmap bitmap) {
        // The bitmap is stored before the permission check, so the storage grant for request 101
        // can still save it.
        pendingBitmap = bitmap;
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showLoading();
            ToastUtils.saveBitmap(bitmap, OrderDetailsActivity.this);
        } else
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 101);

    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean allGranted) {
        // Request code 101 is the storage permission for saving pendingBitmap, and 105 is the call
        // permission for dialling the stored phone.
        switch (requestCode) {
            case 101:
                if (allGranted) {
                    showLoading();
                    ToastUtils.saveBitmap(pendingBitmap, this);
                } else
                    ToastUtils.showToast("保存图片失败,请获取存储权限");
                break;

            case 105:
                if (allGranted) {
                    AppUtils2.callPhone(this, phone);
                } else {
                    ToastUtils.showToast("拨打电话失败,请检查是否开启相关权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the pay screen (1010) or the invoice screen (1011) triggers
        // a reload. Any other result leaves the screen as it was.
        if (resultCode == RESULT_OK && (requestCode == 1010 || requestCode == 1011)) {
            showLoading();
            reloadOrderDetails();
        }
    }

    @Override
    public void onDestroy() {
        // The status icons are read until the screen goes.
        if (statusIcons != null) {
            // After recycle, statusIcons must not be read again, so nothing may redraw the status
            // after this point.
            statusIcons.recycle();
        }
        super.onDestroy();
    }
}
