/*
 * Part of the stand-in server (see StubServer): the account endpoints (user/*, v2/qa/list, v2/callback/submit, system/system, tool/aliyun-sts).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app sends passwords as typed; the store keeps their MD5 (as seed.json does) and compares
 * the MD5 of what is sent. SMS code purposes, as the screens send them: 1 register, 2 change
 * password, 3 forget password, 4 receipt account, 5 cancel the account, 6 log in by code.
 */
public class AccountRoutes {

    public static void register(StubServer server) {
        server.routes.put("user/send-sms-verification-code", request -> {
            String tel = StubServer.need(request, "tel");
            String type = StubServer.need(request, "type");
            if (!tel.matches("1\\d{10}")) {
                throw new StubServer.Failure(1, "手机号格式不正确");
            }
            boolean known = server.find("users", "tel", tel) != null;
            if (type.equals("1") && known) {
                throw new StubServer.Failure(1, "该手机号已注册");
            }
            if (!type.equals("1") && !known) {
                throw new StubServer.Failure(1, "该手机号未注册");
            }
            server.sendCode(tel, type);
            return null;
        });
        server.routes.put("user/register", request -> {
            String tel = StubServer.need(request, "tel");
            String password = password(request);
            if (server.find("users", "tel", tel) != null) {
                throw new StubServer.Failure(1, "该手机号已注册");
            }
            server.checkCode(tel, "1", request.get("code"));
            JsonObject user = new JsonObject();
            user.addProperty("id", server.nextId());
            user.addProperty("tel", tel);
            user.addProperty("password", md5(password));
            user.addProperty("nickname", "用户" + tel.substring(tel.length() - 4));
            user.addProperty("avatar", "");
            user.addProperty("status", "1");
            user.addProperty("role", "1");
            user.addProperty("set_password", "1");
            user.addProperty("createdAt", now());
            user.addProperty("updatedAt", now());
            user.addProperty("balance", "0.00");
            user.addProperty("frozen", "0.00");
            server.table("users").add(user);
            return view(server, user);
        });
        server.routes.put("user/login", request -> {
            JsonObject user = server.require("users", "tel", StubServer.need(request, "tel"), "该手机号未注册");
            if (!md5(StubServer.need(request, "password")).equals(user.get("password").getAsString())) {
                throw new StubServer.Failure(1, "密码错误");
            }
            return loggedIn(server, user);
        });
        server.routes.put("user/verify-code-login", request -> {
            JsonObject user = server.require("users", "tel", StubServer.need(request, "tel"), "该手机号未注册");
            server.checkCode(user.get("tel").getAsString(), "6", request.get("code"));
            return loggedIn(server, user);
        });
        server.routes.put("user/phone-redirect-login", request -> {
            // The carrier gateway that turns a one-click token into a phone number is not here.
            throw new StubServer.Failure(1, "本机号码一键登录不可用，请使用其他方式登录");
        });
        server.routes.put("user/forget-password", request -> {
            JsonObject user = server.require("users", "tel", StubServer.need(request, "tel"), "该手机号未注册");
            setPassword(server, user, "3", request);
            return null;
        });
        server.routes.put("user/reset-password", request -> {
            JsonObject user = server.currentUser(request);
            if (!user.get("tel").getAsString().equals(request.get("tel"))) {
                throw new StubServer.Failure(1, "手机号与当前账号不符");
            }
            setPassword(server, user, "2", request);
            return null;
        });
        server.routes.put("user/info", request -> view(server, server.currentUser(request)));
        server.routes.put("user/edit-info", request -> {
            JsonObject user = server.currentUser(request);
            String nickname = StubServer.need(request, "nickname");
            if (nickname.length() > 20) {
                throw new StubServer.Failure(1, "昵称最多20个字");
            }
            user.addProperty("nickname", nickname);
            if (request.get("avatar") != null) {
                user.addProperty("avatar", request.get("avatar"));
            }
            user.addProperty("updatedAt", now());
            return view(server, user);
        });
        server.routes.put("user/cancellation", request -> {
            JsonObject user = server.currentUser(request);
            server.checkCode(user.get("tel").getAsString(), "5", request.get("code"));
            server.table("users").remove(user);
            server.tokens.values().removeIf(id -> id.equals(user.get("id").getAsString()));
            return null;
        });
        server.routes.put("user/complain", request -> {
            JsonObject user = server.currentUser(request);
            server.require("users", "id", StubServer.need(request, "respondent_id"), "被举报人不存在");
            JsonObject complaint = new JsonObject();
            complaint.addProperty("id", server.nextId());
            complaint.addProperty("user_id", user.get("id").getAsString());
            complaint.addProperty("respondent_id", request.get("respondent_id"));
            complaint.addProperty("content", StubServer.need(request, "content"));
            complaint.addProperty("created_at", now());
            server.table("complaints").add(complaint);
            return null;
        });
        server.routes.put("v2/qa/list", request -> server.table("qa"));
        server.routes.put("v2/callback/submit", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject message = new JsonObject();
            message.addProperty("id", server.nextId());
            message.addProperty("user_id", user.get("id").getAsString());
            message.addProperty("content", StubServer.need(request, "content"));
            message.addProperty("image", request.get("image") == null ? "" : request.get("image"));
            message.addProperty("created_at", now());
            server.table("callbacks").add(message);
            return null;
        });
        server.routes.put("system/system", request -> server.seed.get("system"));
        server.routes.put("tool/aliyun-sts", request -> {
            server.currentUser(request);
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            sts.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.put("securityToken", UUID.randomUUID().toString().replace("-", ""));
            return sts;
        });
    }

    /** A password as sent: six characters at least. */
    public static String password(StubServer.Request request) {
        String password = StubServer.need(request, "password");
        if (password.length() < 6) {
            throw new StubServer.Failure(1, "密码长度最低为6位");
        }
        return password;
    }

    public static void setPassword(StubServer server, JsonObject user, String type, StubServer.Request request) {
        String password = password(request);
        server.checkCode(user.get("tel").getAsString(), type, request.get("code"));
        user.addProperty("password", md5(password));
        user.addProperty("set_password", "1");
        user.addProperty("updatedAt", now());
    }

    /** What a login answers: the user as user/info shows it, with a new token. */
    public static JsonObject loggedIn(StubServer server, JsonObject user) {
        JsonObject answer = view(server, user);
        answer.addProperty("token", server.login(user));
        return answer;
    }

    /** The user without the password, with its provider and receipt account when it has them. */
    public static JsonObject view(StubServer server, JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        JsonObject provider = server.find("providers", "user_id", user.get("id").getAsString());
        view.add("provider", provider);
        JsonElement account = server.find("receipt_accounts", "user_id", user.get("id").getAsString());
        view.add("receipt_account", account);
        return view;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
