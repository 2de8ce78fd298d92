/*
 * Models a comment or reply message, parses it from a JSON object, and nests a plain notification
 * item type with its own body type. The outer parseResult reads the top-level string fields and an
 * int read flag, then takes "body" as text, turns escaped quotes back into plain quotes, and
 * parses that text into a MsgBody. The nested InfoCenterItemBean and its BodyEntity extend Base
 * and carry only fields, accessors and toString, so nothing in this file fills them from JSON.
 * parseResult returns a new instance and leaves the object it is called on unchanged.
 */
package com.jalmeza.android.parent.bean.infocenter;

import android.text.TextUtils;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.Entity;

import org.json.JSONObject;

/**
 * 评论或回复实体类
 */
public class CommentAReplayBean extends Entity {

    /**
     * For beans built by parseResult this is never null: it holds a default MsgBody when the
     * "body" text is empty.
     */
    private MsgBody body;
    private String title;
    private String publisher_name;
    private String publisher_head;
    private String publisher_nickname;
    private String add_time;
    /**
     * Kept as the raw string from JSON; no code here turns it into a flag.
     */
    private String revoke;
    /**
     * Unlike the nested item's String is_read, this one is an int read with optInt, so a missing
     * or non-numeric value becomes 0.
     */
    private  int is_read;
    /**
     * 消息通知实体类
     */
    public static class InfoCenterItemBean extends Base {
        /**
         * Code strings exposed as public constants; no method in this class reads them, so their
         * use lies with callers.
         */
        public static final String INFO_CENTER_TYPE_301001 = "301001";
        public static final String INFO_CENTER_TYPE_301002 = "301002";
        public static final String INFO_CENTER_TYPE_301003 = "301003";
        public static final String INFO_CENTER_TYPE_301004 = "301004";
        public static final String INFO_CENTER_TYPE_301005 = "301005";
        public static final String INFO_CENTER_TYPE_311001 = "311001";
        /**
         * Every field of the nested item is a String except body and hasdiscuss; in this file only
         * the setters assign them, as the nested class has no parseResult.
         */
        private String detail_id;
        private String detail_url;
        private String title;
        private BodyEntity body;
        private String revoke;
        /**
         * Stored as text here, while the outer class stores its is_read as an int, so code
         * handling both must compare them differently.
         */
        private String is_read;
        private String classX;
        private String type;
        private String method;
        private String publisher_id;
        private String publisher_name;
        private String publisher_head;
        private String publisher_nickname;
        private String lesson_plan_id;
        private String lesson_plan_title;
        private String add_time;
        private String moment_id;
        private String message_id;
        /**
         * The only primitive field, so it is false until setHasdiscuss is called rather than null.
         */
        private boolean hasdiscuss;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BodyEntity getBody() {
            return body;
        }

        public void setBody(BodyEntity body) {
            this.body = body;
        }

        public String getRevoke() {
            return revoke;
        }

        public void setRevoke(String revoke) {
            this.revoke = revoke;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getPublisher_id() {
            return publisher_id;
        }

        public void setPublisher_id(String publisher_id) {
            this.publisher_id = publisher_id;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public void setPublisher_name(String publisher_name) {
            this.publisher_name = publisher_name;
        }

        public String getPublisher_head() {
            return publisher_head;
        }

        public void setPublisher_head(String publisher_head) {
            this.publisher_head = publisher_head;
        }

        public String getPublisher_nickname() {
            return publisher_nickname;
        }

        public void setPublisher_nickname(String publisher_nickname) {
            this.publisher_nickname = publisher_nickname;
        }

        public String getLesson_plan_id() {
            return lesson_plan_id;
        }

        public void setLesson_plan_id(String lesson_plan_id) {
            this.lesson_plan_id = lesson_plan_id;
        }

        public String getLesson_plan_title() {
            return lesson_plan_title;
        }

        public void setLesson_plan_title(String lesson_plan_title) {
            this.lesson_plan_title = lesson_plan_title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(String moment_id) {
            this.moment_id = moment_id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public boolean isHasdiscuss() {
            return hasdiscuss;
        }

        public void setHasdiscuss(boolean hasdiscuss) {
            this.hasdiscuss = hasdiscuss;
        }

        @Override
        public String toString() {
            // Lists hasdiscuss first and prints body through BodyEntity.toString; a null body or
            // null string field appears as the text null through string concatenation.
            return "InfoCenterItemBean{" +
                    "hasdiscuss=" + hasdiscuss +
                    ", title='" + title + '\'' +
                    ", body=" + body +
                    ", revoke='" + revoke + '\'' +
                    ", is_read='" + is_read + '\'' +
                    ", classX='" + classX + '\'' +
                    ", type='" + type + '\'' +
                    ", method='" + method + '\'' +
                    ", publisher_id='" + publisher_id + '\'' +
                    ", publisher_name='" + publisher_name + '\'' +
                    ", publisher_head='" + publisher_head + '\'' +
                    ", publisher_nickname='" + publisher_nickname + '\'' +
                    ", lesson_plan_id='" + lesson_plan_id + '\'' +
                    ", lesson_plan_title='" + lesson_plan_title + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", moment_id='" + moment_id + '\'' +
                    ", message_id='" + message_id + '\'' +
                    '}';
        }

        public String getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        /**
         * Flat record of the nested item's body in which every field is a String, so ids, flags
         * and times stay textual and must be parsed by a caller before any numeric or date use.
         */
        public static class BodyEntity extends Base{

            private String teach_plan_id;
            /**
             * Has the same name as the enclosing item's lesson_plan_id, but the two are
             * independent fields and no code here keeps them equal.
             */
            private String lesson_plan_id;
            private String note_id;
            private String child_id;
            private String class_id;
            private String is_add;
            private String is_finish;
            private String execute_time;
            private String delayed_time;
            private String explain;
            private String teacher_id;
            private String is_show;
            private String show_time;
            private String show_teacher_id;
            private String status;
            /**
             * Separate from the enclosing item's add_time; setting one does not change the other.
             */
            private String add_time;
            private String update_time;
            private String recommend_type;
            private String source_lesson_plan_id;
            private String plan_type;
            private String plan_time;
            private String plan_teacher_id;

            @Override
            public String toString() {
                // Prints all 22 fields in declaration order, each wrapped in single quotes, so a
                // null field shows as 'null'.
                return "BodyEntity{" +
                        "teach_plan_id='" + teach_plan_id + '\'' +
                        ", lesson_plan_id='" + lesson_plan_id + '\'' +
                        ", note_id='" + note_id + '\'' +
                        ", child_id='" + child_id + '\'' +
                        ", class_id='" + class_id + '\'' +
                        ", is_add='" + is_add + '\'' +
                        ", is_finish='" + is_finish + '\'' +
                        ", execute_time='" + execute_time + '\'' +
                        ", delayed_time='" + delayed_time + '\'' +
                        ", explain='" + explain + '\'' +
                        ", teacher_id='" + teacher_id + '\'' +
                        ", is_show='" + is_show + '\'' +
                        ", show_time='" + show_time + '\'' +
                        ", show_teacher_id='" + show_teacher_id + '\'' +
                        ", status='" + status + '\'' +
                        ", add_time='" + add_time + '\'' +
                        ", update_time='" + update_time + '\'' +
                        ", recommend_type='" + recommend_type + '\'' +
                        ", source_lesson_plan_id='" + source_lesson_plan_id + '\'' +
                        ", plan_type='" + plan_type + '\'' +
                        ", plan_time='" + plan_time + '\'' +
                        ", plan_teacher_id='" + plan_teacher_id + '\'' +
                        '}';
            }

            public String getTeach_plan_id() {
                return teach_plan_id;
            }

            public void setTeach_plan_id(String teach_plan_id) {
                this.teach_plan_id = teach_plan_id;
            }

            public String getLesson_plan_id() {
                return lesson_plan_id;
            }

            public void setLesson_plan_id(String lesson_plan_id) {
                this.lesson_plan_id = lesson_plan_id;
            }

            public String getNote_id() {
                return note_id;
            }

            public void setNote_id(String note_id) {
                this.note_id = note_id;
            }

            public String getChild_id() {
                return child_id;
            }

            public void setChild_id(String child_id) {
                this.child_id = child_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getIs_add() {
                return is_add;
            }

            public void setIs_add(String is_add) {
                this.is_add = is_add;
            }

            public String getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(String is_finish) {
                this.is_finish = is_finish;
            }

            public String getExecute_time() {
                return execute_time;
            }

            public void setExecute_time(String execute_time) {
                this.execute_time = execute_time;
            }

            public String getDelayed_time() {
                return delayed_time;
            }

            public void setDelayed_time(String delayed_time) {
                this.delayed_time = delayed_time;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getShow_teacher_id() {
                return show_teacher_id;
            }

            public void setShow_teacher_id(String show_teacher_id) {
                this.show_teacher_id = show_teacher_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getRecommend_type() {
                return recommend_type;
            }

            public void setRecommend_type(String recommend_type) {
                this.recommend_type = recommend_type;
            }

            public String getSource_lesson_plan_id() {
                return source_lesson_plan_id;
            }

            public void setSource_lesson_plan_id(String source_lesson_plan_id) {
                this.source_lesson_plan_id = source_lesson_plan_id;
            }

            public String getPlan_type() {
                return plan_type;
            }

            public void setPlan_type(String plan_type) {
                this.plan_type = plan_type;
            }

            public String getPlan_time() {
                return plan_time;
            }

            public void setPlan_time(String plan_time) {
                this.plan_time = plan_time;
            }

            public String getPlan_teacher_id() {
                return plan_teacher_id;
            }

            public void setPlan_teacher_id(String plan_teacher_id) {
                this.plan_teacher_id = plan_teacher_id;
            }
        }
    }

    /**
     * Returns the MsgBody set by parseResult or setBody; a bean created with new and never parsed
     * or set returns null.
     */
    public MsgBody getBody() {
        return body;
    }

    /**
     * Accepts null, after which getBody returns null, unlike beans produced by parseResult.
     */
    public void setBody(MsgBody body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_head() {
        return publisher_head;
    }

    public void setPublisher_head(String publisher_head) {
        this.publisher_head = publisher_head;
    }

    public String getPublisher_nickname() {
        return publisher_nickname;
    }

    public void setPublisher_nickname(String publisher_nickname) {
        this.publisher_nickname = publisher_nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Builds and returns a new CommentAReplayBean from resultObj rather than filling this one, so
     * the result must be taken from the return value.
     */
    @Override
    public Entity parseResult(JSONObject resultObj) throws Exception {
        // Null input goes to the Entity base implementation, whose result is returned as is.
        if (resultObj == null) {
            return super.parseResult(resultObj);
        }

        CommentAReplayBean replayBean = new CommentAReplayBean();
        // optString yields an empty string for a missing key, so each text field set here is
        // non-null after parsing.
        replayBean.setTitle(resultObj.optString("title"));
        replayBean.setPublisher_name(resultObj.optString("publisher_name"));
        replayBean.setPublisher_head(resultObj.optString("publisher_head"));
        // optInt returns 0 when is_read is missing or cannot be read as a number; a numeric string
        // such as "1" is coerced to 1.
        replayBean.setIs_read(resultObj.optInt("is_read"));
        replayBean.setRevoke(resultObj.optString("revoke"));
        replayBean.setPublisher_head(resultObj.optString("publisher_head"));
        replayBean.setPublisher_nickname(resultObj.optString("publisher_nickname"));
        replayBean.setAdd_time(resultObj.optString("add_time"));

        // Read as a string: if "body" holds a nested JSON object, optString returns its JSON text,
        // so object and string forms reach the same parsing path below.
        String body = resultObj.optString("body");
        //查询出带转义字符
        if (!TextUtils.isEmpty(body)) {
            // Replaces each backslash-quote pair with a bare quote, e.g. the text {\"a\":1}
            // becomes {"a":1}, so the JSONObject constructor can read body text whose quotes
            // arrive escaped; other escape sequences are left unchanged.
            body = body.replace("\\\"","\"");
        }
        MsgBody msgBody = new MsgBody();
        // The default MsgBody is kept when the text is empty; otherwise new JSONObject throws
        // JSONException on text that is not a JSON object, and because parseResult declares throws
        // Exception that error reaches the caller and no bean is returned.
        msgBody = TextUtils.isEmpty(body) ? msgBody : msgBody.parseResult(new JSONObject(body));

        replayBean.setBody(msgBody);

        return replayBean;
    }

    /**
     * Returns the raw revoke text, an empty string after parsing when the key was absent.
     */
    public String getRevoke() {
        return revoke;
    }

    public void setRevoke(String revoke) {
        this.revoke = revoke;
    }

    /**
     * Returns 0 for a bean that was never parsed or set, the same value a missing or unreadable
     * is_read yields in parseResult.
     */
    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
