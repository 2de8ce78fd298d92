// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of messages, notices, albums, web.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class MessageRoutes {
    private static final int ALBUM_PAGE_SIZE = 20;

    static void register(final StandInServer server) {
        server.route("message/messagelist", call -> messageList(server, call));
        server.route("message/detail", call -> {
            call.parentId();
            JSONObject moment = server.find("moments", "moment_id", call.param("moment_id"));
            if (moment == null) {
                throw new Refusal(404, "内容已被删除");
            }
            return moment;
        });
        server.route("message/clear", call -> {
            String parentId = call.parentId();
            String childId = call.param("child_id").isEmpty() ? "" : server.child(call).getString("child_id");
            int cleared = 0;
            for (Object item : server.array("messages")) {
                JSONObject message = (JSONObject) item;
                if (parentId.equals(message.getString("parent_id")) && !message.getBooleanValue("cleared")
                        && (childId.isEmpty() || childId.equals(message.getString("child_id")))) {
                    message.put("cleared", true);
                    cleared++;
                }
            }
            return String.valueOf(cleared);
        });

        server.route("notice/list", call -> {
            JSONObject child = server.child(call);
            JSONArray list = new JSONArray();
            for (Object item : server.array("notices")) {
                JSONObject notice = (JSONObject) item;
                if (child.getString("garden_id").equals(notice.getString("garden_id"))) {
                    list.add(noticeFor(server, notice, child.getString("child_id"), false));
                }
            }
            list.sort((a, b) -> ((JSONObject) b).getIntValue("add_time") - ((JSONObject) a).getIntValue("add_time"));
            int page = Math.max(1, intParam(call, "page", 1));
            int size = intParam(call, "page_size", 10);
            return new JSONArray(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
        });
        server.route("notice/detail", call -> {
            JSONObject child = server.child(call);
            JSONObject notice = notice(server, call, child);
            markRead(server, notice, child.getString("child_id"));
            return noticeFor(server, notice, child.getString("child_id"), true);
        });
        server.route("notice/feedback", call -> {
            JSONObject child = server.child(call);
            JSONObject notice = notice(server, call, child);
            if (notice.getIntValue("required_sign") == 1) {
                throw new Refusal(400, "该通知无需确认");
            }
            if (notice.getIntValue("required_sign") == 3 && call.param("confirm_img").isEmpty()) {
                throw new Refusal(400, "请先签名");
            }
            JSONArray answers = new JSONArray();
            JSONArray given = notice.getJSONArray("required_feedback").isEmpty() ? answers : parseArray(call.param("feedback"));
            for (Object title : notice.getJSONArray("required_feedback")) {
                if (answerTo(given, (String) title).isEmpty()) {
                    throw new Refusal(400, "回执信息：" + title + "不能为空");
                }
                JSONObject answer = new JSONObject();
                answer.put("title", title);
                answer.put("content", answerTo(given, (String) title));
                answers.add(answer);
            }
            JSONObject record = markRead(server, notice, child.getString("child_id"));
            if (record.getIntValue("confirm_time") > 0) {
                throw new Refusal(400, "该通知已确认");
            }
            record.put("parent_id", call.parentId());
            record.put("confirm_time", (int) (System.currentTimeMillis() / 1000));
            record.put("confirm_img", call.param("confirm_img"));
            record.put("feedback", answers);
            return 1;
        });

        server.route("pop/detail", call -> {
            call.parentId();
            JSONObject pop = server.find("pops", "pop_id", call.param("pop_id"));
            if (pop == null) {
                throw new Refusal(404, "问卷不存在");
            }
            return pop;
        });
        server.route("pop/saverecord", call -> {
            JSONObject child = server.child(call);
            JSONObject pop = server.find("pops", "pop_id", call.param("pop_id"));
            if (pop == null) {
                throw new Refusal(404, "问卷不存在");
            }
            JSONObject answers = new JSONObject();
            for (Object pair : parseArray(call.param("content"))) {
                answers.putAll((JSONObject) pair);
            }
            for (Object item : pop.getJSONArray("content")) {
                JSONObject field = (JSONObject) item;
                String value = answers.getString(field.getString("key"));
                if (field.getBooleanValue("required") && (value == null || value.trim().isEmpty())) {
                    throw new Refusal(400, field.getString("title") + "不能为空");
                }
            }
            JSONObject record = new JSONObject();
            record.put("pop_id", pop.getString("pop_id"));
            record.put("child_id", child.getString("child_id"));
            record.put("parent_id", call.parentId());
            record.put("content", answers);
            record.put("add_time", System.currentTimeMillis() / 1000);
            server.array("pop_records").add(record);
            return 1;
        });

        server.route("Photoalbum/getphotoalbumlist", call -> photoList(server, call));
        server.route("photoalbum/list", call -> {
            JSONObject child = server.child(call);
            JSONArray days = new JSONArray();
            JSONObject day = null;
            for (Object item : newestFirst(server.array("class_albums"))) {
                JSONObject album = (JSONObject) item;
                if (!child.getString("class_id").equals(album.getString("class_id"))) {
                    continue;
                }
                String date = date(album.getLongValue("add_time"));
                if (day == null || !date.equals(day.getString("date"))) {
                    day = new JSONObject();
                    day.put("date", date);
                    day.put("album", new JSONArray());
                    days.add(day);
                }
                JSONObject entry = new JSONObject();
                entry.put("photo_album_id", album.getString("photo_album_id"));
                entry.put("title", album.getString("title"));
                entry.put("cover", album.getString("cover"));
                entry.put("photo_cnt", String.valueOf(album.getJSONArray("photos").size()));
                entry.put("type", 1);
                day.getJSONArray("album").add(entry);
            }
            return days;
        });
    }

    /**
     * The child's messages for this parent, newest first, older than max_time, one page; cleared ones are gone.
     * Listing them marks them read.
     */
    private static JSONArray messageList(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        JSONObject child = server.child(call);
        long maxTime = Long.parseLong(call.param("max_time").isEmpty() ? String.valueOf(Long.MAX_VALUE) : call.param("max_time"));
        JSONArray list = new JSONArray();
        for (Object item : newestFirst(server.array("messages"))) {
            JSONObject message = (JSONObject) item;
            if (parentId.equals(message.getString("parent_id")) && child.getString("child_id").equals(message.getString("child_id"))
                    && !message.getBooleanValue("cleared") && message.getLongValue("add_time") < maxTime
                    && list.size() < intParam(call, "page_size", 10)) {
                JSONObject answer = new JSONObject(message);
                answer.remove("cleared");
                list.add(answer);
                message.put("is_read", 1);
            }
        }
        return list;
    }

    /**
     * Photos and videos older than add_time, one page, grouped by day: an album's when photo_album_id is given
     * (the class album of the child's class), else the child's own.
     */
    private static JSONArray photoList(StandInServer server, Call call) throws Refusal {
        JSONObject child = server.child(call);
        JSONArray photos = new JSONArray();
        if (call.param("photo_album_id").isEmpty()) {
            for (Object item : server.array("child_photos")) {
                if (child.getString("child_id").equals(((JSONObject) item).getString("child_id"))) {
                    photos.add(item);
                }
            }
        } else {
            JSONObject album = server.find("class_albums", "photo_album_id", call.param("photo_album_id"));
            if (album == null || !album.getString("class_id").equals(child.getString("class_id"))) {
                throw new Refusal(404, "相册不存在");
            }
            photos.addAll(album.getJSONArray("photos"));
        }
        long before = call.param("add_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.param("add_time"));
        JSONArray days = new JSONArray();
        JSONObject day = null;
        int count = 0;
        for (Object item : newestFirst(photos)) {
            JSONObject photo = (JSONObject) item;
            if (photo.getLongValue("add_time") >= before || count == ALBUM_PAGE_SIZE) {
                continue;
            }
            String date = date(photo.getLongValue("add_time"));
            if (day == null || !date.equals(day.getString("time"))) {
                day = new JSONObject();
                day.put("time", date);
                day.put("data", new JSONArray());
                days.add(day);
            }
            JSONObject answer = new JSONObject(photo);
            answer.remove("child_id");
            day.getJSONArray("data").add(answer);
            count++;
        }
        return days;
    }

    private static JSONObject notice(StandInServer server, Call call, JSONObject child) throws Refusal {
        JSONObject notice = server.find("notices", "notice_id", call.param("notice_id"));
        if (notice == null || !notice.getString("garden_id").equals(child.getString("garden_id"))) {
            throw new Refusal(404, "通知不存在");
        }
        return notice;
    }

    /**
     * The child's read and confirm record of a notice, made on first read.
     */
    private static JSONObject markRead(StandInServer server, JSONObject notice, String childId) {
        JSONObject record = record(server, notice, childId);
        if (record == null) {
            record = new JSONObject();
            record.put("notice_id", notice.getIntValue("notice_id"));
            record.put("child_id", childId);
            record.put("confirm_time", 0);
            server.array("notice_records").add(record);
        }
        return record;
    }

    private static JSONObject record(StandInServer server, JSONObject notice, String childId) {
        for (Object item : server.array("notice_records")) {
            JSONObject record = (JSONObject) item;
            if (notice.getIntValue("notice_id") == record.getIntValue("notice_id") && childId.equals(record.getString("child_id"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A notice as the child's parents see it: read, confirmed, and with the detail, the feedback to give
     * (filled with what was sent).
     */
    private static JSONObject noticeFor(StandInServer server, JSONObject notice, String childId, boolean detail) {
        JSONObject record = record(server, notice, childId);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"notice_id", "notice_type", "title", "required_sign", "parent_name", "add_time"}) {
            answer.put(key, notice.get(key));
        }
        answer.put("is_read", record == null ? 0 : 1);
        answer.put("confirm_time", record == null ? 0 : record.getIntValue("confirm_time"));
        answer.put("confirm_img", record == null ? "" : record.getString("confirm_img"));
        if (detail) {
            JSONArray sent = record == null || record.getJSONArray("feedback") == null ? new JSONArray() : record.getJSONArray("feedback");
            JSONArray required = new JSONArray();
            for (Object title : notice.getJSONArray("required_feedback")) {
                JSONObject field = new JSONObject();
                field.put("title", title);
                field.put("content", answerTo(sent, (String) title));
                required.add(field);
            }
            answer.put("content", notice.getString("content"));
            answer.put("required_feedback", required);
            answer.put("feedback", sent);
        }
        return answer;
    }

    private static String answerTo(JSONArray answers, String title) {
        for (Object item : answers) {
            JSONObject answer = (JSONObject) item;
            if (title.equals(answer.getString("title"))) {
                return answer.getString("content") == null ? "" : answer.getString("content").trim();
            }
        }
        return "";
    }

    private static JSONArray parseArray(String text) throws Refusal {
        try {
            JSONArray array = JSON.parseArray(text);
            return array == null ? new JSONArray() : array;
        } catch (JSONException | ClassCastException e) {
            throw new Refusal(400, "参数格式错误");
        }
    }

    private static List<Object> newestFirst(JSONArray items) {
        List<Object> list = new ArrayList<>(items);
        list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("add_time"), ((JSONObject) a).getLongValue("add_time")));
        return list;
    }

    private static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    private static int intParam(Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
