// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of teaching and growth.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class TeachingRoutes {
    private static final int PLAN_DAYS = 20;

    static void register(final StandInServer server) {
        server.route("teachplan/gettwentydaysplans", call -> twentyDaysPlans(server, call));
        server.route("teachplan/getlistbycategory", call -> {
            JSONObject child = server.child(call);
            JSONArray cards = new JSONArray();
            for (JSONObject plan : plansOf(server, child, call)) {
                if (onDay(plan, call)) {
                    cards.add(card(server, child, plan));
                }
            }
            Map<String, JSONArray> byCategory = new LinkedHashMap<>();
            for (Object card : page(cards, call)) {
                byCategory.computeIfAbsent(((JSONObject) card).getString("category"), k -> new JSONArray()).add(card);
            }
            JSONArray result = new JSONArray();
            for (Map.Entry<String, JSONArray> entry : byCategory.entrySet()) {
                JSONObject group = new JSONObject();
                group.put("name", entry.getKey());
                group.put("count", entry.getValue().size());
                group.put("data", entry.getValue());
                result.add(group);
            }
            return result;
        });
        server.route("teachplan/detail", call -> {
            call.parentId();
            JSONObject plan = server.find("teach_plans", "teach_plan_id", call.param("teach_plan_id"));
            if (plan == null) {
                throw new Refusal(404, "teach plan not found");
            }
            return plan;
        });
        server.route("teachplan/getteachplanlist", call -> {
            JSONObject child = server.child(call);
            JSONArray list = new JSONArray();
            for (JSONObject plan : plansOf(server, child, call)) {
                if (onDay(plan, call)) {
                    list.add(card(server, child, plan));
                }
            }
            if (list.isEmpty()) {
                throw new Refusal(201005, "当天没有教学计划");
            }
            JSONObject result = new JSONObject();
            result.put("teacher_plan_list", list);
            return result;
        });
        server.route("lessonplan/search", call -> {
            call.parentId();
            JSONArray result = new JSONArray();
            for (String id : call.param("lesson_plan_id").split(",")) {
                JSONObject plan = server.find("lesson_plans", "lesson_plan_id", id.trim());
                if (plan != null) {
                    result.add(plan);
                }
            }
            return result;
        });
        server.route("child/lessonplanList", call -> {
            JSONObject child = server.child(call);
            Map<Integer, JSONObject> methods = new TreeMap<>();
            for (JSONObject plan : plansOf(server, child, call)) {
                if (day(plan.getLongValue("execute_time")).toString().equals(call.param("date"))) {
                    JSONObject method = group(methods, plan, "method", "desc", "data");
                    JSONObject lessonPlan = server.find("lesson_plans", "lesson_plan_id", plan.getString("lesson_plan_id"));
                    JSONObject lesson = new JSONObject();
                    lesson.put("lesson_plan_id", lessonPlan.getString("lesson_plan_id"));
                    lesson.put("title", lessonPlan.getString("title"));
                    lesson.put("category_name", lessonPlan.getString("scope"));
                    lesson.put("method", "Title");
                    lesson.put("process_photo", lessonPlan.get("process_photo"));
                    method.getJSONArray("data").add(lesson);
                }
            }
            return new JSONArray(new ArrayList<>(methods.values()));
        });
        server.route("child/lessonplanDetail", call -> lessonPlan(server, call.param("lessonplan_id"), call));
        server.route("course/list", call -> {
            call.parentId();
            return server.array("course_categories");
        });
        server.route("teachplan/lessonplan", call -> {
            JSONObject child = server.child(call);
            JSONObject lessonPlan = lessonPlan(server, call.param("lesson_plan_id"), call);
            JSONObject result = new JSONObject();
            result.put("lesson_plan_id", lessonPlan.getString("lesson_plan_id"));
            for (JSONObject plan : plansOf(server, child, call)) {
                if (lessonPlan.getString("lesson_plan_id").equals(plan.getString("lesson_plan_id"))) {
                    result.put("standard_num", plan.get("standard_num"));
                    result.put("observation_num", plan.get("observation_num"));
                    result.put("teach_plan", plan);
                    result.put("observation", plan.get("observation"));
                }
            }
            return result;
        });
        server.route("AnalysisPlus/getTermCode", call -> {
            call.parentId();
            return server.array("age_brackets");
        });
        server.route("teachplan/courselist", call -> {
            JSONObject child = server.child(call);
            JSONArray result = new JSONArray();
            for (JSONObject plan : plansOf(server, child, call)) {
                JSONObject lessonPlan = server.find("lesson_plans", "lesson_plan_id", plan.getString("lesson_plan_id"));
                if (!lessonPlan.getString("category_id").equals(call.param("course_category_id"))
                        || !matches(call, "is_optional", lessonPlan) || !matches(call, "is_show", plan)
                        || !"0".equals(call.param("term_code")) && !matches(call, "term_code", lessonPlan)) {
                    continue;
                }
                JSONObject item = card(server, child, plan);
                item.putAll(lessonPlan);
                item.put("grade_name", lessonPlan.getString("grade"));
                item.put("standard_num", plan.get("standard_num"));
                item.put("observation_num", plan.get("observation_num"));
                item.put("is_show", plan.get("is_show"));
                item.put("has_observation", plan.getIntValue("observation_num") > 0 ? "1" : "0");
                result.add(item);
            }
            return page(result, call);
        });
        server.route("AnalysisPlus/getSyllabus", call -> syllabus(server, server.child(call), call));
        server.route("AnalysisPlus/getSyllabusByCategory", call -> {
            JSONObject child = server.child(call);
            JSONObject result = new JSONObject();
            JSONArray subcat = new JSONArray();
            for (Object item : syllabus(server, child, call)) {
                if (call.param("course_category_id").isEmpty()) {
                    subcat.add(item);
                } else if (call.param("course_category_id").equals(((JSONObject) item).getString("course_category_id"))) {
                    subcat.add(item);
                    result.putAll((JSONObject) item); // the category's own progress
                }
            }
            result.put("subcat", subcat);
            return result;
        });
        server.route("AnalysisPlus/getStandardByCategory", call -> {
            JSONObject child = server.child(call);
            for (Object item : server.array("course_standards")) {
                JSONObject standard = (JSONObject) item;
                if (child.getString("child_id").equals(standard.getString("child_id"))
                        && call.param("course_category_id").equals(standard.getString("course_category_id"))) {
                    return standard;
                }
            }
            return new JSONObject();
        });
        server.route("Analysisplus/getGrowingAnalysis", call -> growingAnalysis(server, server.child(call), call));
        server.route("childabilityscore/getradarchartdata", call -> {
            JSONArray result = new JSONArray();
            for (JSONObject score : abilityScores(server, server.child(call))) {
                JSONObject item = new JSONObject();
                item.put("title", score.getString("title"));
                item.put("child_score", score.get("child_score"));
                item.put("sum_score", score.get("sum_score"));
                result.add(item);
            }
            return result;
        });
        server.route("childabilityscore/getcylindricalgraphdata", call -> {
            JSONArray result = new JSONArray();
            for (JSONObject score : abilityScores(server, server.child(call))) {
                JSONObject item = new JSONObject();
                item.put("ability_category_id", score.get("ability_category_id"));
                item.put("title", score.getString("title"));
                JSONObject graph = new JSONObject();
                graph.put("evaluation", score.get("evaluation"));
                graph.put("cylindrical_graph_data", score.get("cylindrical_graph_data"));
                item.put("child", graph);
                result.add(item);
            }
            return result;
        });
        server.route("child/criticalList", call -> {
            JSONObject child = server.child(call);
            JSONArray result = new JSONArray();
            for (Object item : server.array("critical_periods")) {
                if (child.getString("term_code").equals(((JSONObject) item).getString("age_bracket_id"))) {
                    result.add(item);
                }
            }
            return result;
        });
        server.route("child/evaluationList", call -> {
            JSONObject child = server.child(call);
            JSONObject evaluation = server.find("child_evaluations", "child_id", child.getString("child_id"));
            if (evaluation == null) {
                throw new Refusal(404, "暂无评估记录");
            }
            JSONObject result = new JSONObject();
            result.put("record_time", evaluation.getString("record_time"));
            result.put("total", evaluation.getJSONArray("total"));
            JSONArray detail = new JSONArray();
            for (Object item : evaluation.getJSONArray("detail")) {
                if (call.param("category_id").isEmpty() || java.util.Arrays.asList(
                        ((JSONObject) item).getString("combi").split("-")).contains(call.param("category_id"))) {
                    detail.add(item);
                }
            }
            result.put("detail", detail);
            return result;
        });
        server.route("child/evaluationDetail", call -> {
            JSONObject child = server.child(call);
            if (call.param("category_id").isEmpty()) {
                throw new Refusal(400, "category_id不能为空");
            }
            JSONArray result = new JSONArray();
            for (Object item : server.array("evaluation_details")) {
                if (child.getString("child_id").equals(((JSONObject) item).getString("child_id"))
                        && matches(call, "category_id", (JSONObject) item)) {
                    result.add(item);
                }
            }
            return result;
        });
    }

    private static List<JSONObject> plansOf(StandInServer server, JSONObject child, Call call) {
        List<JSONObject> plans = new ArrayList<>();
        for (Object item : server.array("teach_plans")) {
            if (child.getString("child_id").equals(((JSONObject) item).getString("child_id"))) {
                plans.add((JSONObject) item);
            }
        }
        return plans;
    }

    private static long number(Call call, String name) throws Refusal {
        try {
            return Long.parseLong(call.param(name));
        } catch (NumberFormatException e) {
            throw new Refusal(400, name + "参数错误");
        }
    }

    /**
     * Whether the plan is on the day of execute_time: the app asks with any moment of the day.
     */
    private static boolean onDay(JSONObject plan, Call call) throws Refusal {
        return day(plan.getLongValue("execute_time")).equals(day(number(call, "execute_time")));
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * The group of plans with the plan's value of the key field, made on first use: the key, the plan's category
     * as its title, and an empty list.
     */
    private static JSONObject group(Map<Integer, JSONObject> groups, JSONObject plan, String key, String title, String list) {
        return groups.computeIfAbsent(plan.getIntValue(key), value -> {
            JSONObject item = new JSONObject();
            item.put(key, value);
            item.put(title, plan.getString("category"));
            item.put(list, new JSONArray());
            return item;
        });
    }

    private static boolean matches(Call call, String name, JSONObject item) {
        return call.param(name).isEmpty() || call.param(name).equals(item.getString(name));
    }

    private static JSONArray page(JSONArray items, Call call) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static JSONObject card(StandInServer server, JSONObject child, JSONObject plan) {
        JSONObject card = new JSONObject(new LinkedHashMap<>(plan));
        JSONObject childInfo = new JSONObject();
        for (String key : new String[]{"child_id", "name", "nickname", "head", "gender", "class_id", "age_text"}) {
            childInfo.put(key, child.get(key));
        }
        childInfo.put("english_name", "");
        card.put("child_info", childInfo);
        JSONObject lessonPlan = server.find("lesson_plans", "lesson_plan_id", plan.getString("lesson_plan_id"));
        JSONObject lesson = new JSONObject();
        for (String key : new String[]{"lesson_plan_id", "title", "age_bracket", "is_optional", "category_id", "target"}) {
            lesson.put(key, lessonPlan.get(key));
        }
        lesson.put("has_observation", plan.getIntValue("observation_num") > 0 ? "1" : "0");
        card.put("lesson_plan", lesson);
        return card;
    }

    private static JSONObject lessonPlan(StandInServer server, String id, Call call) throws Refusal {
        call.parentId();
        JSONObject plan = server.find("lesson_plans", "lesson_plan_id", id);
        if (plan == null) {
            throw new Refusal(404, "lesson plan not found");
        }
        return plan;
    }

    /**
     * Up to twenty days of plans before execute_time, newest first, each day's lessons grouped by type.
     */
    private static JSONArray twentyDaysPlans(StandInServer server, Call call) throws Refusal {
        JSONObject child = server.child(call);
        long before = number(call, "execute_time");
        TreeMap<Long, List<JSONObject>> days = new TreeMap<>();
        for (JSONObject plan : plansOf(server, child, call)) {
            if (plan.getLongValue("execute_time") < before) {
                days.computeIfAbsent(plan.getLongValue("execute_time"), k -> new ArrayList<>()).add(plan);
            }
        }
        JSONArray result = new JSONArray();
        for (Long day : days.descendingKeySet()) {
            if (result.size() == PLAN_DAYS) {
                break;
            }
            Map<Integer, JSONObject> types = new LinkedHashMap<>();
            for (JSONObject plan : days.get(day)) {
                JSONObject type = group(types, plan, "type", "title", "lessons");
                type.getJSONArray("lessons").add(server.find("lesson_plans", "lesson_plan_id", plan.getString("lesson_plan_id")).getString("title"));
            }
            JSONObject item = new JSONObject();
            item.put("execute_time", day);
            item.put("date_time", days.get(day).get(0).getString("date_time"));
            item.put("types", new JSONArray(new ArrayList<>(types.values())));
            result.add(item);
        }
        return result;
    }

    private static JSONArray syllabus(StandInServer server, JSONObject child, Call call) {
        String termCode = call.param("term_code").isEmpty() ? child.getString("term_code") : call.param("term_code");
        JSONArray result = new JSONArray();
        for (Object item : server.array("syllabus")) {
            JSONObject syllabus = (JSONObject) item;
            if (child.getString("child_id").equals(syllabus.getString("child_id"))
                    && ("0".equals(termCode) || termCode.equals(syllabus.getString("term_code")))) {
                result.add(syllabus);
            }
        }
        return result;
    }

    private static List<JSONObject> abilityScores(StandInServer server, JSONObject child) {
        List<JSONObject> scores = new ArrayList<>();
        for (Object item : server.array("ability_scores")) {
            if (child.getString("child_id").equals(((JSONObject) item).getString("child_id"))) {
                scores.add((JSONObject) item);
            }
        }
        return scores;
    }

    private static JSONObject growingAnalysis(StandInServer server, JSONObject child, Call call) {
        JSONObject result = new JSONObject();
        JSONObject analysis = server.find("growing_analysis", "child_id", child.getString("child_id"));
        if (analysis != null) {
            result.putAll(analysis);
            result.remove("admission_date");
            result.remove("age");
        }
        JSONObject childInfo = new JSONObject();
        childInfo.put("term_code", child.get("term_code"));
        childInfo.put("admission_date", analysis == null ? 0 : analysis.get("admission_date"));
        childInfo.put("age", analysis == null ? "" : analysis.getString("age"));
        result.put("child_info", childInfo);
        JSONArray syllabus = syllabus(server, child, call);
        result.put("syllabus", syllabus);
        int total = 0;
        JSONArray standards = new JSONArray();
        for (Object item : syllabus) {
            total += ((JSONObject) item).getIntValue("course_category_total");
        }
        for (Object item : server.array("course_standards")) {
            JSONObject standard = (JSONObject) item;
            if (child.getString("child_id").equals(standard.getString("child_id"))) {
                standards.addAll(standard.getJSONObject("month").getJSONArray("standard"));
            }
        }
        result.put("syllabus_total", total);
        result.put("standard", standards);
        return result;
    }
}
