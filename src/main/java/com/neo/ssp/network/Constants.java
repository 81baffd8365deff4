/*
 * Holds the server base address and the relative endpoint paths the app's requests use, grouped by
 * feature (user, orders, ordering flow, Q&A, programmes, providers, wallet, likes), plus an enum
 * of request-type tags. A single shared instance is handed out lazily by getInstance, and every
 * path is a public, non-final instance field on that instance. A change made to a field through
 * getInstance is therefore seen by every later caller. Some paths sit under a v2/ segment and
 * others do not, so each value has to be used exactly as written.
 */
package com.neo.ssp.network;

public class Constants {

    /**
     * Volatile so that a thread which sees a non-null reference also sees the fully constructed
     * object; the double-checked locking in getInstance depends on this.
     */
    public static volatile Constants mInstance = null;

    /**
     * Lazily creates the shared instance. The outer null check skips locking once the instance
     * exists. The inner check, made under the class lock, stops two threads that both saw null
     * from each creating an instance. The implicit public constructor still allows new
     * Constants(), which gives a separate copy holding the default values.
     */
    public static Constants getInstance() {
        if (null == mInstance) {
            synchronized(Constants.class) {
                if (null == mInstance) {
                    mInstance = new Constants();
                }
            }
        }
        return mInstance;
    }

    /**
     * 服务器域名地址
     */
    public String baseUrl = "https://api.service.example/user/";

    /**
     * Each path is relative with no leading slash; baseUrl holds the server address they are meant
     * to be resolved against.
     */
    public String sendSmsVerificationCodeUrl = "user/send-sms-verification-code";

    public String registerUrl = "user/register";

    public String loginUrl = "user/login";

    public String verifyCodeLoginUrl = "user/verify-code-login";

    public String phoneRedirectLoginUrl = "user/phone-redirect-login";

    public String forgetPasswordUrl = "user/forget-password";

    public String userInfoUrl = "user/info";

    public String resetPasswordUrl = "user/reset-password";

    public String editInfoUrl = "user/edit-info";

    public String idByTelUrl = "user/id-by-tel";

    public String receiptAccountInfoUrl = "user/receipt-account-info";

    public String receiptAccountUrl = "user/receipt-account";

    public String cancellationUrl = "user/cancellation";

    public String complainUrl = "user/complain";

    public String aliyunStsUrl = "tool/aliyun-sts";

    public String noticeListUrl = "notice/list";

    public String systemConfigUrl = "system/system";

    public String billRefreshUrl = "bill/refresh";

    public String billListUrl = "bill/list";

    // 订单列表和订单详情
    public String orderStatisticsUrl = "v2/order/statistics";

    public String orderListUrl = "v2/order/list";

    public String orderDetailUrl = "v2/order/detail";

    /**
     * The apply- requests use unversioned paths, but their matching handel- paths use v2/, so each
     * half of a pair must keep its own prefix.
     */
    public String applyCompleteTimeUrl = "order/apply-complete-time";

    public String applyRefundUrl = "order/apply-refund";

    public String handelCompleteTimeUrl = "v2/order/handel-complete-time";

    public String handelApplyRefundUrl = "v2/order/handel-apply-refund";

    public String appealUrl = "v2/order/appeal";

    // 下单流程
    public String orderUrl = "v2/order/order";

    public String startOrderUrl = "order/start";

    public String cancelOrderUrl = "v2/order/cancel";

    public String payOrderUrl = "v2/order/pay";

    public String invoiceOrderUrl = "v2/order/invoice";

    public String handelInvoiceUrl = "v2/order/handel-invoice";

    // 问答
    public String qaListUrl = "v2/qa/list";

    public String callbackSubmitUrl = "v2/callback/submit";

    // 方案
    public String programmeCategoryListUrl = "v2/programme-category/list";

    public String programmeListUrl = "programme/list";

    public String publishProgrammeUrl = "v2/programme/publish";

    public String programmeProvidersUrl = "v2/programme/providers";

    public String myProgrammesUrl = "v2/programme/mine";

    public String programmeDetailUrl = "programme/detail";

    public String editServiceStatusUrl = "v2/programme/edit-service-status";

    public String claimProgrammeUrl = "programme/claim";

    // 服务商
    public String applyProviderUrl = "provider/apply";

    public String providerInfoUrl = "v2/provider/info";

    public String addStaffUrl = "v2/provider/add-staff";

    public String deleteStaffUrl = "v2/provider/del-staff";

    public String providerTeamUrl = "v2/provider/team";

    public String verifyInfoUrl = "v2/provider/verify-info";

    public String ocrUrl = "v2/provider/ocr";

    public String verifyProviderUrl = "v2/provider/verify";

    public String payVerifyUrl = "v2/provider/pay-verify";


    // 钱包
    public String walletInfoUrl = "v2/wallet/info";

    public String withdrawUrl = "wallet/withdraw";

    public String withdrawListUrl = "wallet/withdraw-list";

    //点赞
    public String likeInfoUrl = "like/info";

    public String likeUrl = "like/like";
    /**
     * 请求网络类型
     */
    public enum HTTPSTATUS {

        /**
         * 请求网络类型
         */
        FIRSTGETHTTP,SECENDGETHTTP,THRIDAYGETHTTP,FOURTHGETHTTP,FIVEGETHTTP,SIXGETHTTP,SEVENGETHTTP,EIGHTHGETHTTP,NINTHGETHTTP,TENTHGETHTTP,ELEVENTHGETHTTP,EDITGHTGETHTTP,TWELFTHGETHTTP,FILEGETHTTP,SMSGETHTTP,SEARCHUSERGETHTTP,PLAYGETHTTP,NOTICEGETHTTP,FILEOCRHTTP,PROVIDERFIRST
    }

}
