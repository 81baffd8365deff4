/*
 * Part of the stand-in server (see StubServer): the service provider endpoints (apply, info, team, staff, publish, my plans, service status, claim).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Users have a role: "1" a plain user, "2" a provider (its row in providers has user_id), "3" a
 * member of a provider's team (a row of "team": the member's user id, name, phone and avatar, and
 * the provider_id). A plan's status is "1" under review, "2" rejected (refuse_reason), "3"
 * approved, "4" not released yet (an adapted copy an agent still has to release); its claim is
 * "2" when other providers may claim it, "1" when not; its service_status "1" when it takes no
 * orders, "2" when it does. my_plans holds each user's plans: {programme_id, status (the same
 * "1"/"2"), created_at}. A claim is paid like an order: programme/claim adds a row to payments
 * ({number, kind "claim", ..., status 1}); once paid (status 3), completeClaim gives the agent
 * the plan: a use claim makes the agent one of the plan's "services" (the providers a buyer
 * chooses from), an adapt claim gives it a copy to edit and release.
 */
public class ProviderRoutes {

    public static void register(StubServer server) {
        server.routes.put("provider/apply", request -> apply(server, request));
        server.routes.put("v2/provider/info", request -> providerOf(server, server.currentUser(request)));
        server.routes.put("v2/provider/team", request -> team(server, request));
        server.routes.put("v2/provider/add-staff", request -> addStaff(server, request));
        server.routes.put("v2/provider/del-staff", request -> deleteStaff(server, request));
        server.routes.put("v2/programme/publish", request -> publish(server, request));
        server.routes.put("v2/programme/mine", request -> mine(server, request));
        server.routes.put("v2/programme/edit-service-status", request -> editServiceStatus(server, request));
        server.routes.put("programme/claim", request -> claim(server, request));
        OrderRoutes.SETTLE.put("claim", ProviderRoutes::completeClaim);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The provider the user runs, or the one whose team the user is in; null when neither. */
    public static JsonObject providerOf(StubServer server, JsonObject user) {
        JsonObject own = server.find("providers", "user_id", text(user, "id"));
        if (own != null) {
            return own;
        }
        JsonObject member = server.find("team", "id", text(user, "id"));
        return member == null ? null : server.find("providers", "id", text(member, "provider_id"));
    }

    /** The provider the user runs itself; team members and plain users are refused. */
    public static JsonObject ownProvider(StubServer server, StubServer.Request request) {
        JsonObject provider = server.find("providers", "user_id", text(server.currentUser(request), "id"));
        if (provider == null) {
            throw new StubServer.Failure(1, "您还不是服务商");
        }
        return provider;
    }

    /** Applies to be a provider, or edits the provider's basic information. */
    public static Object apply(StubServer server, StubServer.Request request) {
        JsonObject user = server.currentUser(request);
        if (text(user, "role").equals("3")) {
            throw new StubServer.Failure(1, "团队成员不能申请成为服务商");
        }
        JsonObject provider = server.find("providers", "user_id", text(user, "id"));
        if (provider == null) {
            provider = new JsonObject();
            provider.addProperty("id", server.nextId());
            provider.addProperty("user_id", text(user, "id"));
            provider.addProperty("level", 1);
            provider.addProperty("score", "5.0");
            provider.addProperty("expected", "1");
            provider.addProperty("status", "1");
            provider.addProperty("refuse_reason", "");
            server.table("providers").add(provider);
        } else if (text(provider, "status").equals("2")) {
            // A refused application goes back to review once it is sent again.
            provider.addProperty("status", "1");
            provider.addProperty("refuse_reason", "");
        }
        provider.addProperty("company", StubServer.need(request, "company"));
        provider.addProperty("tel", StubServer.need(request, "tel"));
        provider.addProperty("desc", StubServer.need(request, "desc"));
        provider.addProperty("logo", StubServer.need(request, "logo"));
        provider.addProperty("website", request.get("website") == null ? "" : request.get("website"));
        return null;
    }

    public static Object team(StubServer server, StubServer.Request request) {
        String providerId = text(ownProvider(server, request), "id");
        JsonArray team = new JsonArray();
        for (JsonElement row : server.table("team")) {
            if (text(row.getAsJsonObject(), "provider_id").equals(providerId)) {
                team.add(row);
            }
        }
        return team;
    }

    /** Adds a registered user, found by phone, to the provider's team. */
    public static Object addStaff(StubServer server, StubServer.Request request) {
        JsonObject provider = ownProvider(server, request);
        JsonObject user = server.require("users", "tel", StubServer.need(request, "tel"), "该手机号未注册");
        if (text(user, "id").equals(text(provider, "user_id"))) {
            throw new StubServer.Failure(1, "不能添加自己");
        }
        if (server.find("providers", "user_id", text(user, "id")) != null) {
            throw new StubServer.Failure(1, "该用户已是服务商");
        }
        if (server.find("team", "id", text(user, "id")) != null) {
            throw new StubServer.Failure(1, "该用户已是团队成员");
        }
        JsonObject member = new JsonObject();
        for (String field : new String[]{"id", "nickname", "tel", "avatar"}) {
            member.addProperty(field, text(user, field));
        }
        member.addProperty("provider_id", text(provider, "id"));
        server.table("team").add(member);
        user.addProperty("role", "3");
        return null;
    }

    /** Removes the members whose ids come as a JSON array in "id". */
    public static Object deleteStaff(StubServer server, StubServer.Request request) {
        String providerId = text(ownProvider(server, request), "id");
        int removed = 0;
        for (JsonElement id : JsonParser.parseString(StubServer.need(request, "id")).getAsJsonArray()) {
            JsonObject member = server.find("team", "id", id.getAsString());
            if (member != null && text(member, "provider_id").equals(providerId)) {
                server.table("team").remove(member);
                server.require("users", "id", id.getAsString(), "用户不存在").addProperty("role", "1");
                removed++;
            }
        }
        if (removed == 0) {
            throw new StubServer.Failure(1, "成员不存在");
        }
        return null;
    }

    public static BigDecimal amount(StubServer.Request request, String name) {
        try {
            BigDecimal value = new BigDecimal(StubServer.need(request, name));
            if (value.signum() <= 0) {
                throw new NumberFormatException();
            }
            return value.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(1, "金额不正确: " + name);
        }
    }

    /**
     * Publishes a plan (id "0") or sends an edited one (rejected, or an adapted copy) back to
     * review. A category typed by the provider (id "0") is added by its name.
     */
    public static Object publish(StubServer server, StubServer.Request request) {
        JsonObject user = server.currentUser(request);
        JsonObject provider = providerOf(server, user);
        if (provider == null) {
            throw new StubServer.Failure(1, "您还不是服务商");
        }
        String id = request.get("id") == null ? "0" : request.get("id");
        JsonObject plan;
        if (id.equals("0")) {
            plan = new JsonObject();
            plan.addProperty("id", server.nextId());
            plan.addProperty("provider_id", text(provider, "id"));
            plan.addProperty("order_count", 0);
            plan.addProperty("providers_count", 1);
            plan.addProperty("adapt_order_count", 0);
            plan.addProperty("service_status", "1");
            plan.addProperty("tx_id", "");
            plan.addProperty("content_hash", "");
        } else {
            plan = server.require("plans", "id", id, "方案不存在");
            if (!text(plan, "provider_id").equals(text(provider, "id"))) {
                throw new StubServer.Failure(1, "不能编辑他人的方案");
            }
            if (text(plan, "status").equals("1") || text(plan, "status").equals("3")) {
                throw new StubServer.Failure(1, "该方案当前不能编辑");
            }
        }
        String type = StubServer.need(request, "type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new StubServer.Failure(1, "方案类型不正确");
        }
        String categoryId = StubServer.need(request, "programme_category_id");
        if (categoryId.equals("0")) {
            JsonObject category = new JsonObject();
            category.addProperty("id", server.nextId());
            category.addProperty("name", StubServer.need(request, "programme_category_name"));
            server.table("categories").add(category);
            categoryId = text(category, "id");
        } else {
            server.require("categories", "id", categoryId, "行业类别不存在");
        }
        BigDecimal price = amount(request, "price");
        int cycle;
        try {
            cycle = Integer.parseInt(StubServer.need(request, "cycle"));
        } catch (NumberFormatException e) {
            cycle = 0;
        }
        if (cycle <= 0) {
            throw new StubServer.Failure(1, "服务周期不正确");
        }
        JsonArray pictures = JsonParser.parseString(StubServer.need(request, "pictures")).getAsJsonArray();
        if (pictures.size() == 0) {
            throw new StubServer.Failure(1, "请上传方案图片");
        }
        String claim = "2".equals(request.get("claim")) ? "2" : "1";
        plan.addProperty("claim", claim);
        plan.addProperty("use_price", claim.equals("2") ? amount(request, "use_price").toPlainString() : "0.00");
        plan.addProperty("adapt_price", claim.equals("2") ? amount(request, "adapt_price").toPlainString() : "0.00");
        JsonObject steps = new JsonObject();
        if ("2".equals(request.get("pay_steps"))) {
            JsonObject each = JsonParser.parseString(StubServer.need(request, "each_pay_step_price")).getAsJsonObject();
            BigDecimal first = new BigDecimal(text(each, "first"));
            BigDecimal second = new BigDecimal(text(each, "second"));
            if (first.signum() <= 0 || second.signum() <= 0 || first.add(second).compareTo(price) != 0) {
                throw new StubServer.Failure(1, "首付与尾款之和须等于方案价格");
            }
            steps.addProperty("first", first.setScale(2, RoundingMode.HALF_UP).toPlainString());
            steps.addProperty("second", second.setScale(2, RoundingMode.HALF_UP).toPlainString());
            plan.addProperty("pay_steps", 2);
        } else {
            steps.addProperty("first", price.toPlainString());
            steps.addProperty("second", "0.00");
            plan.addProperty("pay_steps", 1);
        }
        plan.add("each_pay_step_price", steps);
        plan.addProperty("title", StubServer.need(request, "title"));
        plan.addProperty("content", StubServer.need(request, "content"));
        plan.addProperty("type", type);
        plan.addProperty("programme_category_id", categoryId);
        plan.addProperty("price", price.toPlainString());
        plan.addProperty("cycle", cycle);
        plan.add("pictures", pictures);
        plan.addProperty("video", request.get("video") == null ? "" : request.get("video"));
        plan.addProperty("status", "1");
        plan.addProperty("refuse_reason", "");
        if (id.equals("0")) {
            server.table("plans").add(plan);
            addMyPlan(server, text(user, "id"), text(plan, "id"));
        }
        return null;
    }

    public static void addMyPlan(StubServer server, String userId, String programmeId) {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", server.nextId());
        mine.addProperty("user_id", userId);
        mine.addProperty("programme_id", programmeId);
        mine.addProperty("status", "1");
        mine.addProperty("created_at", now());
        server.table("my_plans").add(mine);
    }

    /** A plan as the screens read it, with its provider. */
    public static JsonObject planWithProvider(StubServer server, JsonObject plan) {
        JsonObject copy = plan.deepCopy();
        JsonObject provider = server.find("providers", "id", text(plan, "provider_id"));
        if (provider != null) {
            copy.add("provider", provider.deepCopy());
        }
        return copy;
    }

    /** The user's plans, newest first, twenty a page. */
    public static Object mine(StubServer server, StubServer.Request request) {
        String userId = text(server.currentUser(request), "id");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : server.table("my_plans")) {
            JsonObject mine = row.getAsJsonObject();
            JsonObject plan = server.find("plans", "id", text(mine, "programme_id"));
            if (text(mine, "user_id").equals(userId) && plan != null) {
                JsonObject item = mine.deepCopy();
                item.add("programme", planWithProvider(server, plan));
                rows.add(item);
            }
        }
        Collections.reverse(rows);
        return server.page(rows, request);
    }

    public static JsonObject myPlan(StubServer server, String userId, String programmeId) {
        for (JsonElement row : server.table("my_plans")) {
            JsonObject mine = row.getAsJsonObject();
            if (text(mine, "user_id").equals(userId) && text(mine, "programme_id").equals(programmeId)) {
                return mine;
            }
        }
        return null;
    }

    /** Starts or pauses taking orders for an approved plan of the user's. */
    public static Object editServiceStatus(StubServer server, StubServer.Request request) {
        JsonObject user = server.currentUser(request);
        String programmeId = StubServer.need(request, "programme_id");
        JsonObject mine = myPlan(server, text(user, "id"), programmeId);
        JsonObject plan = server.find("plans", "id", programmeId);
        if (mine == null || plan == null) {
            throw new StubServer.Failure(1, "方案不存在");
        }
        if (!text(plan, "status").equals("3")) {
            throw new StubServer.Failure(1, "方案未通过审核");
        }
        String status = text(mine, "status").equals("1") ? "2" : "1";
        mine.addProperty("status", status);
        JsonObject provider = providerOf(server, user);
        if (provider != null && text(plan, "provider_id").equals(text(provider, "id"))) {
            plan.addProperty("service_status", status);
        }
        return null;
    }

    /**
     * An agency of a claimable plan: type 2 (use) or 3 (adapt), paid like an order (see
     * OrderRoutes.payment): answers the payment number and what the payment SDK takes.
     */
    public static Object claim(StubServer server, StubServer.Request request) {
        JsonObject user = server.currentUser(request);
        JsonObject provider = providerOf(server, user);
        if (provider == null) {
            throw new StubServer.Failure(1, "请先成为服务商");
        }
        JsonObject plan = server.require("plans", "id", StubServer.need(request, "id"), "方案不存在");
        if (!text(plan, "claim").equals("2") || !text(plan, "status").equals("3")) {
            throw new StubServer.Failure(1, "该方案不可代理");
        }
        if (text(plan, "provider_id").equals(text(provider, "id"))) {
            throw new StubServer.Failure(1, "不能代理自己的方案");
        }
        String type = StubServer.need(request, "type");
        if (!type.equals("2") && !type.equals("3")) {
            throw new StubServer.Failure(1, "代理方式不正确");
        }
        if (type.equals("2") && myPlan(server, text(user, "id"), text(plan, "id")) != null) {
            throw new StubServer.Failure(1, "您已代理该方案");
        }
        String amount = text(plan, type.equals("2") ? "use_price" : "adapt_price");
        JsonObject answer = OrderRoutes.payment(server, user, "claim", OrderRoutes.paymentMethod(request), amount, "", text(plan, "title"));
        JsonObject payment = server.find("payments", "number", text(answer, "number"));
        payment.addProperty("plan_id", text(plan, "id"));
        payment.addProperty("type", type);
        payment.addProperty("programme_id", "0");
        return answer;
    }

    /**
     * What a paid claim gives the agent: the plan among its own (use), or a copy of it to adapt
     * and release (adapt), whose id the payment then carries as programme_id.
     */
    public static void completeClaim(StubServer server, JsonObject payment) {
        JsonObject plan = server.find("plans", "id", text(payment, "plan_id"));
        JsonObject user = server.find("users", "id", text(payment, "user_id"));
        if (plan == null || user == null) {
            return;
        }
        // Paid to the plan's provider: the payer's 购买方案 bill, the provider's income.
        WalletRoutes.paymentBill(server, payment, WalletRoutes.BILL_BUY, text(plan, "provider_id"), text(plan, "title"));
        WalletRoutes.credit(server, text(server.find("providers", "id", text(plan, "provider_id")), "user_id"), text(plan, "provider_id"),
                text(plan, "title"), text(payment, "amount"));
        if (text(payment, "type").equals("2")) {
            JsonObject service = new JsonObject();
            service.addProperty("id", server.nextId());
            service.addProperty("programme_id", text(plan, "id"));
            service.addProperty("provider_id", text(providerOf(server, user), "id"));
            service.addProperty("order_count", 0);
            server.table("services").add(service);
            addMyPlan(server, text(user, "id"), text(plan, "id"));
            plan.addProperty("providers_count", plan.get("providers_count").getAsInt() + 1);
            return;
        }
        JsonObject copy = plan.deepCopy();
        copy.addProperty("id", server.nextId());
        copy.addProperty("provider_id", text(providerOf(server, user), "id"));
        copy.addProperty("status", "4");
        copy.addProperty("service_status", "1");
        copy.addProperty("claim", "1");
        copy.addProperty("order_count", 0);
        copy.addProperty("providers_count", 1);
        copy.addProperty("adapt_order_count", 0);
        copy.addProperty("tx_id", "");
        copy.addProperty("content_hash", "");
        server.table("plans").add(copy);
        addMyPlan(server, text(user, "id"), text(copy, "id"));
        plan.addProperty("adapt_order_count", plan.get("adapt_order_count").getAsInt() + 1);
        payment.addProperty("programme_id", text(copy, "id"));
    }
}
