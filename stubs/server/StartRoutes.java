// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of start, log in, the main screen (A1-A3, A6, B1-B4):
// the home screen's pop-ups (a garden notice, a questionnaire) and its owing-bill tip.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class StartRoutes {

    static void register(final StandInServer server) {
        server.route("notice/pop", call -> pop(server, call, "pop_notices"));
        server.route("pop/check", call -> pop(server, call, "pop_questionnaires"));
        server.route("finance/oncreditlist", call -> {
            JSONObject child = child(server, call);
            JSONArray owing = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Object item : server.array("owing_orders")) {
                JSONObject order = (JSONObject) item;
                if (order.getString("child_id").equals(child.getString("child_id")) && "0".equals(order.getString("pay_status"))) {
                    owing.add(order);
                    total = total.add(new BigDecimal(order.getString("payable_amount")));
                }
            }
            int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
            int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(owing.size(), page * size); i++) {
                data.add(owing.get(i));
            }
            JSONObject result = new JSONObject(true);
            result.put("statistics_time", System.currentTimeMillis() / 1000);
            result.put("tips", owing.isEmpty() ? "" : String.format("%s有%d笔费用待缴纳，共%s元", child.getString("name"), owing.size(), total.toPlainString()));
            result.put("data", data);
            return result;
        });
    }

    /**
     * The first pop-up of the child's garden that this parent has not been shown yet; it is shown once.
     */
    private static JSONObject pop(StandInServer server, Call call, String key) throws Refusal {
        String parentId = call.parentId();
        JSONObject child = child(server, call);
        JSONObject answer = new JSONObject(true);
        answer.put("needPop", false);
        for (Object item : server.array(key)) {
            JSONObject pop = (JSONObject) item;
            JSONArray shown = pop.getJSONArray("shown_to");
            if (pop.getString("garden_id").equals(child.getString("garden_id")) && !shown.contains(parentId)) {
                shown.add(parentId);
                answer.put("needPop", true);
                answer.put("pop_id", pop.getIntValue("pop_id"));
                answer.put("title", pop.getString("title"));
                answer.put("img_url", pop.getString("img_url"));
                break;
            }
        }
        return answer;
    }

    /**
     * The child named by child_id, when it is one of the logged-in parent's children.
     */
    private static JSONObject child(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        JSONObject child = server.find("children", "child_id", call.param("child_id"));
        if (child != null) {
            for (Object member : child.getJSONArray("family")) {
                if (parentId.equals(((JSONObject) member).getString("parent_id"))) {
                    return child;
                }
            }
        }
        throw new Refusal(400, "宝宝信息不存在");
    }
}
