/*
 * Helpers shared by the buyer-side activity tests. start seeds a fresh server with a buyer
 * account. logIn and call act as a user, and paidOrder chains two route calls to bring an order to
 * the paid state. shows and find search the shown view tree for a text. Tests call start first and
 * pass the returned server to the other helpers; logIn writes to UserSession, which is
 * process-wide.
 */
package com.neo.ssp.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

/** What the buyer tests share: a server with a buyer in it, a login, and reading the screen. */
public final class BuyerTestSupport {

    /**
     * Id of the buyer row that start adds; tests pass it to logIn, call and paidOrder.
     */
    public static final String BUYER_ID = "50";

    /** A fresh server (with a buyer who has no orders yet) and stores of this test's app. */
    public static StubServer start() throws IOException {
        StubServer server = TestServer.start();
        JsonObject buyer = new JsonObject();
        buyer.addProperty("id", BUYER_ID);
        buyer.addProperty("tel", "13800000050");
        buyer.addProperty("nickname", "李买家");
        buyer.addProperty("avatar", "");
        buyer.addProperty("status", "1");
        buyer.addProperty("role", "1");
        // The row goes into the users table that find, login and the routes read.
        server.table("users").add(buyer);
        return server;
    }

    /** Logs the user in as the app's login does: a token from the server, kept by saveLogin. */
    public static void logIn(StubServer server, String userId) {
        JsonObject user = server.find("users", "id", userId);
        // The Gson row is reparsed as a fastjson object because saveLogin takes one, and a fresh
        // server token is added to it.
        JSONObject data = JSON.parseObject(user.toString());
        data.put("token", server.login(user));
        UserSession.saveLogin(data);
    }

    /** Calls an endpoint of the server as the user, as the app would; for bringing an order to a state. */
    public static JsonObject call(StubServer server, String userId, String path, String... params) {
        StubServer.Request request = new StubServer.Request();
        // Every call gets a new token for the given user, so it works whichever user the app
        // itself is logged in as.
        request.token = server.login(server.find("users", "id", userId));
        // params alternate name and value, e.g. "id", "3", "payment_method", "2" gives two params;
        // with an odd count, params[i + 1] runs past the end.
        for (int i = 0; i < params.length; i += 2) {
            request.params.put(params[i], params[i + 1]);
        }
        // The route handler runs directly, with no HTTP, and its result becomes a Gson tree; an
        // unknown path makes routes.get return null and the call throw.
        return (JsonObject) server.gson.toJsonTree(server.routes.get(path).handle(request));
    }

    /** The id of an order the buyer placed with this service and paid through Alipay; it waits to start. */
    public static String paidOrder(StubServer server, String serviceId) {
        // The first call creates the order and returns its number; bill/refresh with that number
        // then returns the order's id.
        String number = call(server, BUYER_ID, "v2/order/order", "id", serviceId, "payment_method", "2").get("number").getAsString();
        return call(server, BUYER_ID, "bill/refresh", "number", number, "payment_method", "2").get("order_id").getAsString();
    }

    public static JsonObject order(StubServer server, String id) {
        return server.find("orders", "id", id);
    }

    /** Whether a shown view of the activity has exactly this text. */
    public static boolean shows(Activity activity, String text) {
        // The search starts at the window's decor view so that every view of the activity is
        // reached.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first search for the first TextView, Buttons and EditTexts included, whose text equals
     * text exactly; isShown skips views that are hidden themselves or under a hidden parent.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Nothing in this subtree matched.
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
