package com.neo.ssp.network;

public class Constants {

    public static volatile Constants mInstance = null;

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
    public String BASEURL = "https://api.service.example/user/";

    public String SENDSMSVERIFICATIONCODEURL = "user/send-sms-verification-code";

    public String REGISTERURL = "user/register";

    public String LOGINURL = "user/login";

    public String VERIFYCODELOGINURL = "user/verify-code-login";

    public String PHONEREDIRECTLOGINURL = "user/phone-redirect-login";

    public String FORGETPASSWORDURL = "user/forget-password";

    public String USERINFOURL = "user/info";

    public String RESETPASSWORDURL = "user/reset-password";

    public String EDITINFOURL = "user/edit-info";

    public String IDBYTELURL = "user/id-by-tel";

    public String RECEIPTACCOUNTINFOURL = "user/receipt-account-info";

    public String RECEIPTACCOUNTURL = "user/receipt-account";

    public String CANCELLATIONURL = "user/cancellation";

    public String COMPLAINURL = "user/complain";

    public String ALIYUNSTSURL = "tool/aliyun-sts";

    public String NOTICELISTURL = "notice/list";

    public String SYSTEMCONFIGURL = "system/system";

    public String BILLREFRESHURL = "bill/refresh";

    public String BILLLISTURL = "bill/list";

    // 订单列表和订单详情
    public String ORDERSTATISTICSURL = "v2/order/statistics";

    public String ORDERLISTURL = "v2/order/list";

    public String ORDERDETAILURL = "v2/order/detail";

    public String APPLYCOMPLETETIMEURL = "order/apply-complete-time";

    public String APPLYREFUNDURL = "order/apply-refund";

    public String HANDELCOMPLETETIMEURL = "v2/order/handel-complete-time";

    public String HANDELAPPLYREFUNDURL = "v2/order/handel-apply-refund";

    public String APPEALURL = "v2/order/appeal";

    // 下单流程
    public String ORDERURL = "v2/order/order";

    public String STARTORDERURL = "order/start";

    public String CANCELORDERURL = "v2/order/cancel";

    public String PAYORDERURL = "v2/order/pay";

    public String INVOICEORDERURL = "v2/order/invoice";

    public String HANDELINVOICEURL = "v2/order/handel-invoice";

    // 问答
    public String QALISTURL = "v2/qa/list";

    public String CALLBACKSUBMITURL = "v2/callback/submit";

    // 方案
    public String PROGRAMMECATEGORYLISTURL = "v2/programme-category/list";

    public String PROGRAMMELISTURL = "programme/list";

    public String PUBLISHPROGRAMMEURL = "v2/programme/publish";

    public String PROGRAMMEPROVIDERSURL = "v2/programme/providers";

    public String MYPROGRAMMESURL = "v2/programme/mine";

    public String PROGRAMMEDETAILURL = "programme/detail";

    public String EDITSERVICESTATUSURL = "v2/programme/edit-service-status";

    public String CLAIMPROGRAMMEURL = "programme/claim";

    // 服务商
    public String APPLYPROVIDERURL = "provider/apply";

    public String PROVIDERINFOURL = "v2/provider/info";

    public String ADDSTAFFURL = "v2/provider/add-staff";

    public String DELETESTAFFURL = "v2/provider/del-staff";

    public String PROVIDERTEAMURL = "v2/provider/team";

    public String VERIFYINFOURL = "v2/provider/verify-info";

    public String OCRURL = "v2/provider/ocr";

    public String VERIFYPROVIDERURL = "v2/provider/verify";

    public String PAYVERIFYURL = "v2/provider/pay-verify";


    // 钱包
    public String WALLETINFOURL = "v2/wallet/info";

    public String WITHDRAWURL = "wallet/withdraw";

    public String WITHDRAWLISTURL = "wallet/withdraw-list";

    //点赞
    public String LIKEINFOURL = "like/info";

    public String LIKEURL = "like/like";
    /**
     * 请求网络类型
     */
    public enum HTTPSTATUS {

        /**
         * 请求网络类型
         */
        FIRSTGETHTTP,SECENDGETHTTP,THRIDAYGETHTTP,FOURTHGETHTTP,FIVEGETHTTP,SIXGETHTTP,SEVENGETHTTP,EIGHTHGETHTTP,NINTHGETHTTP,TENTHGETHTTP,ELEVENTHGETHTTP,EDITGHTGETHTTP,TWELFTHGETHTTP,FILEGETHTTP,SMSGETHTTP,SEARCHUSERGETHTTP,PLAYGETHTTP,NOTICEGETHTTP
    }

}
