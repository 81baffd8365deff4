/*
 * Part of the stand-in server (see StubServer): the plan and order endpoints (plan detail and providers, ordering, paying, the order list, detail and actions, invoices, payment results).
 *
 * Tables: "services" (a provider offering a plan: id, programme_id, provider_id, order_count),
 * "orders" and "payments". An order's status: 1 unpaid, 2 paid and not started, 3 in service,
 * 4 refund asked, 5 in arbitration, 6 completed, 7 cancelled. A payment row (number, kind,
 * payment_method, amount, status 1 unpaid or 3 paid, user_id, order_id, programme_id) is what
 * bill/refresh confirms; what a confirmed payment does is looked up by its kind in SETTLE, where
 * other areas put theirs (a claim, a verification fee).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public class OrderRoutes {

    /** What a confirmed payment does, by the payment's kind. */
    public static final Map<String, BiConsumer<StubServer, JsonObject>> SETTLE = new ConcurrentHashMap<>();

    public static void register(StubServer server) {
        SETTLE.put("order", OrderRoutes::orderPaid);
        SETTLE.put("balance", OrderRoutes::balancePaid);
        SETTLE.put("claim", ProviderRoutes::completeClaim);

        // With user_id, the plan as that user holds it: its own service_status.
        server.routes.put("programme/detail", request -> {
            JsonObject plan = withProvider(server, server.require("plans", "id", StubServer.need(request, "id"), "方案不存在"));
            plan.addProperty("service_status", serviceStatus(server, request.get("user_id"), plan));
            return plan;
        });

        server.routes.put("v2/programme/providers", request -> {
            JsonObject plan = server.require("plans", "id", StubServer.need(request, "id"), "方案不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject service : servicesOf(server, plan)) {
                JsonObject provider = server.find("providers", "id", service.get("provider_id").getAsString());
                JsonObject item = service.deepCopy();
                item.addProperty("user_id", provider.get("user_id").getAsString());
                item.add("provider", provider);
                JsonArray team = new JsonArray();
                for (JsonElement member : server.rows("team")) {
                    if (provider.get("id").getAsString().equals(text(member.getAsJsonObject(), "provider_id"))) {
                        team.add(member);
                    }
                }
                item.add("team", team);
                list.add(item);
            }
            return list;
        });

        // Ordering and paying: each answers the payment's number and what the chosen SDK needs.
        server.routes.put("v2/order/order", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject service = server.require("services", "id", StubServer.need(request, "id"), "服务商不存在");
            JsonObject plan = server.require("plans", "id", service.get("programme_id").getAsString(), "方案不存在");
            JsonObject provider = server.find("providers", "id", service.get("provider_id").getAsString());
            if (provider.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                throw new StubServer.Failure(1, "不能购买自己提供的方案");
            }
            if (serviceStatus(server, provider.get("user_id").getAsString(), plan).equals("1")) {
                throw new StubServer.Failure(1, "该服务商暂停接单");
            }
            String method = paymentMethod(request);
            JsonObject order = new JsonObject();
            order.addProperty("id", server.nextId());
            order.addProperty("number", "SO" + System.currentTimeMillis() + server.lastId);
            order.addProperty("buyer_id", user.get("id").getAsString());
            order.addProperty("seller_id", provider.get("user_id").getAsString());
            order.addProperty("provider_id", provider.get("id").getAsString());
            order.addProperty("service_id", service.get("id").getAsString());
            order.addProperty("programme_id", plan.get("id").getAsString());
            order.addProperty("price", text(plan, "price"));
            order.addProperty("actual_price", "0.00");
            order.addProperty("refund", "0.00");
            order.addProperty("status", 1);
            order.addProperty("type", 1);
            order.addProperty("cycle", plan.get("cycle").getAsInt());
            order.addProperty("pay_steps", plan.get("pay_steps").getAsInt());
            order.addProperty("paid_step", 0);
            order.add("each_pay_step_price", plan.get("each_pay_step_price"));
            order.addProperty("tx_id", "");
            order.addProperty("created_at", now());
            order.addProperty("updated_at", now());
            order.addProperty("started_at", "");
            order.addProperty("completed_at", "");
            order.add("complete_time_apply", new JsonArray());
            order.add("refund_apply", new JsonArray());
            server.table("orders").add(order);
            String amount = plan.get("pay_steps").getAsInt() > 1
                    ? plan.getAsJsonObject("each_pay_step_price").get("first").getAsString() : text(plan, "price");
            return payment(server, user, "order", method, amount, order.get("id").getAsString(), text(plan, "title"));
        });

        server.routes.put("v2/order/pay", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject order = buyerOrder(server, request, "id", user);
            if (order.get("status").getAsInt() != 3 || order.get("paid_step").getAsInt() >= order.get("pay_steps").getAsInt()) {
                throw new StubServer.Failure(1, "该订单无需支付尾款");
            }
            String amount = order.getAsJsonObject("each_pay_step_price").get("second").getAsString();
            JsonObject plan = server.find("plans", "id", text(order, "programme_id"));
            return payment(server, user, "balance", paymentMethod(request), amount, text(order, "id"), text(plan, "title"));
        });

        // The app asks after its payment SDK said paid: that confirms the payment made through the
        // same channel; a payment made through another channel stays unpaid.
        server.routes.put("bill/refresh", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject payment = server.require("payments", "number", StubServer.need(request, "number"), "支付记录不存在");
            if (!text(payment, "user_id").equals(user.get("id").getAsString())) {
                throw new StubServer.Failure(1, "支付记录不存在");
            }
            if (payment.get("status").getAsInt() != 3 && text(payment, "payment_method").equals(request.get("payment_method"))) {
                payment.addProperty("status", 3);
                BiConsumer<StubServer, JsonObject> settle = SETTLE.get(text(payment, "kind"));
                if (settle != null) {
                    settle.accept(server, payment);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", payment.get("status").getAsInt());
            answer.addProperty("order_id", text(payment, "order_id"));
            answer.addProperty("programme_id", payment.has("programme_id") ? text(payment, "programme_id") : "0");
            return answer;
        });

        server.routes.put("v2/order/list", request -> {
            JsonObject user = server.currentUser(request);
            // type 2: the orders the user bought; type 1: the orders the user's company serves.
            String party = "1".equals(request.get("type")) ? "seller_id" : "buyer_id";
            List<JsonElement> rows = new ArrayList<>();
            List<JsonElement> all = server.rows("orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject order = all.get(i).getAsJsonObject();
                if (order.get("status").getAsInt() >= 2 && text(order, party).equals(user.get("id").getAsString())) {
                    rows.add(listItem(server, order));
                }
            }
            return server.page(rows, request);
        });

        server.routes.put("v2/order/detail", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject order = server.require("orders", "id", StubServer.need(request, "id"), "订单不存在");
            if (!isBuyer(order, user) && !isSeller(order, user)) {
                throw new StubServer.Failure(1, "订单不存在");
            }
            JsonObject detail = listItem(server, order);
            detail.add("programme", withProvider(server, server.find("plans", "id", text(order, "programme_id"))));
            return detail;
        });

        // The buyer's actions.
        server.routes.put("order/start", request -> {
            JsonObject order = buyerOrder(server, request, "id", server.currentUser(request));
            requireStatus(order, 2);
            order.addProperty("started_at", now());
            order.addProperty("completed_at", plusDays(now(), order.get("cycle").getAsInt()));
            return update(order, 3);
        });

        server.routes.put("order/apply-complete-time", request -> {
            JsonObject order = buyerOrder(server, request, "id", server.currentUser(request));
            requireStatus(order, 3);
            if (order.getAsJsonArray("complete_time_apply").size() > 0) {
                throw new StubServer.Failure(1, "已发起周期修改,请等待商户处理");
            }
            int cycle = positive(StubServer.need(request, "cycle"), "方案周期(天)需大于0").intValue();
            JsonObject apply = new JsonObject();
            apply.addProperty("id", server.nextId());
            apply.addProperty("cycle", cycle);
            apply.addProperty("completed_at", plusDays(text(order, "started_at"), cycle));
            apply.addProperty("created_at", now());
            order.getAsJsonArray("complete_time_apply").add(apply);
            return update(order, 3);
        });

        server.routes.put("order/apply-refund", request -> {
            JsonObject order = buyerOrder(server, request, "id", server.currentUser(request));
            requireStatus(order, 3);
            JsonObject apply = new JsonObject();
            apply.addProperty("id", server.nextId());
            apply.addProperty("created_at", now());
            order.getAsJsonArray("refund_apply").add(apply);
            return update(order, 4);
        });

        // Before the work starts the buyer may cancel; the whole amount is refunded.
        server.routes.put("v2/order/cancel", request -> {
            JsonObject order = buyerOrder(server, request, "id", server.currentUser(request));
            requireStatus(order, 2);
            refunded(server, order, new BigDecimal(text(order, "actual_price")));
            return update(order, 7);
        });

        server.routes.put("v2/order/invoice", request -> {
            JsonObject order = buyerOrder(server, request, "order_id", server.currentUser(request));
            requireStatus(order, 6);
            if (order.has("invoice")) {
                throw new StubServer.Failure(1, "已申请过发票");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("type", "1".equals(request.get("type")) ? 1 : 2);
            invoice.addProperty("header", StubServer.need(request, "header"));
            invoice.addProperty("duty", StubServer.need(request, "duty"));
            invoice.addProperty("email", StubServer.need(request, "email"));
            invoice.addProperty("status", 1);
            order.add("invoice", invoice);
            return update(order, 6);
        });

        // The provider's actions.
        server.routes.put("v2/order/handel-complete-time", request -> {
            JsonObject user = server.currentUser(request);
            String id = StubServer.need(request, "id");
            JsonObject order = orderOfApply(server, "complete_time_apply", id);
            if (order == null || !isSeller(order, user)) {
                throw new StubServer.Failure(1, "申请不存在");
            }
            JsonObject apply = removeApply(order, "complete_time_apply", id);
            order.addProperty("completed_at", text(apply, "completed_at"));
            order.addProperty("cycle", apply.get("cycle").getAsInt());
            return update(order, order.get("status").getAsInt());
        });

        // A refund of the whole amount cancels the order; a part of it completes the order.
        server.routes.put("v2/order/handel-apply-refund", request -> {
            JsonObject user = server.currentUser(request);
            String id = StubServer.need(request, "id");
            JsonObject order = orderOfApply(server, "refund_apply", id);
            if (order == null || !isSeller(order, user)) {
                throw new StubServer.Failure(1, "申请不存在");
            }
            requireStatus(order, 4);
            BigDecimal amount = positive(StubServer.need(request, "amount"), "退款金额(元)需大于0");
            BigDecimal paid = new BigDecimal(text(order, "actual_price"));
            if (amount.compareTo(paid) > 0) {
                throw new StubServer.Failure(1, "退款金额不能超过实付金额");
            }
            removeApply(order, "refund_apply", id);
            refunded(server, order, amount);
            if (amount.compareTo(paid) == 0) {
                return update(order, 7);
            }
            order.addProperty("completed_at", now());
            completed(server, order);
            return update(order, 6);
        });

        server.routes.put("v2/order/handel-invoice", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject order = server.require("orders", "id", StubServer.need(request, "order_id"), "订单不存在");
            if (!isSeller(order, user) || !order.has("invoice") || order.getAsJsonObject("invoice").get("status").getAsInt() != 1) {
                throw new StubServer.Failure(1, "没有待开的发票");
            }
            order.getAsJsonObject("invoice").addProperty("status", 2);
            return update(order, 6);
        });

        // Either party may take a refund that is asked for to the platform.
        server.routes.put("v2/order/appeal", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject order = server.require("orders", "id", StubServer.need(request, "id"), "订单不存在");
            if (!isBuyer(order, user) && !isSeller(order, user)) {
                throw new StubServer.Failure(1, "订单不存在");
            }
            requireStatus(order, 4);
            order.addProperty("appeal_by", user.get("id").getAsString());
            return update(order, 5);
        });
    }

    /** The plan's first payment: the order is paid and waits for the work to start. */
    public static void orderPaid(StubServer server, JsonObject payment) {
        JsonObject order = server.find("orders", "id", text(payment, "order_id"));
        order.addProperty("paid_step", 1);
        order.addProperty("actual_price", text(payment, "amount"));
        order.addProperty("tx_id", "0x" + Integer.toHexString(text(order, "number").hashCode()) + Long.toHexString(System.nanoTime()));
        update(order, 2);
        WalletRoutes.paymentBill(server, payment, WalletRoutes.BILL_BUY, text(order, "provider_id"), title(server, order));
        for (String table : new String[]{"services", "plans"}) {
            JsonObject row = server.find(table, "id", text(order, table.equals("plans") ? "programme_id" : "service_id"));
            row.addProperty("order_count", row.get("order_count").getAsInt() + 1);
        }
    }

    /** The balance of a plan paid in steps. */
    public static void balancePaid(StubServer server, JsonObject payment) {
        JsonObject order = server.find("orders", "id", text(payment, "order_id"));
        order.addProperty("paid_step", order.get("pay_steps").getAsInt());
        order.addProperty("actual_price", money(new BigDecimal(text(order, "actual_price")).add(new BigDecimal(text(payment, "amount")))));
        update(order, order.get("status").getAsInt());
        WalletRoutes.paymentBill(server, payment, WalletRoutes.BILL_BUY, text(order, "provider_id"), title(server, order));
    }

    /** A refund goes back the way the order was paid: the buyer's 退款 bill. */
    public static void refunded(StubServer server, JsonObject order, BigDecimal amount) {
        order.addProperty("refund", money(amount));
        JsonObject payment = server.find("payments", "order_id", text(order, "id"));
        WalletRoutes.bill(server, WalletRoutes.BILL_REFUND, text(order, "buyer_id"), text(order, "provider_id"), title(server, order),
                money(amount), Integer.parseInt(text(payment, "payment_method")) + 1);
    }

    /** A completed order: what was paid less what was refunded is the provider's income. */
    public static void completed(StubServer server, JsonObject order) {
        BigDecimal earned = new BigDecimal(text(order, "actual_price")).subtract(new BigDecimal(text(order, "refund")));
        WalletRoutes.credit(server, text(order, "seller_id"), text(order, "provider_id"), title(server, order), money(earned));
    }

    public static String title(StubServer server, JsonObject order) {
        return text(server.find("plans", "id", text(order, "programme_id")), "title");
    }

    /** Whether the user takes orders for the plan ("1" not): its own row of my_plans, else the plan's. */
    public static String serviceStatus(StubServer server, String userId, JsonObject plan) {
        JsonObject mine = ProviderRoutes.myPlan(server, userId, text(plan, "id"));
        return mine == null ? text(plan, "service_status") : text(mine, "status");
    }

    /** A new unpaid payment, answered as {number, info}: an Alipay order string or WeChat's request as JSON. */
    public static JsonObject payment(StubServer server, JsonObject user, String kind, String method, String amount, String orderId, String subject) {
        JsonObject payment = new JsonObject();
        String number = "PAY" + System.currentTimeMillis() + server.nextId();
        payment.addProperty("number", number);
        payment.addProperty("kind", kind);
        payment.addProperty("payment_method", method);
        payment.addProperty("amount", amount);
        payment.addProperty("status", 1);
        payment.addProperty("user_id", user.get("id").getAsString());
        payment.addProperty("order_id", orderId);
        server.table("payments").add(payment);
        JsonObject answer = new JsonObject();
        answer.addProperty("number", number);
        if (method.equals("2")) {
            // This order string has no sign or sign_type and puts out_trade_no and total_amount at
            // its top level rather than inside biz_content, unlike the signed order string that
            // Alipay's app SDK expects.
            answer.addProperty("info", "app_id=stand-in&out_trade_no=" + number + "&total_amount=" + amount + "&subject=" + subject);
        } else {
            JsonObject request = new JsonObject();
            request.addProperty("appid", "wx-stand-in");
            request.addProperty("partnerid", "stand-in");
            request.addProperty("prepayid", number);
            request.addProperty("package", "Sign=WXPay");
            request.addProperty("noncestr", Long.toHexString(server.random.nextLong()));
            request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This sign is the hex of Java's String.hashCode over the number and amount. WeChat
            // Pay's app request needs a signature computed over the request fields with the
            // merchant's key, so this value would not pass WeChat's check.
            request.addProperty("sign", Integer.toHexString((number + amount).hashCode()));
            answer.addProperty("info", request.toString());
        }
        return answer;
    }

    /** The providers offering the plan; its own provider always among them. */
    public static List<JsonObject> servicesOf(StubServer server, JsonObject plan) {
        List<JsonObject> services = new ArrayList<>();
        boolean own = false;
        for (JsonElement row : server.rows("services")) {
            JsonObject service = row.getAsJsonObject();
            if (text(service, "programme_id").equals(text(plan, "id"))) {
                services.add(service);
                own |= text(service, "provider_id").equals(text(plan, "provider_id"));
            }
        }
        if (!own) {
            JsonObject service = new JsonObject();
            service.addProperty("id", server.nextId());
            service.addProperty("programme_id", text(plan, "id"));
            service.addProperty("provider_id", text(plan, "provider_id"));
            service.addProperty("order_count", 0);
            server.table("services").add(service);
            services.add(0, service);
        }
        return services;
    }

    public static JsonObject withProvider(StubServer server, JsonObject plan) {
        JsonObject copy = plan.deepCopy();
        copy.add("provider", server.find("providers", "id", text(plan, "provider_id")));
        return copy;
    }

    /** The order with its buyer (user) and provider, as lists and the detail show it. */
    public static JsonObject listItem(StubServer server, JsonObject order) {
        JsonObject item = order.deepCopy();
        JsonObject buyer = server.find("users", "id", text(order, "buyer_id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", text(buyer, "id"));
        user.addProperty("nickname", text(buyer, "nickname"));
        user.addProperty("tel", text(buyer, "tel"));
        item.add("user", user);
        item.add("provider", server.find("providers", "id", text(order, "provider_id")));
        return item;
    }

    public static JsonObject buyerOrder(StubServer server, StubServer.Request request, String field, JsonObject user) {
        JsonObject order = server.require("orders", "id", StubServer.need(request, field), "订单不存在");
        if (!isBuyer(order, user)) {
            throw new StubServer.Failure(1, "订单不存在");
        }
        return order;
    }

    public static JsonObject orderOfApply(StubServer server, String list, String id) {
        for (JsonElement row : server.rows("orders")) {
            for (JsonElement apply : row.getAsJsonObject().getAsJsonArray(list)) {
                if (text(apply.getAsJsonObject(), "id").equals(id)) {
                    return row.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public static JsonObject removeApply(JsonObject order, String list, String id) {
        JsonArray applies = order.getAsJsonArray(list);
        for (int i = 0; i < applies.size(); i++) {
            if (text(applies.get(i).getAsJsonObject(), "id").equals(id)) {
                return applies.remove(i).getAsJsonObject();
            }
        }
        return null;
    }

    public static boolean isBuyer(JsonObject order, JsonObject user) {
        return text(order, "buyer_id").equals(user.get("id").getAsString());
    }

    public static boolean isSeller(JsonObject order, JsonObject user) {
        return text(order, "seller_id").equals(user.get("id").getAsString());
    }

    public static void requireStatus(JsonObject order, int status) {
        if (order.get("status").getAsInt() != status) {
            throw new StubServer.Failure(1, "订单状态已变化，请刷新");
        }
    }

    public static JsonObject update(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("updated_at", now());
        JsonObject answer = new JsonObject();
        answer.addProperty("id", text(order, "id"));
        answer.addProperty("status", status);
        return answer;
    }

    public static String paymentMethod(StubServer.Request request) {
        String method = StubServer.need(request, "payment_method");
        if (!method.equals("1") && !method.equals("2")) {
            throw new StubServer.Failure(1, "不支持的支付方式");
        }
        return method;
    }

    public static BigDecimal positive(String value, String error) {
        try {
            BigDecimal number = new BigDecimal(value.trim());
            if (number.signum() > 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StubServer.Failure(1, error);
    }

    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String text(JsonObject row, String field) {
        JsonElement cell = row == null ? null : row.get(field);
        return cell == null || cell.isJsonNull() ? "" : cell.getAsString();
    }

    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        return new SimpleDateFormat(TIME, Locale.getDefault()).format(new Date());
    }

    public static String plusDays(String time, int days) {
        try {
            Date start = new SimpleDateFormat(TIME, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(TIME, Locale.getDefault()).format(new Date(start.getTime() + days * 86400000L));
        } catch (java.text.ParseException e) {
            throw new StubServer.Failure(1, "时间格式错误");
        }
    }
}
