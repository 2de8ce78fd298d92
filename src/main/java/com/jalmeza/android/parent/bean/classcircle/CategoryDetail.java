/*
 * Holds the full detail of one lesson as a data bean. Each private field is read and written
 * through a plain getter and setter with no logic between them; the only logic is the static
 * isSystemLesson check on a lesson source code. Nested lists carry related records, such as
 * observations (CategoryDetailObservation, each with its answer items) and process videos (the
 * nested VideoBean). No call order is required: a new instance holds null for every String and
 * List and 0 for every int until setters run. Getters return the stored objects themselves, not
 * copies.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CategoryDetail extends BaseBean {

    /**
     * 课程来源，系统课程
     */
    public static final String LESSON_SOURCE_SYSTEM = "1";
    /**
     * 来源，园所课程
     */
    public static final String LESSON_SOURCE_GARDEN = "2";

    /**
     * 判断是否是系统课程
     */
    public static boolean isSystemLesson(String lessonSource) {
        // The constant is the receiver, so a null source returns false instead of throwing.
        // Matching is exact text: "1" gives true, while "2" (the garden source), "01" or " 1" all
        // give false, so any value that is not exactly "1" counts as not a system lesson.
        return LESSON_SOURCE_SYSTEM.equals(lessonSource);
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int garden_id;

    public int getGarden_id() {
        return garden_id;
    }

    public void setGarden_id(int garden_id) {
        this.garden_id = garden_id;
    }

    /**
     * Age bounds are kept as text, so ordering or range checks need parsing first; comparing the
     * strings directly would put "10" before "3".
     */
    private String min_age;

    public String getMin_age() {
        return min_age;
    }

    public void setMin_age(String min_age) {
        this.min_age = min_age;
    }

    private String max_age;

    public String getMax_age() {
        return max_age;
    }

    public void setMax_age(String max_age) {
        this.max_age = max_age;
    }

    private String video_cover; // 视频封面

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int teacher_id;

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * These times are ints, while MemoBean keeps its update_time as a long. An int holds at most
     * 2147483647, and narrowing a long to an int drops the high bits.
     */
    private int add_time;

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    private int update_time;

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    private String category_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }


    /**
     * These identifiers are Strings, unlike the int id and garden_id above, so they are compared
     * with equals and read as null rather than 0 until set.
     */
    private String lesson_plan_id;
    private String theory_id;
    private String category_id;
    private String title;
    private String video;
    private String code;
    private String target;
    private String realia;

    public String getLesson_plan_id() {
        return lesson_plan_id;
    }

    public void setLesson_plan_id(String lesson_plan_id) {
        this.lesson_plan_id = lesson_plan_id;
    }

    public String getTheory_id() {
        return theory_id;
    }

    public void setTheory_id(String theory_id) {
        this.theory_id = theory_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getRealia() {
        return realia;
    }

    public void setRealia(String realia) {
        this.realia = realia;
    }

    public String getAge_bracket_id() {
        return age_bracket_id;
    }

    public void setAge_bracket_id(String age_bracket_id) {
        this.age_bracket_id = age_bracket_id;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getProcess_photo() {
        return process_photo;
    }

    public void setProcess_photo(String process_photo) {
        this.process_photo = process_photo;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public String getHas_observation() {
        return has_observation;
    }

    public void setHas_observation(String has_observation) {
        this.has_observation = has_observation;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * bean's category list. The result is null if setCategory was never called. The other List
     * getters below behave the same way.
     */
    public List<CategoryDetailTag> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryDetailTag> category) {
        this.category = category;
    }

    public String getAge_bracket() {
        return age_bracket;
    }

    public void setAge_bracket(String age_bracket) {
        this.age_bracket = age_bracket;
    }

    public List<String> getTarget_list() {
        return target_list;
    }

    public void setTarget_list(List<String> target_list) {
        this.target_list = target_list;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getError_control() {
        return error_control;
    }

    public void setError_control(String error_control) {
        this.error_control = error_control;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Unlike the String fields, an unset version reads as 0, which cannot be told apart from a
     * real 0 value.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ClassAttrBean> getClass_attribute() {
        return class_attribute;
    }

    public void setClass_attribute(List<ClassAttrBean> class_attribute) {
        this.class_attribute = class_attribute;
    }

    public List<RealiaListBean> getRealia_list() {
        return realia_list;
    }

    public void setRealia_list(List<RealiaListBean> realia_list) {
        this.realia_list = realia_list;
    }

    public List<CourseProcessBean> getProcess_list() {
        return process_list;
    }

    public void setProcess_list(List<CourseProcessBean> process_list) {
        this.process_list = process_list;
    }

    public List<String> getLesson_plan_type() {
        return lesson_plan_type;
    }

    public void setLesson_plan_type(List<String> lesson_plan_type) {
        this.lesson_plan_type = lesson_plan_type;
    }

    public List<String> getProcess_photo_list() {
        return process_photo_list;
    }

    public void setProcess_photo_list(List<String> process_photo_list) {
        this.process_photo_list = process_photo_list;
    }

    public List<VideoBean> getProcess_video_list() {
        return process_video_list;
    }

    public void setProcess_video_list(List<VideoBean> process_video_list) {
        this.process_video_list = process_video_list;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<CategoryDetailObservation> getObservation() {
        return observation;
    }

    public void setObservation(List<CategoryDetailObservation> observation) {
        this.observation = observation;
    }

    /**
     * These fields are declared after their accessors; in Java their place in the class body does
     * not change what the getters and setters above read or write.
     */
    private String age_bracket_id;
    private String process;
    private String process_photo;
    private String advise;
    private String preparation;
    /**
     * This text flag is kept apart from the observation list below. Nothing in this class derives
     * one from the other, so setting one leaves the other unchanged.
     */
    private String has_observation;
    private List<CategoryDetailTag> category;
    private String age_bracket;
    private List<String> target_list;
    private String keyword;
    private String error_control;
    private String extend;
    private int version;
    private List<ClassAttrBean> class_attribute;
    private List<RealiaListBean> realia_list;
    private List<CourseProcessBean> process_list;
    private List<String> lesson_plan_type;
    private List<String> process_photo_list;
    /**
     * Uses the nested VideoBean to pair each process video's resource with its cover, while
     * process_photo_list holds plain strings.
     */
    private List<VideoBean> process_video_list;
    private List<String> tags;
    private List<CategoryDetailObservation> observation;


    /**
     * Read by isSystemLesson. The constants above name two values, but the setter accepts any
     * string, including null.
     */
    private String lesson_source;//课程来源
    private String condition;//拓展内容
    private String attachment;//附件

    private String is_optional;//课程包是否是可选内容



    public String getLesson_source() {
        return lesson_source;
    }

    public void setLesson_source(String lesson_source) {
        this.lesson_source = lesson_source;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getIs_optional() {
        return is_optional;
    }

    public void setIs_optional(String is_optional) {
        this.is_optional = is_optional;
    }

    /**
     * Implements Serializable directly, so its instances can go through Java serialization on
     * their own. It holds only the resource string and the cover string, both null until set.
     */
    public static class VideoBean implements Serializable{

        private String resource;
        private String cover;

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * Prints the lesson fields from lesson_plan_id through observation, with Strings quoted and
     * lists shown through their own toString. It leaves out id, garden_id, the age, cover, status,
     * teacher and time fields, category_name, lesson_source, condition, attachment and
     * is_optional. VideoBean elements print in Object's default form because VideoBean does not
     * override toString.
     */
    @Override
    public String toString() {
        return "CategoryDetail{" +
                "lesson_plan_id='" + lesson_plan_id + '\'' +
                ", theory_id='" + theory_id + '\'' +
                ", category_id='" + category_id + '\'' +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", code='" + code + '\'' +
                ", target='" + target + '\'' +
                ", realia='" + realia + '\'' +
                ", age_bracket_id='" + age_bracket_id + '\'' +
                ", process='" + process + '\'' +
                ", process_photo='" + process_photo + '\'' +
                ", advise='" + advise + '\'' +
                ", preparation='" + preparation + '\'' +
                ", has_observation='" + has_observation + '\'' +
                ", category=" + category +
                ", age_bracket='" + age_bracket + '\'' +
                ", target_list=" + target_list +
                ", keyword='" + keyword + '\'' +
                ", error_control='" + error_control + '\'' +
                ", extend='" + extend + '\'' +
                ", version=" + version +
                ", class_attribute=" + class_attribute +
                ", realia_list=" + realia_list +
                ", process_list=" + process_list +
                ", lesson_plan_type=" + lesson_plan_type +
                ", process_photo_list=" + process_photo_list +
                ", process_video_list=" + process_video_list +
                ", tags=" + tags +
                ", observation=" + observation +
                '}';
    }
}
