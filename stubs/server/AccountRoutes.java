// Part of the stand-in for the kindergarten's service (see StandInServer): tokens, SMS codes, the parent and the
// children, and the paths AppContext calls.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class AccountRoutes {
    private static final long EXPIRES_IN = 7200;

    static void register(final StandInServer server) {
        server.route("auth/token", call -> token(server, call));
        server.route("auth/code", call -> {
            String type = call.param("type");
            if ("reset-password".equals(type) ? !isUser(call) : !call.hasClientToken()) {
                throw new Refusal(401, "403 Forbidden (The token must be valid)");
            }
            if (server.find("parents", "cellphone", call.param("cellphone")) == null) {
                throw new Refusal(400, "该手机号未注册");
            }
            server.sendCode(call.param("cellphone"), type);
            return 1;
        });
        server.route("parent/getinfo", call -> parentInfo(server, call.parentId()));
        server.route("child/list", call -> children(server, call.parentId()));
        server.route("child/getunread", call -> {
            String parentId = call.parentId();
            JSONArray unread = new JSONArray();
            for (Object item : server.array("messages")) {
                JSONObject message = (JSONObject) item;
                if (parentId.equals(message.getString("parent_id")) && message.getIntValue("is_read") == 0 && !message.getBooleanValue("cleared")
                        && (call.param("child_id").isEmpty() || call.param("child_id").equals(message.getString("child_id")))) {
                    unread.add(message);
                }
            }
            return unread;
        });
        server.route("leave/typelist", call -> {
            call.parentId();
            JSONArray types = new JSONArray();
            for (Object type : server.array("leave_types")) {
                if (call.param("garden_id").equals(((JSONObject) type).getString("garden_id"))) {
                    types.add(type);
                }
            }
            return types;
        });
        server.route("child/lessonplanDetailCategory", call -> {
            call.parentId();
            JSONObject plan = server.find("lesson_plans", "lesson_plan_id", call.param("lessonplan_id"));
            if (plan == null) {
                throw new Refusal(404, "lesson plan not found");
            }
            return plan;
        });
        server.route("app/version", call -> {
            JSONObject latest = server.data().getJSONObject("app_version");
            JSONObject answer = (JSONObject) latest.clone();
            int current = Integer.parseInt(call.param("version_code").isEmpty() ? "0" : call.param("version_code"));
            answer.put("update_status", latest.getIntValue("version_code") > current ? latest.getIntValue("update_status") : 0);
            return answer;
        });
    }

    private static boolean isUser(Call call) {
        try {
            call.parentId();
            return true;
        } catch (Refusal refusal) {
            return false;
        }
    }

    private static Object token(StandInServer server, Call call) throws Refusal {
        String grantType = call.param("grant_type");
        JSONObject clients = server.data().getJSONObject("clients");
        if (!call.param("client_secret").equals(clients.getString(call.param("client_id")))) {
            throw new Refusal(401, "invalid client");
        }
        JSONObject info = new JSONObject();
        if ("client_credentials".equals(grantType)) {
            info.put("type", "client");
            return tokenResult(server.issueToken(info), null, "client");
        }
        JSONObject parent;
        if ("refresh_token".equals(grantType)) {
            JSONObject old = server.takeRefreshToken(call.param("refresh_token"));
            if (old == null) {
                throw new Refusal(400, "refresh token is invalid");
            }
            parent = server.find("parents", "parent_id", old.getString("parent_id"));
        } else if ("password".equals(grantType)) {
            if (!call.hasClientToken()) {
                throw new Refusal(401, "403 Forbidden (The token must be valid)");
            }
            parent = server.find("parents", "cellphone", call.param("cellphone"));
            boolean passed = parent != null && (call.params.containsKey("code")
                    ? server.takeCode(call.param("cellphone"), "login", call.param("code"))
                    : parent.getString("password").equals(call.param("pwd")));
            if (!passed) {
                throw call.params.containsKey("code") ? new Refusal(400, "验证码错误") : new Refusal(100001, "手机号或密码错误");
            }
        } else {
            throw new Refusal(400, "unsupported grant_type");
        }
        info.put("type", "user");
        info.put("parent_id", parent.getString("parent_id"));
        return tokenResult(server.issueToken(info), server.issueRefreshToken(info), "parent");
    }

    private static JSONObject tokenResult(String accessToken, String refreshToken, String scope) {
        JSONObject token = new JSONObject();
        token.put("access_token", accessToken);
        token.put("token_type", "Bearer");
        token.put("expires_in", EXPIRES_IN);
        token.put("scope", scope);
        token.put("refresh_token", refreshToken);
        return token;
    }

    private static JSONObject parentInfo(StandInServer server, String parentId) {
        JSONObject info = (JSONObject) server.find("parents", "parent_id", parentId).clone();
        info.remove("password");
        return info;
    }

    /**
     * The parent's children, each with its family and whether this parent is its guardian.
     */
    private static JSONArray children(StandInServer server, String parentId) {
        JSONArray list = new JSONArray();
        for (Object item : server.array("children")) {
            JSONObject child = (JSONObject) item;
            for (Object member : child.getJSONArray("family")) {
                if (parentId.equals(((JSONObject) member).getString("parent_id"))) {
                    JSONObject answer = (JSONObject) child.clone();
                    answer.put("guardian", ((JSONObject) member).getString("guardian"));
                    list.add(answer);
                }
            }
        }
        return list;
    }
}
