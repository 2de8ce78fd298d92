// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of account and settings.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class SettingsRoutes {

    static void register(final StandInServer server) {
        server.route("auth/forgetpassword", call -> {
            if (!call.hasClientToken()) {
                throw new Refusal(401, "403 Forbidden (The token must be valid)");
            }
            JSONObject parent = registered(server, call.param("cellphone"));
            if (!server.takeCode(call.param("cellphone"), "forget-password", call.param("code"))) {
                throw new Refusal(400, "验证码错误");
            }
            return setPassword(parent, call.param("password"), 18);
        });
        server.route("auth/pwdcode", call -> {
            JSONObject parent = own(server, call);
            server.sendCode(parent.getString("cellphone"), "reset-password");
            return 1;
        });
        server.route("auth/verifypwdcode", call -> {
            JSONObject parent = own(server, call);
            if (!server.takeCode(parent.getString("cellphone"), "reset-password", call.param("code"))) {
                throw new Refusal(400, "验证码错误");
            }
            // a one-time ticket for auth/updatepwd
            return server.sendCode(parent.getString("cellphone"), "update-password");
        });
        server.route("auth/updatepwd", call -> {
            JSONObject parent = own(server, call);
            if (!server.takeCode(parent.getString("cellphone"), "update-password", call.param("code"))) {
                throw new Refusal(400, "验证码已失效，请重新获取");
            }
            return setPassword(parent, call.param("password"), 16);
        });
        server.route("feedback/save", call -> {
            String parentId = call.parentId();
            if (call.param("content").trim().length() < 10) {
                throw new Refusal(400, "反馈内容不能少于10个字");
            }
            JSONArray list = list(server, "feedback");
            JSONObject feedback = new JSONObject();
            feedback.put("feedback_id", list.size() + 1);
            feedback.put("parent_id", parentId);
            for (String key : new String[]{"type", "title", "content", "contact"}) {
                feedback.put(key, call.param(key));
            }
            feedback.put("create_time", System.currentTimeMillis() / 1000);
            list.add(feedback);
            return feedback.getIntValue("feedback_id");
        });
        server.route("device/setup", call -> {
            String parentId = call.parentId();
            if (call.param("device_token").isEmpty()) {
                throw new Refusal(400, "device_token is required");
            }
            JSONArray devices = list(server, "devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (call.param("device_token").equals(devices.getJSONObject(i).getString("device_token"))) {
                    devices.remove(i);
                }
            }
            JSONObject device = new JSONObject();
            device.put("parent_id", parentId);
            device.put("device_token", call.param("device_token"));
            device.put("channel", call.param("channel"));
            devices.add(device);
            return 1;
        });
        server.route("child/updateHead", call -> {
            String parentId = call.parentId();
            JSONObject child = server.find("children", "child_id", call.param("child_id"));
            if (child == null) {
                throw new Refusal(404, "child not found");
            }
            boolean guardian = false;
            for (Object member : child.getJSONArray("family")) {
                guardian |= parentId.equals(((JSONObject) member).getString("parent_id"))
                        && "1".equals(((JSONObject) member).getString("guardian"));
            }
            if (!guardian) {
                throw new Refusal(403, "只有监护人可以修改宝宝头像");
            }
            if (call.param("head").isEmpty()) {
                throw new Refusal(400, "head is required");
            }
            child.put("head", call.param("head"));
            return call.param("head");
        });
    }

    private static JSONObject registered(StandInServer server, String cellphone) throws Refusal {
        JSONObject parent = server.find("parents", "cellphone", cellphone);
        if (parent == null) {
            throw new Refusal(400, "该手机号未注册");
        }
        return parent;
    }

    /**
     * The logged-in parent, who may only change the password of their own phone number.
     */
    private static JSONObject own(StandInServer server, Call call) throws Refusal {
        JSONObject parent = server.find("parents", "parent_id", call.parentId());
        if (!parent.getString("cellphone").equals(call.param("cellphone"))) {
            throw new Refusal(400, "手机号与当前账号不一致");
        }
        return parent;
    }

    private static int setPassword(JSONObject parent, String password, int maxLength) throws Refusal {
        if (password.length() < 6 || password.length() > maxLength) {
            throw new Refusal(400, "密码长度为6~" + maxLength + "位");
        }
        parent.put("password", password);
        return 1;
    }

    private static JSONArray list(StandInServer server, String key) {
        JSONArray list = server.data().getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            server.data().put(key, list);
        }
        return list;
    }
}
