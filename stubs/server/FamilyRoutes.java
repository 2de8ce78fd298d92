// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of family.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;

import javax.imageio.ImageIO;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

class FamilyRoutes {

    static void register(final StandInServer server) {
        server.route("parent/appellation", call -> {
            call.parentId();
            return server.array("appellations");
        });
        server.route("parent/setGuardian", call -> {
            JSONObject child = guardedChild(server, call);
            JSONObject member = member(child, call.param("parent_id"));
            if (member == null) {
                throw new Refusal(100404, "该家庭成员不存在");
            }
            String status = call.param("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new Refusal(100400, "status 只能是 0 或 1");
            }
            if ("0".equals(status) && guardians(child) == 1 && "1".equals(member.getString("guardian"))) {
                throw new Refusal(100405, "孩子至少需要一位监护人");
            }
            member.put("guardian", status);
            return 1;
        });
        server.route("parent/remove", call -> {
            JSONObject child = guardedChild(server, call);
            JSONObject member = member(child, call.param("parent_id"));
            if (member == null) {
                throw new Refusal(100404, "该家庭成员不存在");
            }
            if ("1".equals(member.getString("guardian"))) {
                throw new Refusal(100405, "请先解除该成员的监护人身份");
            }
            child.getJSONArray("family").remove(member);
            return 1;
        });
        server.route("parent/invite", call -> invite(server, call));
        server.route("child/getArriveAndLeaveTime", call -> {
            JSONObject child = memberChild(server, call);
            JSONObject times = new JSONObject();
            times.put("arrive_time", 0);
            times.put("leave_time", 0);
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (Object item : server.array("attendance_scans")) {
                JSONObject scan = (JSONObject) item;
                if (child.getString("child_id").equals(scan.getString("child_id"))
                        && scan.getLongValue("arrive_time") >= dayStart && scan.getLongValue("arrive_time") < dayStart + 86400) {
                    times.put("arrive_time", scan.getLongValue("arrive_time"));
                    times.put("leave_time", scan.getLongValue("leave_time"));
                }
            }
            return times;
        });
        server.route("child/getQrcode", call -> {
            JSONObject child = memberChild(server, call);
            return qrCodePng("child:" + child.getString("child_id") + ":" + child.getString("garden_id"));
        });
    }

    /**
     * The child's QR code as a PNG image.
     */
    private static byte[] qrCodePng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 232, 232);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invite(StandInServer server, Call call) throws Refusal {
        JSONObject child = guardedChild(server, call);
        String cellphone = call.param("cellphone");
        if (!cellphone.matches("1\\d{10}")) {
            throw new Refusal(100400, "请输入正确的手机号");
        }
        JSONObject appellation = server.find("appellations", "role", call.param("role"));
        if (appellation == null) {
            throw new Refusal(100400, "请选择称谓");
        }
        for (Object item : child.getJSONArray("family")) {
            JSONObject member = (JSONObject) item;
            if (cellphone.equals(member.getString("cellphone"))) {
                throw new Refusal(100409, "该手机号已是家庭成员");
            }
            if (member.getIntValue("role") <= 2 && member.getIntValue("role") == appellation.getIntValue("role")) {
                throw new Refusal(100409, "家庭成员中已有" + appellation.getString("role_name"));
            }
        }
        JSONObject parent = server.find("parents", "cellphone", cellphone);
        if (parent == null) {
            // an account for the invited member, who logs in with an SMS code
            parent = new JSONObject();
            parent.put("parent_id", String.valueOf(1000 + server.array("parents").size() + 1));
            parent.put("user_id", "1" + parent.getString("parent_id"));
            parent.put("cellphone", cellphone);
            parent.put("password", UUID.randomUUID().toString());
            parent.put("name", "");
            parent.put("nickname", "");
            parent.put("head", "");
            server.array("parents").add(parent);
        }
        JSONObject member = new JSONObject();
        member.put("parent_id", parent.getString("parent_id"));
        member.put("role", appellation.getIntValue("role"));
        member.put("rolename", appellation.getString("role_name"));
        member.put("guardian", "0");
        member.put("head", parent.getString("head"));
        member.put("cellphone", cellphone);
        child.getJSONArray("family").add(member);
        return 1;
    }

    /**
     * The child named by child_id, when the caller is one of its family; else a refusal.
     */
    private static JSONObject memberChild(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        JSONObject child = server.find("children", "child_id", call.param("child_id"));
        if (child == null || member(child, parentId) == null) {
            throw new Refusal(100403, "无权查看该孩子的信息");
        }
        return child;
    }

    /**
     * The child named by child_id, when the caller is its guardian; else a refusal.
     */
    private static JSONObject guardedChild(StandInServer server, Call call) throws Refusal {
        String parentId = call.parentId();
        JSONObject child = server.find("children", "child_id", call.param("child_id"));
        JSONObject self = child == null ? null : member(child, parentId);
        if (self == null || !"1".equals(self.getString("guardian"))) {
            throw new Refusal(100403, "只有监护人可以管理家庭成员");
        }
        return child;
    }

    private static JSONObject member(JSONObject child, String parentId) {
        for (Object item : child.getJSONArray("family")) {
            if (parentId.equals(((JSONObject) item).getString("parent_id"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static int guardians(JSONObject child) {
        int count = 0;
        JSONArray family = child.getJSONArray("family");
        for (int i = 0; i < family.size(); i++) {
            if ("1".equals(family.getJSONObject(i).getString("guardian"))) {
                count++;
            }
        }
        return count;
    }
}
