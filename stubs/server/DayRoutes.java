// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of the child's day:
// the moments of a child and its class (message/list), their comments, the family notes, and the file store (/ufile/).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class DayRoutes {

    static void register(final StandInServer server) {
        server.route("message/list", call -> {
            JSONObject child = server.child(call);
            // with no method, the kinds the home feed lays out
            List<String> methods = Arrays.asList((call.param("method").isEmpty() ? "101002,101003" : call.param("method")).split(","));
            List<JSONObject> list = new ArrayList<>();
            for (Object item : server.array("moments")) {
                JSONObject moment = (JSONObject) item;
                boolean mine = moment.containsKey("class_id")
                        ? moment.getString("class_id").equals(child.getString("class_id"))
                        : moment.getString("child_id").equals(child.getString("child_id"));
                if (mine && methods.contains(moment.getString("method"))) {
                    list.add(moment);
                }
            }
            return page(call, list, "add_time");
        });
        server.route("comment/add", call -> {
            String parentId = call.parentId();
            if (call.param("content").trim().isEmpty()) {
                throw new Refusal(400, "评论内容不能为空");
            }
            JSONObject moment = moment(server, call.param("moment_id"));
            if (moment == null) {
                throw new Refusal(400, "动态不存在");
            }
            JSONObject parent = server.find("parents", "parent_id", parentId);
            JSONObject comment = new JSONObject(true);
            comment.put("comment_id", String.valueOf(nextCommentId(server)));
            comment.put("moment_id", moment.get("moment_id"));
            comment.put("content", call.param("content"));
            comment.put("user_id", parentId);
            comment.put("user_type", 1);
            comment.put("user_info", userInfo(parent));
            if (!call.param("re_comment_id").isEmpty()) {
                JSONObject replied = comment(server, call.param("re_comment_id"));
                if (replied == null) {
                    throw new Refusal(400, "评论不存在");
                }
                comment.put("re_comment_id", replied.getString("comment_id"));
                comment.put("re_user_id", replied.getString("user_id"));
                comment.put("re_user_info", replied.get("user_info"));
            }
            moment.getJSONArray("comment_list").add(comment);
            return comment.getString("comment_id");
        });
        server.route("comment/del", call -> {
            String parentId = call.parentId();
            JSONObject comment = comment(server, call.param("comment_id"));
            if (comment == null) {
                throw new Refusal(400, "评论不存在");
            }
            if (!parentId.equals(comment.getString("user_id"))) {
                throw new Refusal(400, "只能删除自己的评论");
            }
            moment(server, comment.getString("moment_id")).getJSONArray("comment_list").remove(comment);
            return 1;
        });
        server.route("familynote/list", call -> {
            JSONObject child = server.child(call);
            List<JSONObject> list = new ArrayList<>();
            for (Object item : server.array("family_notes")) {
                JSONObject note = (JSONObject) item;
                if (note.getString("child_id").equals(child.getString("child_id"))
                        && (call.param("show_type").isEmpty() || call.param("show_type").equals(note.getString("show_type")))) {
                    list.add(note);
                }
            }
            return page(call, list, "update_time");
        });
        server.route("familynote/save", call -> {
            JSONObject child = server.child(call);
            JSONArray resources;
            try {
                resources = call.param("resource").isEmpty() ? new JSONArray() : JSON.parseArray(call.param("resource"));
            } catch (JSONException e) {
                throw new Refusal(400, "资源格式错误");
            }
            if (call.param("content").trim().isEmpty() && resources.isEmpty()) {
                throw new Refusal(400, "请输入便签内容");
            }
            String showType = call.param("show_type").isEmpty() ? "1" : call.param("show_type");
            if (!"1".equals(showType) && !"2".equals(showType)) {
                throw new Refusal(400, "可见范围不正确");
            }
            int id = 601;
            for (Object item : server.array("family_notes")) {
                id = Math.max(id, ((JSONObject) item).getIntValue("family_note_id") + 1);
            }
            JSONArray saved = new JSONArray();
            for (Object item : resources) {
                JSONObject resource = (JSONObject) item;
                JSONObject kept = new JSONObject(true);
                kept.put("type", resource.getIntValue("type"));
                kept.put("sourceType", resource.getIntValue("type"));
                kept.put("sourceUrl", resource.getString("sourceUrl"));
                kept.put("cover", resource.getString("cover"));
                saved.add(kept);
            }
            JSONObject note = new JSONObject(true);
            note.put("family_note_id", id);
            note.put("moment_id", String.valueOf(id));
            note.put("child_id", child.getString("child_id"));
            note.put("show_type", Integer.parseInt(showType));
            note.put("child_name", child.getString("name"));
            note.put("child_head", child.getString("head"));
            note.put("content", call.param("content"));
            note.put("update_time", System.currentTimeMillis() / 1000);
            note.put("resources", saved);
            note.put("comment_list", new JSONArray());
            server.array("family_notes").add(note);
            return String.valueOf(id);
        });
    }

    /**
     * The file store of the service (/ufile/): a multipart POST with FileName (the key) and file keeps the file,
     * a GET of /ufile/<key> serves it.
     */
    static void ufile(StandInServer server, Call call, HttpExchange exchange) throws IOException {
        JSONObject store = server.data().getJSONObject("ufile");
        String key = call.path.substring("/ufile/".length());
        byte[] answer;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            if (call.param("FileName").isEmpty() || !call.files.containsKey("file")) {
                status = 400;
                answer = "FileName and file are required".getBytes();
            } else {
                store.put(call.param("FileName"), call.files.get("file"));
                answer = "{}".getBytes();
            }
        } else if (store.get(key) != null) {
            answer = (byte[]) store.get(key);
        } else {
            status = 404;
            answer = "no such file".getBytes();
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JSONArray page(Call call, List<JSONObject> list, final String timeKey) {
        list.sort(Comparator.comparingLong((JSONObject item) -> item.getLongValue(timeKey)).reversed());
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
        JSONArray answer = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(list.size(), page * size); i++) {
            answer.add(list.get(i));
        }
        return answer;
    }

    private static JSONObject moment(StandInServer server, String momentId) {
        JSONObject moment = server.find("moments", "moment_id", momentId);
        return moment != null ? moment : server.find("family_notes", "moment_id", momentId);
    }

    private static JSONObject comment(StandInServer server, String commentId) {
        for (String key : new String[]{"moments", "family_notes"}) {
            for (Object item : server.array(key)) {
                for (Object comment : ((JSONObject) item).getJSONArray("comment_list")) {
                    if (commentId.equals(((JSONObject) comment).getString("comment_id"))) {
                        return (JSONObject) comment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * One past the highest comment id ever given, so that a deleted comment's id is not given again.
     */
    private static int nextCommentId(StandInServer server) {
        int id = Math.max(1001, server.data().getIntValue("last_comment_id") + 1);
        for (String key : new String[]{"moments", "family_notes"}) {
            for (Object item : server.array(key)) {
                for (Object comment : ((JSONObject) item).getJSONArray("comment_list")) {
                    id = Math.max(id, ((JSONObject) comment).getIntValue("comment_id") + 1);
                }
            }
        }
        server.data().put("last_comment_id", id);
        return id;
    }

    private static JSONObject userInfo(JSONObject parent) {
        JSONObject info = new JSONObject(true);
        info.put("user_id", parent.getString("parent_id"));
        info.put("name", parent.getString("nickname"));
        info.put("nickname", parent.getString("nickname"));
        info.put("head", parent.getString("head"));
        return info;
    }
}
