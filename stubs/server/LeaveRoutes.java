// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of leave, attendance, calendar, contacts.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class LeaveRoutes {
    static final int PENDING = 0;
    static final int REVOKED = 3;
    private static final long DAY = 24 * 60 * 60;

    static void register(StandInServer server) {
        server.route("leave/getdays", call -> {
            server.child(call);
            long[] range = range(call.param("start_time"), call.param("end_time"));
            JSONObject days = new JSONObject();
            days.put("days", days(range[0], range[1]));
            return days;
        });
        server.route("leave/apply", call -> apply(server, call));
        server.route("leave/list", call -> {
            JSONObject child = server.child(call);
            JSONArray all = new JSONArray();
            for (Object item : server.array("leaves")) {
                JSONObject leave = (JSONObject) item;
                if (leave.getString("child_id").equals(child.getString("child_id")) && leave.getIntValue("status") != REVOKED) {
                    all.add(0, answer(server, leave));
                }
            }
            JSONObject page = new JSONObject();
            page.put("total", all.size());
            page.put("data", page(all, call));
            return page;
        });
        server.route("leave/detail", call -> answer(server, leave(server, call)));
        server.route("leave/revoke", call -> {
            JSONObject leave = leave(server, call);
            if (leave.getIntValue("status") != PENDING) {
                throw new Refusal(400, "该请假已处理，不能撤销");
            }
            leave.put("status", REVOKED);
            return 1;
        });
        server.route("childattendance/list", call -> {
            JSONObject child = server.child(call);
            JSONArray months = new JSONArray();
            for (Object item : server.array("attendance_months")) {
                if (child.getString("child_id").equals(((JSONObject) item).getString("child_id"))) {
                    months.add(0, item);
                }
            }
            return page(months, call);
        });
        server.route("childattendance/detail", call -> {
            JSONObject child = server.child(call);
            for (Object item : server.array("attendance_months")) {
                JSONObject month = (JSONObject) item;
                if (child.getString("child_id").equals(month.getString("child_id")) && call.param("month").equals(month.getString("month"))) {
                    return month;
                }
            }
            throw new Refusal(404, "该月考勤尚未生成");
        });
        server.route("parent/uploadConfirm", call -> {
            String parentId = call.parentId();
            byte[] img = call.files.get("img");
            if (img == null || img.length == 0) {
                throw new Refusal(400, "请上传签名图片");
            }
            String key = "confirm/" + parentId + "/" + call.param("img");
            server.data().getJSONObject("ufile").put(key, img);
            String url = server.url() + "/ufile/" + key;
            JSONObject upload = new JSONObject();
            upload.put("parent_id", parentId);
            upload.put("url", url);
            server.array("confirm_uploads").add(upload);
            return url;
        });
        server.route("childattendance/confirm", call -> confirm(server, call));
        server.route("gardencalendar/getcalendar/", call -> calendar(server, call));
        server.route("teachplan/calendar/", call -> {
            JSONObject child = server.child(call);
            long[] range = range(call.param("start_date"), call.param("end_date"));
            JSONArray days = new JSONArray();
            for (Object item : server.array("teach_plan_days")) {
                JSONObject plan = (JSONObject) item;
                long date = plan.getLongValue("date");
                if (child.getString("class_id").equals(plan.getString("class_id")) && date >= range[0] && date <= range[1] + DAY - 1) {
                    days.add(date);
                }
            }
            return days;
        });
        server.route("garden/teacherlist/", call -> {
            JSONObject child = server.child(call);
            JSONArray teachers = new JSONArray();
            for (Object item : server.array("teachers")) {
                JSONObject teacher = (JSONObject) item;
                String classId = teacher.getString("class_id");
                if (classId == null || classId.isEmpty() || classId.equals(child.getString("class_id"))) {
                    teachers.add(teacher);
                }
            }
            return teachers;
        });
    }

    private static JSONObject leave(StandInServer server, Call call) throws Refusal {
        JSONObject leave = server.find("leaves", "leave_id", call.param("leave_id"));
        if (leave == null) {
            throw new Refusal(404, "请假记录不存在");
        }
        server.child(call, leave.getString("child_id"));
        return leave;
    }

    private static Object apply(StandInServer server, Call call) throws Refusal {
        JSONObject child = server.child(call);
        JSONObject type = null;
        for (Object item : server.array("leave_types")) {
            JSONObject t = (JSONObject) item;
            if (t.getString("garden_id").equals(child.getString("garden_id")) && t.getString("leave_type_id").equals(call.param("leave_type"))) {
                type = t;
            }
        }
        if (type == null) {
            throw new Refusal(400, "请选择请假类型");
        }
        if (call.param("reason").trim().isEmpty()) {
            throw new Refusal(400, "请填写请假事由");
        }
        long[] range = range(call.param("start_time"), call.param("end_time"));
        for (Object item : server.array("leaves")) {
            JSONObject other = (JSONObject) item;
            if (other.getString("child_id").equals(child.getString("child_id")) && other.getIntValue("status") != REVOKED
                    && dayStart(other.getLongValue("start_time")) <= range[1] && dayStart(other.getLongValue("end_time")) >= range[0]) {
                throw new Refusal(400, "该时间段已有请假");
            }
        }
        int leaveId = 1;
        for (Object item : server.array("leaves")) {
            leaveId = Math.max(leaveId, ((JSONObject) item).getIntValue("leave_id") + 1);
        }
        JSONObject leave = new JSONObject();
        leave.put("leave_id", leaveId);
        leave.put("child_id", child.getString("child_id"));
        leave.put("parent_id", call.parentId());
        leave.put("leave_type", type.getIntValue("leave_type_id"));
        leave.put("reason", call.param("reason"));
        leave.put("start_time", Long.parseLong(call.param("start_time")));
        leave.put("end_time", Long.parseLong(call.param("end_time")));
        leave.put("status", PENDING);
        leave.put("teacher_name", "");
        leave.put("audit_time", 0);
        leave.put("add_time", System.currentTimeMillis() / 1000);
        server.array("leaves").add(leave);
        return leaveId;
    }

    private static JSONObject answer(StandInServer server, JSONObject leave) {
        JSONObject answer = new JSONObject(leave);
        answer.put("child_name", server.find("children", "child_id", leave.getString("child_id")).getString("name"));
        JSONObject type = server.find("leave_types", "leave_type_id", leave.getString("leave_type"));
        answer.put("type_name", type == null ? "" : type.getString("type_name"));
        return answer;
    }

    private static Object confirm(StandInServer server, Call call) throws Refusal {
        JSONObject month = server.find("attendance_months", "id", call.param("id"));
        if (month == null) {
            throw new Refusal(404, "考勤记录不存在");
        }
        server.child(call, month.getString("child_id"));
        if (month.getIntValue("confirm_time") > 0) {
            throw new Refusal(400, "该月考勤已确认");
        }
        boolean uploaded = false;
        for (Object item : server.array("confirm_uploads")) {
            JSONObject upload = (JSONObject) item;
            uploaded |= upload.getString("url").equals(call.param("confirm_img")) && upload.getString("parent_id").equals(call.parentId());
        }
        if (!uploaded) {
            throw new Refusal(400, "请先签名");
        }
        JSONObject parent = server.find("parents", "parent_id", call.parentId());
        month.put("parent_id", Integer.parseInt(call.parentId()));
        month.put("parent_name", parent.getString("name"));
        month.put("parent_cellphone", parent.getString("cellphone"));
        month.put("confirm_img", call.param("confirm_img"));
        month.put("confirm_time", System.currentTimeMillis() / 1000);
        month.put("status", 1);
        return 1;
    }

    private static JSONObject calendar(StandInServer server, Call call) throws Refusal {
        JSONObject child = server.child(call);
        if (!child.getString("garden_id").equals(call.param("garden_id"))) {
            throw new Refusal(400, "garden_id 错误");
        }
        long[] range = range(call.param("start_time"), call.param("end_time"));
        long end = range[1] + DAY - 1;
        JSONObject garden = server.data().getJSONObject("garden_calendar");
        JSONArray events = new JSONArray();
        for (Object item : garden.getJSONArray("events")) {
            JSONObject event = (JSONObject) item;
            if (event.getLongValue("start_time") <= end && event.getLongValue("end_time") >= range[0]) {
                events.add(event);
            }
        }
        JSONArray activities = new JSONArray();
        for (Object item : garden.getJSONArray("activities")) {
            long time = ((JSONObject) item).getLongValue("time");
            if (time >= range[0] && time <= end) {
                activities.add(item);
            }
        }
        JSONArray holidays = new JSONArray();
        for (Object item : garden.getJSONArray("holidays")) {
            long date = ((JSONObject) item).getLongValue("date");
            if (date >= range[0] && date <= end) {
                holidays.add(item);
            }
        }
        JSONArray attendance = new JSONArray();
        for (Object item : server.array("leaves")) {
            JSONObject leave = (JSONObject) item;
            if (!leave.getString("child_id").equals(child.getString("child_id")) || leave.getIntValue("status") == REVOKED) {
                continue;
            }
            JSONObject named = answer(server, leave);
            for (long day = dayStart(leave.getLongValue("start_time")); day <= leave.getLongValue("end_time"); day = next(day)) {
                if (day >= range[0] && day <= end) {
                    JSONObject mark = new JSONObject();
                    mark.put("date", day);
                    mark.put("type", leave.getIntValue("leave_type"));
                    mark.put("type_name", named.getString("type_name"));
                    attendance.add(mark);
                }
            }
        }
        JSONObject between = new JSONObject();
        between.put("start_time", range[0]);
        between.put("end_time", end);
        JSONObject answer = new JSONObject();
        answer.put("between", between);
        answer.put("data", events);
        answer.put("activity_data", activities);
        answer.put("attendance_data", attendance);
        answer.put("holiday_data", holidays);
        return answer;
    }

    /**
     * The first days of two times (seconds), checked: both given, the end not before the start.
     */
    private static long[] range(String start, String end) throws Refusal {
        if (start.isEmpty() || end.isEmpty()) {
            throw new Refusal(400, "请选择开始和结束日期");
        }
        long[] range = {dayStart(Long.parseLong(start)), dayStart(Long.parseLong(end))};
        if (range[1] < range[0]) {
            throw new Refusal(400, "结束日期不能早于开始日期");
        }
        return range;
    }

    private static int days(long startDay, long endDay) {
        int days = 1;
        for (long day = startDay; day < endDay; day = next(day)) {
            days++;
        }
        return days;
    }

    private static long dayStart(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private static long next(long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day * 1000);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    private static JSONArray page(JSONArray all, Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        return items;
    }
}
