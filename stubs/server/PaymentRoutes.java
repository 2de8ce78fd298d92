// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of payments and the shop.
// A bill is paid only when its payment provider says so; this stand-in has none, so nothing here marks a bill paid:
// a bill stays unpaid ("0") until a test changes the data as the provider's notice would.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class PaymentRoutes {
    static final String UNPAID = "0";
    static final String PAID = "1";
    static final String CANCELLED = "5";

    static void register(final StandInServer server) {
        server.route("finance/arrearslist", call -> orderPage(server, call, UNPAID));
        server.route("finance/alreadypaidlist", call -> orderPage(server, call, PAID));
        server.route("finance/billlist", call -> {
            String childId = ownChild(server, call);
            JSONArray bills = new JSONArray();
            for (Object item : server.array("finance_bills")) {
                JSONObject bill = (JSONObject) item;
                if (childId.equals(bill.getString("child_id")) && !CANCELLED.equals(bill.getString("pay_status"))) {
                    bills.add(billListItem(server, bill));
                }
            }
            bills.sort((a, b) -> ((JSONObject) b).getString("bill_id").compareTo(((JSONObject) a).getString("bill_id")));
            return page(call, bills);
        });
        server.route("finance/billdetail", call -> {
            JSONObject bill = ownBill(server, call);
            JSONObject detail = billFields(bill);
            JSONArray items = new JSONArray();
            JSONArray orders = new JSONArray();
            for (JSONObject order : ordersOf(server, bill)) {
                JSONObject item = new JSONObject();
                item.put("item_id", order.getString("item_id"));
                item.put("item_name", order.getString("item"));
                item.put("num", order.getString("num"));
                item.put("actual_amount", order.getString("payable_amount"));
                items.add(item);
                JSONObject listed = new JSONObject();
                listed.put("item_id", order.getString("item_id"));
                listed.put("item_name", order.getString("item"));
                listed.put("num", order.getString("num"));
                listed.put("payable_amount", order.getString("payable_amount"));
                listed.put("month_order_id", order.getString("month_order_id"));
                orders.add(listed);
            }
            detail.put("item_list", items);
            detail.put("order_list", orders);
            return detail;
        });
        server.route("finance/orderdetail", call -> {
            JSONObject order = ownOrder(server, call.parentId(), call.param("month_order_id"));
            JSONArray details = new JSONArray();
            for (Object item : server.array("finance_bills")) {
                JSONObject bill = (JSONObject) item;
                if (PAID.equals(bill.getString("pay_status")) && bill.getJSONArray("month_order_ids").contains(order.getString("month_order_id"))) {
                    JSONObject detail = billFields(bill);
                    JSONObject line = new JSONObject();
                    line.put("item_id", order.getString("item_id"));
                    line.put("item_name", order.getString("item"));
                    line.put("num", order.getString("num"));
                    line.put("actual_amount", order.getString("payable_amount"));
                    detail.put("item_list", new JSONArray(Arrays.asList(line)));
                    details.add(detail);
                }
            }
            return details;
        });
        server.route("finance/payOrder", call -> {
            String parentId = call.parentId();
            String channel = channel(call);
            if (call.param("month_order_id").isEmpty()) {
                throw new Refusal(400, "请选择要缴费的项目");
            }
            JSONArray ids = new JSONArray();
            String childId = null;
            for (String id : call.param("month_order_id").split(",")) {
                JSONObject order = ownOrder(server, parentId, id);
                if (!UNPAID.equals(order.getString("pay_status"))) {
                    throw new Refusal(400, order.getString("item") + "不是待缴费项目");
                }
                if (childId != null && !childId.equals(order.getString("child_id"))) {
                    throw new Refusal(400, "只能同时缴纳一个宝宝的费用");
                }
                childId = order.getString("child_id");
                ids.add(id);
            }
            JSONObject bill = newBill(server, parentId, childId, ids);
            return payParams(bill, channel);
        });
        server.route("finance/payBill", call -> {
            String channel = channel(call);
            JSONObject bill = ownBill(server, call);
            if (!UNPAID.equals(bill.getString("pay_status"))) {
                throw new Refusal(400, "账单" + bill.getString("pay_status_name") + "，不能支付");
            }
            return payParams(bill, channel);
        });
        server.route("finance/getOrderPaystatus", call -> {
            String parentId = call.parentId();
            JSONArray statuses = new JSONArray();
            for (String id : call.param("month_order_id").split(",")) {
                JSONObject order = ownOrder(server, parentId, id);
                JSONObject status = new JSONObject();
                status.put("month_order_id", id);
                status.put("pay_status", order.getString("pay_status"));
                status.put("pay_status_name", order.getString("pay_status_name"));
                statuses.add(status);
            }
            return statuses;
        });
        server.route("finance/billCancel", call -> {
            JSONObject bill = ownBill(server, call);
            if (PAID.equals(bill.getString("pay_status"))) {
                throw new Refusal(400, "账单已支付，不能取消");
            }
            if (CANCELLED.equals(bill.getString("pay_status"))) {
                throw new Refusal(400, "账单已取消");
            }
            setStatus(bill, CANCELLED, "已取消");
            for (JSONObject order : ordersOf(server, bill)) {
                // a purchase from the shop is dropped with its bill; a fee stays owing
                if (!order.getString("goods_id").isEmpty() && UNPAID.equals(order.getString("pay_status"))) {
                    setStatus(order, CANCELLED, "已取消");
                }
            }
            return true;
        });
        server.route("message/alertmsg", call -> {
            call.parentId();
            JSONObject alert = server.data().getJSONObject("alert_msgs").getJSONObject(call.param("type"));
            if (alert == null) {
                throw new Refusal(404, "no such alert: " + call.param("type"));
            }
            return alert;
        });
        server.route("goods/list", call -> {
            call.parentId();
            JSONArray goods = new JSONArray();
            for (Object item : server.array("goods")) {
                JSONObject one = (JSONObject) item;
                if (call.param("garden_id").equals(one.getString("garden_id"))) {
                    JSONObject listed = (JSONObject) one.clone();
                    listed.remove("items");
                    goods.add(listed);
                }
            }
            return goods;
        });
        server.route("goods/detail", call -> {
            ownChild(server, call);
            JSONObject goods = server.find("goods", "goods_id", call.param("goods_id"));
            if (goods == null) {
                throw new Refusal(404, "商品不存在");
            }
            JSONObject detail = new JSONObject();
            detail.put("goods_id", goods.getString("goods_id"));
            detail.put("payable_amount", goods.getString("payable_amount"));
            detail.put("items", goods.getJSONArray("items"));
            return detail;
        });
        server.route("goods/createBill", call -> {
            String childId = ownChild(server, call);
            JSONArray wanted;
            try {
                wanted = JSON.parseArray(call.param("items"));
            } catch (JSONException e) {
                wanted = null;
            }
            if (wanted == null || wanted.isEmpty()) {
                throw new Refusal(400, "请选择商品");
            }
            JSONArray ids = new JSONArray();
            for (Object item : wanted) {
                JSONObject line = (JSONObject) item;
                JSONObject[] found = goodsItem(server, line.getString("item_id"));
                int num = line.getIntValue("num");
                if (num < 1) {
                    throw new Refusal(400, "购买数量至少1件");
                }
                if (num > found[1].getIntValue("stock")) {
                    throw new Refusal(400, found[1].getString("name") + "库存不足");
                }
                JSONObject order = new JSONObject();
                order.put("month_order_id", String.valueOf(nextId(server, "finance_orders", "month_order_id")));
                order.put("child_id", childId);
                order.put("month", new SimpleDateFormat("yyyy-MM").format(new Date()));
                order.put("goods_id", found[0].getString("goods_id"));
                order.put("item_id", found[1].getString("item_id"));
                String name = found[0].getString("name");
                if (found[0].getJSONArray("items").size() > 1) {
                    name += " " + found[1].getString("name");
                }
                order.put("item", name);
                order.put("item_name", found[0].getString("name"));
                order.put("num", String.valueOf(num));
                order.put("payable_amount", money(new BigDecimal(found[1].getString("payable_amount")).multiply(BigDecimal.valueOf(num))));
                order.put("is_stop", "0");
                setStatus(order, UNPAID, "待缴费");
                order.put("pay_channel", "");
                order.put("pay_channel_name", "");
                order.put("pay_time", 0);
                server.array("finance_orders").add(order);
                ids.add(order.getString("month_order_id"));
            }
            return newBill(server, call.parentId(), childId, ids).getString("bill_id");
        });
    }

    private static Object orderPage(StandInServer server, Call call, String status) throws Refusal {
        String childId = ownChild(server, call);
        JSONArray orders = new JSONArray();
        for (Object item : server.array("finance_orders")) {
            JSONObject order = (JSONObject) item;
            if (childId.equals(order.getString("child_id")) && status.equals(order.getString("pay_status"))) {
                orders.add(order);
            }
        }
        return page(call, orders);
    }

    private static JSONObject page(Call call, JSONArray all) {
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
        JSONObject answer = new JSONObject();
        answer.put("statistics_time", System.currentTimeMillis() / 1000);
        answer.put("tips", "");
        answer.put("data", new JSONArray(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        return answer;
    }

    /**
     * The child_id of the request, when it names a child of the logged-in parent.
     */
    private static String ownChild(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        if (!isParentOf(server, parentId, call.param("child_id"))) {
            throw new Refusal(403, "没有该宝宝的缴费权限");
        }
        return call.param("child_id");
    }

    private static boolean isParentOf(StandInServer server, String parentId, String childId) {
        JSONObject child = server.find("children", "child_id", childId);
        if (child != null) {
            for (Object member : child.getJSONArray("family")) {
                if (parentId.equals(((JSONObject) member).getString("parent_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JSONObject ownOrder(StandInServer server, String parentId, String id) throws Refusal {
        JSONObject order = server.find("finance_orders", "month_order_id", id);
        if (order == null || !isParentOf(server, parentId, order.getString("child_id"))) {
            throw new Refusal(404, "缴费项目不存在");
        }
        return order;
    }

    private static JSONObject ownBill(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        JSONObject bill = server.find("finance_bills", "bill_id", call.param("bill_id"));
        if (bill == null || !isParentOf(server, parentId, bill.getString("child_id"))) {
            throw new Refusal(404, "账单不存在");
        }
        return bill;
    }

    private static String channel(Call call) throws Refusal {
        String channel = call.param("pay_channel");
        if (!"1020".equals(channel) && !"2020".equals(channel)) {
            throw new Refusal(400, "不支持的支付方式");
        }
        return channel;
    }

    private static JSONObject newBill(StandInServer server, String parentId, String childId, JSONArray orderIds) {
        JSONObject bill = new JSONObject();
        String id = String.valueOf(nextId(server, "finance_bills", "bill_id"));
        bill.put("bill_id", id);
        bill.put("bill_no", "B" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        bill.put("serial_no", "");
        bill.put("outer_tid", "");
        bill.put("receipt_no", "");
        bill.put("child_id", childId);
        bill.put("parent_id", parentId);
        bill.put("month_order_ids", orderIds);
        BigDecimal total = BigDecimal.ZERO;
        for (Object orderId : orderIds) {
            total = total.add(new BigDecimal(server.find("finance_orders", "month_order_id", (String) orderId).getString("payable_amount")));
        }
        bill.put("actual_amount", money(total));
        bill.put("pay_channel", "");
        bill.put("pay_channel_name", "");
        setStatus(bill, UNPAID, "待支付");
        bill.put("pay_time", 0);
        server.array("finance_bills").add(bill);
        return bill;
    }

    private static JSONObject payParams(JSONObject bill, String channel) {
        JSONObject answer = new JSONObject();
        String billId = bill.getString("bill_id");
        if ("2020".equals(channel)) {
            answer.put("bill_id", billId);
            // The order string is built from fixed fields and has no sign or sign_type part;
            // Alipay's app payment checks a signed order string before taking an order, so only
            // the shape of the reply is imitated here, and it cannot start a real Alipay payment.
            answer.put("pay_params", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + bill.getString("bill_no")
                    + "&total_amount=" + bill.getString("actual_amount"));
        } else {
            answer.put("appid", "YOUR_WECHAT_APP_ID");
            answer.put("partnerid", "1900000109");
            answer.put("prepayid", "wx" + bill.getString("bill_no"));
            answer.put("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("package", "Sign=WXPay");
            // The sign is only the bill's hash code in hex, not a signature computed over these
            // fields with a merchant key as WeChat Pay requires, so a WeChat client given these
            // parameters would refuse to start the payment.
            answer.put("sign", Integer.toHexString(bill.hashCode()));
            answer.put("bill_Id", billId);
        }
        return answer;
    }

    private static List<JSONObject> ordersOf(StandInServer server, JSONObject bill) {
        JSONObject[] orders = new JSONObject[bill.getJSONArray("month_order_ids").size()];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = server.find("finance_orders", "month_order_id", bill.getJSONArray("month_order_ids").getString(i));
        }
        return Arrays.asList(orders);
    }

    private static JSONObject billFields(JSONObject bill) {
        JSONObject fields = (JSONObject) bill.clone();
        fields.remove("month_order_ids");
        fields.remove("parent_id");
        fields.put("user_name", "");
        return fields;
    }

    private static JSONObject billListItem(StandInServer server, JSONObject bill) {
        JSONObject listed = billFields(bill);
        JSONArray lines = new JSONArray();
        int count = 0;
        for (JSONObject order : ordersOf(server, bill)) {
            JSONObject line = new JSONObject();
            line.put("bill_id", bill.getString("bill_id"));
            line.put("goods_id", order.getString("goods_id"));
            line.put("item_id", order.getString("item_id"));
            line.put("actual_amount", order.getString("payable_amount"));
            line.put("name", order.getString("item"));
            line.put("description", order.getString("month"));
            line.put("image_url", "");
            line.put("amount", order.getString("payable_amount"));
            line.put("num", order.getString("num"));
            lines.add(line);
            count += order.getIntValue("num");
        }
        listed.put("item_num", count);
        listed.put("data", lines);
        return listed;
    }

    private static JSONObject[] goodsItem(StandInServer server, String itemId) throws Refusal {
        for (Object g : server.array("goods")) {
            for (Object i : ((JSONObject) g).getJSONArray("items")) {
                if (((JSONObject) i).getString("item_id").equals(itemId)) {
                    return new JSONObject[]{(JSONObject) g, (JSONObject) i};
                }
            }
        }
        throw new Refusal(404, "商品不存在");
    }

    private static void setStatus(JSONObject target, String status, String name) {
        target.put("pay_status", status);
        target.put("pay_status_name", name);
    }

    private static long nextId(StandInServer server, String arrayKey, String idKey) {
        long max = 0;
        for (Object item : server.array(arrayKey)) {
            max = Math.max(max, Long.parseLong(((JSONObject) item).getString(idKey)));
        }
        return max + 1;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
