// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of start, log in, the main screen:
// the home screen's pop-ups (a garden notice unread for the child, a questionnaire it has not answered: MessageRoutes' data)
// and its owing-bill tip (PaymentRoutes' unpaid orders).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class StartRoutes {

    static void register(final StandInServer server) {
        server.route("notice/pop", call -> {
            JSONObject child = server.child(call);
            JSONObject newest = null;
            for (Object item : server.array("notices")) {
                JSONObject notice = (JSONObject) item;
                if (notice.getString("garden_id").equals(child.getString("garden_id")) && !hasRecord(server, "notice_records", "notice_id", notice.getString("notice_id"), child, null)
                        && (newest == null || notice.getLongValue("add_time") > newest.getLongValue("add_time"))) {
                    newest = notice;
                }
            }
            return pop(server, call, "notice", newest == null ? null : newest.getString("notice_id"), newest);
        });
        server.route("pop/check", call -> {
            JSONObject child = server.child(call);
            for (Object item : server.array("pops")) {
                JSONObject pop = (JSONObject) item;
                if (!hasRecord(server, "pop_records", "pop_id", pop.getString("pop_id"), child, call.parentId())
                        && !server.array("popped").contains(popKey("pop", pop.getString("pop_id"), call.parentId()))) {
                    return pop(server, call, "pop", pop.getString("pop_id"), pop);
                }
            }
            return pop(server, call, "pop", null, null);
        });
        server.route("finance/oncreditlist", call -> {
            JSONObject child = server.child(call);
            JSONArray owing = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Object item : server.array("finance_orders")) {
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
     * The pop-up answer for an item (a notice unread for the child, a questionnaire it has not answered); an item
     * pops up once for a parent.
     */
    private static JSONObject pop(StandInServer server, Call call, String kind, String id, JSONObject item) throws Refusal {
        JSONObject answer = new JSONObject(true);
        String key = popKey(kind, id, call.parentId());
        answer.put("needPop", item != null && !server.array("popped").contains(key));
        if (answer.getBooleanValue("needPop")) {
            server.array("popped").add(key);
            answer.put("pop_id", Integer.parseInt(id));
            answer.put("title", item.getString("title"));
            answer.put("img_url", item.getString("img_url"));
        }
        return answer;
    }

    private static String popKey(String kind, String id, String parentId) {
        return kind + "/" + id + "/" + parentId;
    }

    private static boolean hasRecord(StandInServer server, String records, String idKey, String id, JSONObject child, String parentId) {
        for (Object item : server.array(records)) {
            JSONObject record = (JSONObject) item;
            if (id.equals(record.getString(idKey)) && child.getString("child_id").equals(record.getString("child_id"))
                    && (parentId == null || parentId.equals(record.getString("parent_id")))) {
                return true;
            }
        }
        return false;
    }
}
