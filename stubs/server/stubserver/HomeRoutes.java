/*
 * Part of the stand-in server (see StubServer): the home screen's endpoints (order statistics, plan categories, the plan list, notices).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The plan list is the market: the approved plans (status "3") alone, filtered as the screens
 * send it: type ("0" any), programme_category_id ("0" or empty
 * any), claim ("2" only plans others may claim, else any), title (a part of the title),
 * provider_id (a provider's user id: the plans it publishes or serves; "0" any), page. Each plan
 * carries its provider. Order statistics count the user's orders by status (2 not started, 3 in
 * service, 4 refund asked, 5 in arbitration, 6 completed): "my" those it bought, "service" those
 * its company serves.
 */
public class HomeRoutes {

    public static final String[] COUNTED = {"2", "3", "4", "5", "6"};

    public static void register(StubServer server) {
        server.routes.put("v2/order/statistics", request -> statistics(server, server.currentUser(request)));
        server.routes.put("v2/programme-category/list", request -> categories(server, request));
        server.routes.put("programme/list", request -> server.page(plans(server, request), request));
        server.routes.put("notice/list", request -> {
            List<JsonElement> rows = server.rows("notices");
            rows.sort(Comparator.comparing((JsonElement row) -> text(row.getAsJsonObject(), "created_at")).reversed());
            return server.page(rows, request);
        });
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static boolean any(String value) {
        return value == null || value.isEmpty() || value.equals("0");
    }

    public static Map<String, Object> statistics(StubServer server, JsonObject user) {
        JsonArray my = new JsonArray();
        JsonArray service = new JsonArray();
        for (String status : COUNTED) {
            int bought = 0;
            int served = 0;
            for (JsonElement row : server.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                if (text(order, "status").equals(status)) {
                    bought += text(order, "buyer_id").equals(text(user, "id")) ? 1 : 0;
                    served += text(order, "seller_id").equals(text(user, "id")) ? 1 : 0;
                }
            }
            my.add(bought);
            service.add(served);
        }
        return Map.of("my", my, "service", service);
    }

    /** With all=1 every category; else those that hold a plan of the market. */
    public static List<JsonElement> categories(StubServer server, StubServer.Request request) {
        List<JsonElement> rows = server.rows("categories");
        if (!"1".equals(request.get("all"))) {
            List<JsonElement> market = market(server);
            rows.removeIf(category -> market.stream().noneMatch(plan ->
                    text(plan.getAsJsonObject(), "programme_category_id").equals(text(category.getAsJsonObject(), "id"))));
        }
        return rows;
    }

    public static List<JsonElement> market(StubServer server) {
        List<JsonElement> rows = server.rows("plans");
        rows.removeIf(plan -> !text(plan.getAsJsonObject(), "status").equals("3"));
        return rows;
    }

    public static List<JsonElement> plans(StubServer server, StubServer.Request request) {
        String type = request.get("type");
        String category = request.get("programme_category_id");
        String title = request.get("title") == null ? "" : request.get("title").trim();
        String provider = any(request.get("provider_id")) ? null
                : text(server.require("providers", "user_id", request.get("provider_id"), "服务商不存在"), "id");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : market(server)) {
            JsonObject plan = row.getAsJsonObject();
            if ((any(type) || type.equals(text(plan, "type")))
                    && (any(category) || category.equals(text(plan, "programme_category_id")))
                    && (!"2".equals(request.get("claim")) || text(plan, "claim").equals("2"))
                    && text(plan, "title").contains(title)
                    && (provider == null || provider.equals(text(plan, "provider_id")) || serves(server, provider, plan))) {
                JsonObject item = plan.deepCopy();
                item.add("provider", server.find("providers", "id", text(plan, "provider_id")));
                rows.add(item);
            }
        }
        return rows;
    }

    public static boolean serves(StubServer server, String provider, JsonObject plan) {
        for (JsonElement row : server.table("services")) {
            if (text(row.getAsJsonObject(), "provider_id").equals(provider)
                    && text(row.getAsJsonObject(), "programme_id").equals(text(plan, "id"))) {
                return true;
            }
        }
        return false;
    }
}
