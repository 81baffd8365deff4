/*
 * Part of the stand-in server (see StubServer): the verification, wallet and bill endpoints (verify info, OCR, verify, pay-verify, wallet, withdraw, receipt accounts, bill list).
 * Tables: "verifications" (one per user; status 1 fee unpaid, 2 in review, 3 refused, 4 verified),
 * "bills" (the money records the bill tabs list), "withdrawals" (status 1 in review, 2 refused,
 * 3 paid out) and "receipt_accounts" (one per user: bank card and Alipay account). A user's
 * "balance" and "frozen" are fields of the users table.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the verification, receipt-account, withdrawal, wallet and bill routes as lambdas in
 * server.routes, each keyed to the id of server.currentUser. The verification steps run in order:
 * verify creates or overwrites the user's one verification at status 1 with VERIFY_FEE, pay-verify
 * accepts only status 1 and opens an OrderRoutes payment of kind "verify", and the SETTLE entry
 * for that kind calls verifyFeePaid, which sets status 2 and writes the fee bill through
 * paymentBill, adding one to payment_method. Withdraw needs a saved receipt account of the
 * requested type, moves the amount from balance into frozen, and records a withdrawal at status 1
 * plus a negative withdrawal bill. Credit adds earnings to the balance and writes an income bill.
 * Money is kept as strings and read through money at two decimals, with an empty value counted as
 * zero. bill/list and withdraw-list prepend each match, so the list runs newest first, and hand it
 * to server.page.
 */
public class WalletRoutes {

    /** The verification fee, paid once the verification is submitted. */
    public static final String VERIFY_FEE = "1000.00";
    /** Bill types, as the app's "type" names them: 购买方案, 服务收入, 提现, 退款, 认证费用. */
    public static final int BILL_BUY = 1, BILL_INCOME = 2, BILL_WITHDRAW = 3, BILL_REFUND = 4, BILL_VERIFY_FEE = 5;

    public static void register(StubServer server) {
        server.routes.put("v2/provider/verify-info", request ->
                server.find("verifications", "user_id", id(server.currentUser(request))));

        // No recognition here: like the OCR service with a picture it cannot read, every field
        // answers "FailInRecognition", so the user types the code and the name.
        server.routes.put("v2/provider/ocr", request -> {
            server.currentUser(request);
            requireUploaded(server, StubServer.need(request, "url"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("request_id", server.nextId());
            answer.put("name", "FailInRecognition");
            answer.put("reg_num", "FailInRecognition");
            return answer;
        });

        server.routes.put("v2/provider/verify", request -> {
            JsonObject user = server.currentUser(request);
            for (String picture : new String[]{"business_license", "contract"}) {
                requireUploaded(server, StubServer.need(request, picture));
            }
            String code = StubServer.need(request, "code");
            String title = StubServer.need(request, "title");
            JsonObject verification = server.find("verifications", "user_id", id(user));
            if (verification != null && verification.get("status").getAsInt() == 2) {
                throw new StubServer.Failure(1, "认证资料审核中,请勿重复提交");
            }
            if (verification == null) {
                verification = new JsonObject();
                verification.addProperty("id", server.nextId());
                verification.addProperty("user_id", id(user));
                server.table("verifications").add(verification);
            }
            for (String field : new String[]{"business_license", "contract", "id_card_face", "id_card_back", "proxy"}) {
                verification.addProperty(field, request.get(field) == null ? "" : request.get(field));
            }
            verification.addProperty("code", code);
            verification.addProperty("title", title);
            verification.addProperty("status", 1);
            verification.addProperty("fee", VERIFY_FEE);
            verification.addProperty("refuse_reason", "");
            verification.addProperty("expired_at", "");
            verification.addProperty("created_at", now());
            verification.addProperty("tx_id", "0x" + sha256(id(user) + "|" + code + "|" + title + "|"
                    + request.get("business_license") + "|" + request.get("contract") + "|" + System.nanoTime()));
            return verification;
        });

        // The fee is paid as one of OrderRoutes' payments (kind "verify"), through Alipay ("2") or
        // WeChat ("1"); once bill/refresh confirms it, verifyFeePaid puts the verification in review.
        OrderRoutes.SETTLE.put("verify", WalletRoutes::verifyFeePaid);
        server.routes.put("v2/provider/pay-verify", request -> {
            JsonObject user = server.currentUser(request);
            String method = OrderRoutes.paymentMethod(request);
            JsonObject verification = server.find("verifications", "user_id", id(user));
            if (verification == null || verification.get("status").getAsInt() != 1) {
                throw new StubServer.Failure(1, "没有待支付的认证费用");
            }
            return OrderRoutes.payment(server, user, "verify", method, text(verification, "fee"), "", "企业认证费用");
        });

        server.routes.put("v2/wallet/info", request -> {
            JsonObject user = server.currentUser(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", money(user, "balance").toPlainString());
            answer.put("frozen", money(user, "frozen").toPlainString());
            return answer;
        });

        server.routes.put("wallet/withdraw", request -> {
            JsonObject user = server.currentUser(request);
            String type = StubServer.need(request, "type");
            BigDecimal amount;
            try {
                amount = new BigDecimal(StubServer.need(request, "amount")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new StubServer.Failure(1, "提现金额不正确");
            }
            if (amount.signum() <= 0) {
                throw new StubServer.Failure(1, "提现金额(元)需大于0");
            }
            JsonObject account = server.find("receipt_accounts", "user_id", id(user));
            Map<String, String> to = new LinkedHashMap<>();
            if (type.equals("1") && account != null && !text(account, "bank_name").isEmpty()) {
                to.put("收款方式", text(account, "bank_name"));
                to.put("银行卡号", text(account, "bank_card_number"));
                to.put("开户人", text(account, "bank_account_name"));
            } else if (type.equals("2") && account != null && !text(account, "alipay_name").isEmpty()) {
                to.put("收款方式", "支付宝");
                to.put("支付宝账号", text(account, "alipay_account"));
                to.put("姓名", text(account, "alipay_name"));
            } else {
                throw new StubServer.Failure(1, "请先添加收款账户");
            }
            BigDecimal balance = money(user, "balance");
            if (amount.compareTo(balance) > 0) {
                throw new StubServer.Failure(1, "可提现余额不足");
            }
            user.addProperty("balance", balance.subtract(amount).toPlainString());
            user.addProperty("frozen", money(user, "frozen").add(amount).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("id", server.nextId());
            record.addProperty("user_id", id(user));
            record.addProperty("amount", amount.toPlainString());
            record.addProperty("status", 1);
            record.add("to", server.gson.toJsonTree(to));
            record.addProperty("evidence", "");
            record.addProperty("refuse_reason", "");
            record.addProperty("created_at", now());
            record.addProperty("updated_at", now());
            server.table("withdrawals").add(record);
            bill(server, BILL_WITHDRAW, id(user), text(user, "provider_id"), "提现", "-" + amount.toPlainString(), 1);
            return record;
        });

        server.routes.put("wallet/withdraw-list", request -> {
            String me = id(server.currentUser(request));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement row : server.rows("withdrawals")) {
                if (text(row.getAsJsonObject(), "user_id").equals(me)) {
                    rows.add(0, row);
                }
            }
            return server.page(rows, request);
        });

        server.routes.put("user/receipt-account-info", request ->
                server.find("receipt_accounts", "user_id", id(server.currentUser(request))));

        // Saves the bank card (type 1) or the Alipay account (type 2) with the SMS code sent to
        // the user's phone for this purpose (type 4).
        server.routes.put("user/receipt-account", request -> {
            JsonObject user = server.currentUser(request);
            String type = StubServer.need(request, "type");
            String[] fields;
            if (type.equals("1")) {
                fields = new String[]{"bank_name", "bank_card_number", "bank_account_name"};
            } else if (type.equals("2")) {
                fields = new String[]{"alipay_name", "alipay_account"};
            } else {
                throw new StubServer.Failure(1, "不支持的收款方式");
            }
            for (String field : fields) {
                StubServer.need(request, field);
            }
            String tel = StubServer.need(request, "tel");
            if (!tel.equals(text(user, "tel"))) {
                throw new StubServer.Failure(1, "手机号与当前账号不符");
            }
            server.checkCode(tel, "4", request.get("code"));
            JsonObject account = server.find("receipt_accounts", "user_id", id(user));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("id", server.nextId());
                account.addProperty("user_id", id(user));
                for (String field : new String[]{"bank_name", "bank_card_number", "bank_account_name", "alipay_name", "alipay_account", "wechat_openid"}) {
                    account.addProperty(field, "");
                }
                server.table("receipt_accounts").add(account);
            }
            for (String field : fields) {
                account.addProperty(field, request.get(field).trim());
            }
            return account;
        });

        // type 2: the user's own bills (what they paid), with the provider paid; type 1: the
        // bills of the user's provider (its customers' payments), with the customer. Newest first.
        server.routes.put("bill/list", request -> {
            JsonObject user = server.currentUser(request);
            String type = StubServer.need(request, "type");
            String me = id(user);
            String provider = text(user, "provider_id");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.rows("bills")) {
                JsonObject bill = element.getAsJsonObject();
                boolean mine = text(bill, "user_id").equals(me);
                boolean customers = !provider.isEmpty() && !mine && text(bill, "provider_id").equals(provider);
                if (type.equals("2") ? mine : type.equals("1") && customers) {
                    rows.add(0, withParties(server, bill));
                }
            }
            return server.page(rows, request);
        });
    }

    /** A paid verification fee: the verification goes to review and the fee is a bill of the user. */
    public static void verifyFeePaid(StubServer server, JsonObject payment) {
        JsonObject verification = server.require("verifications", "user_id", text(payment, "user_id"), "认证不存在");
        verification.addProperty("status", 2);
        JsonObject user = server.require("users", "id", text(payment, "user_id"), "用户不存在");
        paymentBill(server, payment, BILL_VERIFY_FEE, text(user, "provider_id"), text(verification, "title"));
    }

    /** The payer's bill of a confirmed payment (its payment_method, 1 WeChat or 2 Alipay, is one less than the app's). */
    public static void paymentBill(StubServer server, JsonObject payment, int type, String providerId, String title) {
        bill(server, type, text(payment, "user_id"), providerId, title, "-" + text(payment, "amount"),
                Integer.parseInt(text(payment, "payment_method")) + 1).addProperty("payment_number", text(payment, "number"));
    }

    /** Money earned: added to the user's balance, with the user's 服务收入 bill. */
    public static void credit(StubServer server, String userId, String providerId, String title, String amount) {
        JsonObject user = server.require("users", "id", userId, "用户不存在");
        user.addProperty("balance", money(user, "balance").add(new BigDecimal(amount)).toPlainString());
        bill(server, BILL_INCOME, userId, providerId, title, amount, 1);
    }

    /**
     * Writes a money record of the user, with the provider it concerns: money signed as the user
     * sees it, payment_method as the app names it (1 balance, 2 WeChat, 3 Alipay).
     */
    public static JsonObject bill(StubServer server, int type, String userId, String providerId, String title, String money, int method) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", server.nextId());
        bill.addProperty("type", type);
        bill.addProperty("user_id", userId);
        bill.addProperty("provider_id", providerId);
        bill.addProperty("title", title);
        bill.addProperty("money", money);
        bill.addProperty("payment_method", method);
        bill.addProperty("status", 3);
        bill.addProperty("created_at", now());
        bill.addProperty("updated_at", now());
        server.table("bills").add(bill);
        return bill;
    }

    /** The bill as the list shows it: with its customer and its provider. */
    public static JsonObject withParties(StubServer server, JsonObject bill) {
        JsonObject row = bill.deepCopy();
        JsonObject user = server.find("users", "id", text(bill, "user_id"));
        JsonObject customer = new JsonObject();
        customer.addProperty("id", text(bill, "user_id"));
        customer.addProperty("nickname", user == null ? "" : text(user, "nickname"));
        customer.addProperty("avatar", user == null ? "" : text(user, "avatar"));
        row.add("user", customer);
        JsonObject found = server.find("providers", "id", text(bill, "provider_id"));
        JsonObject provider = new JsonObject();
        provider.addProperty("id", text(bill, "provider_id"));
        provider.addProperty("company", found != null ? text(found, "company") : text(bill, "title"));
        provider.addProperty("logo", found == null ? "" : text(found, "logo"));
        row.add("provider", provider);
        return row;
    }

    /** A picture URL must name an object put by the upload SDK. */
    public static void requireUploaded(StubServer server, String url) {
        String path;
        try {
            path = URI.create(url).getPath().replaceFirst("^/+", "");
        } catch (IllegalArgumentException e) {
            throw new StubServer.Failure(1, "图片地址不正确");
        }
        for (String key : server.objects.keySet()) {
            if (!path.isEmpty() && (key.endsWith(path) || path.endsWith(key))) {
                return;
            }
        }
        throw new StubServer.Failure(1, "图片未上传");
    }

    public static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value instanceof JsonNull ? "" : value.getAsString();
    }

    public static BigDecimal money(JsonObject row, String field) {
        String value = text(row, field);
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
