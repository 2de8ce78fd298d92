/*
 * Turns one status "moment" JSON object into a flat bean of publisher and child fields. It also
 * parses the nested comment list, note, lesson plan, image and audio resources, and observations
 * taken from the "body" object. Each nested static class has its own static parse method, and
 * parseStatusNoteBase calls them to fill the matching fields. List fields start as empty lists and
 * are replaced only when the JSON has the matching array. NoteResource can also fetch an audio
 * file to a local path and report the result through a CommonStatusListener, reusing a file that
 * already exists there.
 */
package com.jalmeza.android.parent.bean.status;

import android.text.TextUtils;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.widget.input.CommentItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusNoteBase extends Base {

    private String moment_id;
    private String method;
    private String add_time;
    private String publisher_type;
    private String publisher_id;
    private String publisher_head;
    private String child_id;
    private String publisher_name;
    private String publisher_nickname;
    private String child_nickname;//宝宝昵称
    private String child_english_name;//宝宝英文名
    private String child_name;//宝宝全名

    /**
     * Starts empty rather than null, so callers can iterate it even when the JSON has no
     * "comment_list" array.
     */
    private ArrayList<CommentItem> commentItems = new ArrayList<CommentItem>();

    private String title;
    private String comment;
    private String cover;
    private String url;

    private LessonPlan lessonPlan;
    private Note note;
    /**
     * The images, audios and observations lists also start empty. parseStatusNoteBase swaps in a
     * new list only when the matching JSON array exists.
     */
    private ArrayList<NoteResource> images = new ArrayList<NoteResource>();
    private ArrayList<NoteResource> audios = new ArrayList<NoteResource>();
    private ArrayList<NoteObservation> observations = new ArrayList<>();

    /**
     * jsonRoot must be non-null, since every step dereferences it. The top-level fields use
     * optString, which yields "" for a missing key, so after parsing these fields are never null.
     */
    public static StatusNoteBase parseStatusNoteBase(JSONObject jsonRoot) {
        StatusNoteBase item = new StatusNoteBase();
        item.setMoment_id(jsonRoot.optString("moment_id"));
        item.setMethod(jsonRoot.optString("method"));
        item.setAdd_time(jsonRoot.optString("add_time"));
        item.setChild_id(jsonRoot.optString("child_id"));
        item.setPublisher_type(jsonRoot.optString("publisher_type"));
        item.setPublisher_id(jsonRoot.optString("publisher_id"));
        item.setPublisher_head(jsonRoot.optString("publisher_head"));
        item.setPublisher_name(jsonRoot.optString("publisher_name"));
        item.setPublisher_nickname(jsonRoot.optString("publisher_nickname"));
        item.setChild_nickname(jsonRoot.optString("child_nickname"));
        item.setChild_english_name(jsonRoot.optString("child_english_name"));
        item.setChild_name(jsonRoot.optString("child_name"));


        // 评论列表
        JSONArray commentArray = jsonRoot.optJSONArray("comment_list");
        // If "comment_list" is missing or is not an array, the default empty list stays. An empty
        // array produces a new empty list.
        if (commentArray != null) {
            ArrayList<CommentItem> itemList = new ArrayList<>();
            for (int i = 0; i < commentArray.length(); i++) {
                // Elements are parsed in array order, so the comment list keeps the server's
                // order.
                itemList.add(CommentItem.parseCommentItem(commentArray.optJSONObject(i)));
            }
            item.setCommentItems(itemList);
        }

        // 主体
        JSONObject jsonObject = jsonRoot.optJSONObject("body");
        // Everything below depends on "body" being a JSON object. Without it, title, comment,
        // cover, url, note and lessonPlan stay null, and the image, audio and observation lists
        // stay empty.
        if (jsonObject != null) {

            // Unlike the top-level fields, these four are assigned only when non-empty. A missing
            // or "" value therefore leaves the field null, not "". Callers must null-check title,
            // comment, cover and url.
            if (!TextUtils.isEmpty(jsonObject.optString("title"))) {
                item.setTitle(jsonObject.optString("title"));
            }
            if (!TextUtils.isEmpty(jsonObject.optString("comment"))) {
                item.setComment(jsonObject.optString("comment"));
            }
            if (!TextUtils.isEmpty(jsonObject.optString("cover"))) {
                item.setCover(jsonObject.optString("cover"));
            }
            if (!TextUtils.isEmpty(jsonObject.optString("url"))) {
                item.setUrl(jsonObject.optString("url"));
            }


            // 便签
            if (jsonObject.optJSONObject("note") != null) {
                Note note = Note.parseNote(jsonObject.optJSONObject("note"));
                item.setNote(note);
            }
            // 课程计划
            if (jsonObject.optJSONObject("lesson_plan") != null) {
                // The lesson plan, like the note, stays null unless "lesson_plan" is an object.
                LessonPlan lessonPlan = LessonPlan.parseLessonPlan(jsonObject.optJSONObject("lesson_plan"));
                item.setLessonPlan(lessonPlan);
            }


            // 资源
            if (jsonObject.optJSONObject("resource") != null) {
                JSONObject json = jsonObject.optJSONObject("resource");
                JSONArray jsonArray = json.optJSONArray("image");
                if (jsonArray != null) {
                    ArrayList<NoteResource> resultList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        resultList.add(NoteResource.parseNoteResource(jsonArray.optJSONObject(i)));
                    }
                    item.setImages(resultList);
                }
                // jsonArray is reused for the audio array. A missing "audio" leaves audios empty
                // even when images were parsed.
                jsonArray = json.optJSONArray("audio");
                if (jsonArray != null) {
                    ArrayList<NoteResource> resultList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        resultList.add(NoteResource.parseNoteResource(jsonArray.optJSONObject(i)));
                    }
                    item.setAudios(resultList);
                }
            }
            //观察
            JSONArray observArray = jsonObject.optJSONArray("observation");
            if (observArray != null) {
                ArrayList<NoteObservation> noteDataList = new ArrayList<>();
                for (int i = 0; i < observArray.length(); i++) {
                    NoteObservation noteObservation = NoteObservation.parseNoteObservation(observArray
                            .optJSONObject(i));
                    noteDataList.add(noteObservation);
                }
                item.setObservations(noteDataList);
            }
        }
        return item;
    }

    public ArrayList<CommentItem> getCommentItems() {
        return commentItems;
    }

    public void setCommentItems(ArrayList<CommentItem> commentItems) {
        this.commentItems = commentItems;
    }

    public String getChild_nickname() {
        return child_nickname;
    }

    public void setChild_nickname(String child_nickname) {
        this.child_nickname = child_nickname;
    }

    public String getChild_english_name() {
        return child_english_name;
    }

    public void setChild_english_name(String child_english_name) {
        this.child_english_name = child_english_name;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_nickname() {
        return publisher_nickname;
    }

    public void setPublisher_nickname(String publisher_nickname) {
        this.publisher_nickname = publisher_nickname;
    }

    public String getPublisher_head() {
        return publisher_head;
    }

    public void setPublisher_head(String publisher_head) {
        this.publisher_head = publisher_head;
    }

    public LessonPlan getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(LessonPlan lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public ArrayList<NoteObservation> getObservations() {
        return observations;
    }

    public void setObservations(ArrayList<NoteObservation> observations) {
        this.observations = observations;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public ArrayList<NoteResource> getImages() {
        return images;
    }

    public void setImages(ArrayList<NoteResource> images) {
        this.images = images;
    }

    public ArrayList<NoteResource> getAudios() {
        return audios;
    }

    public void setAudios(ArrayList<NoteResource> audios) {
        this.audios = audios;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getPublisher_type() {
        return publisher_type;
    }

    public void setPublisher_type(String publisher_type) {
        this.publisher_type = publisher_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public static class Teacher extends Base {

        private String name;
        private String nickname;
        private String head;
        private String add_time;

        /**
         * Reads four keys with optString, so any missing key becomes "" and not null.
         */
        public static Teacher parseTeacher(JSONObject jsonRoot) {
            Teacher teacher = new Teacher();
            teacher.setAdd_time(jsonRoot.optString("add_time"));
            teacher.setName(jsonRoot.optString("name"));
            teacher.setNickname(jsonRoot.optString("nickname"));
            teacher.setHead(jsonRoot.optString("head"));
            return teacher;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

    }

    /**
     * 文件资源
     */
    public static class NoteResource extends Base {

        /**
         * type：1 表示文本，2 表示图片，3 表示音频，4 表示视频
         */
        public static final String RESTYPE_TXT = "1";
        /**
         * Types are compared as strings with TextUtils.equals. download acts only when the type
         * equals RESTYPE_AUDIO.
         */
        public static final String RESTYPE_IMG = "2";
        public static final String RESTYPE_AUDIO = "3";
        public static final String RESTYPE_VIDEO = "4";

        /**
         * Holds the raw "type" string from the JSON. It is "" when the key is missing.
         */
        private String type;
        private String url;
        /**
         * 本地资源的路径
         */
        private String resource_local;

        /**
         * 语音长度，从 url 中 "amr?" 之后的部分解析
         */
        private int resource_length;

        /**
         * Null until download sets it, either to an existing file's path or to the path of a
         * freshly downloaded file.
         */
        public String getResource_local() {
            return resource_local;
        }

        public void setResource_local(String resource_local) {
            this.resource_local = resource_local;
        }


        /**
         * Stays 0 unless parseNoteResource finds an integer after "amr?" in the url.
         */
        public int getResource_length() {
            return resource_length;
        }

        public void setResource_length(int resource_length) {
            this.resource_length = resource_length;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The url is always stored, whatever the length parsing does. The length is the integer
         * after the last "amr?" in the url. For example, a url ending in "voice.amr?15" gives
         * index pointing at "amr?", substring(index + 4) = "15", and resource_length = 15.
         */
        public static NoteResource parseNoteResource(JSONObject jsonRoot) {
            NoteResource resource = new NoteResource();
            resource.setType(jsonRoot.optString("type"));
            // 解析语音长度
            if (!TextUtils.isEmpty(jsonRoot.optString("url"))) {
                try {
                    String url = jsonRoot.optString("url");
                    // lastIndexOf picks the final occurrence, so an earlier "amr?" elsewhere in
                    // the url does not affect the result.
                    int index = url.lastIndexOf("amr?");
                    if (index != -1) {
                        String length = url.substring(index + 4);
                        // A url ending exactly in "amr?" gives an empty suffix, and the length
                        // stays 0 without trying to parse it.
                        if (!TextUtils.isEmpty(length)) {
                            resource.setResource_length(Integer.parseInt(length));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resource.setUrl(jsonRoot.optString("url"));
            return resource;
        }

        /**
         * 下载音频文件，本地已存在时直接使用本地文件
         */
        public void download(final NoteResource model, final CommonStatusListener commonStatusListener) {
            // Acts on the model argument, not on this instance, and passes the updated model to
            // the listener. A null model throws IllegalArgumentException before anything else
            // happens.
            if (model == null) {
                throw new IllegalArgumentException("model is null when get download ");
            }
            if (model instanceof NoteResource) {
                final NoteResource noteResourceModel = model;
                // Only audio resources are handled. For any other type the method returns without
                // calling the listener at all.
                if (TextUtils.equals(noteResourceModel.getType(), NoteResource.RESTYPE_AUDIO)) {
                    String resurl = noteResourceModel.getUrl();
                    // The local file path is derived from the remote url. The same url therefore
                    // maps to the same file, which makes the existence check below a cache lookup.
                    String reslocal = PathUtils.getInstance().getVoiceDownloadPath(resurl);
                    // If the file is already on disk, no network call is made. resource_local is
                    // set and onSuccess runs on the calling thread before download returns.
                    if (FileUtil.isExists(reslocal)) {
                        noteResourceModel.setResource_local(reslocal);
                        if (commonStatusListener != null) {
                            commonStatusListener.onSuccess(noteResourceModel);
                        }
                    } else {
                        // Otherwise the file is fetched to reslocal. On success, resource_local is
                        // set from the File passed back by downloadFile, not from reslocal.
                        NetworkUtils.downloadFile(resurl, new File(reslocal),
                                new CommonStatusListener<File>() {
                                    @Override
                                    public void onSuccess(File commonresp) {
                                        noteResourceModel.setResource_local(commonresp.getAbsolutePath());
                                        if (commonStatusListener != null) {
                                            commonStatusListener.onSuccess(noteResourceModel);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        e.printStackTrace();
                                        if (commonStatusListener != null) {
                                            commonStatusListener.onError(e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int rettype, String retmsg) {
                                        GLogger.vSuper(getClass().getSimpleName(), "onFailure " + rettype + " message " + retmsg);
                                        if (commonStatusListener != null) {
                                            commonStatusListener.onFailure(rettype, retmsg);
                                        }
                                    }
                                });
                    }
                }
            }
        }

        /**
         * Builds a name from the given prefix, the current time in whole seconds, and ".amr". For
         * example, prefix "v" at 1234 seconds gives "v1234.amr". Two calls with the same prefix in
         * the same second return the same name.
         */
        public String getVoiceFileName(String voiceFileName) {
            Long currentTime = System.currentTimeMillis() / 1000;
            String name = currentTime + "";
            voiceFileName = voiceFileName + name;
            voiceFileName = voiceFileName + ".amr";
            return voiceFileName;
        }
    }

    public static class NoteObservation extends Base {

        /**
         * Starts empty and is replaced only when the JSON has an "options" array.
         */
        private ArrayList<NoteObservationOptions> options = new ArrayList<>();
        private String observation;
        private String add_time;

        public ArrayList<NoteObservationOptions> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<NoteObservationOptions> options) {
            this.options = options;
        }

        public String getObservation() {
            return observation;
        }

        public void setObservation(String observation) {
            this.observation = observation;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * jsonObject must be non-null. "add_time" and "observation" become "" when missing. The
         * options are parsed in array order when present, and otherwise the default empty list is
         * kept.
         */
        public static NoteObservation parseNoteObservation(JSONObject jsonObject) {
            NoteObservation noteObservation = new NoteObservation();
            noteObservation.setAdd_time(jsonObject.optString("add_time"));
            noteObservation.setObservation(jsonObject.optString("observation"));
            JSONArray jsonArray = jsonObject.optJSONArray("options");

            if (jsonArray != null) {
                ArrayList<NoteObservationOptions> obserNoteList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NoteObservationOptions models = NoteObservationOptions.parseNoteObservationOptions(jsonArray
                            .optJSONObject(i));
                    obserNoteList.add(models);
                }
                noteObservation.setOptions(obserNoteList);
            }

            return noteObservation;
        }
    }

    public static class LessonPlan extends Base {

        private String title;

        /**
         * Reads only "title" and gives "" when it is missing.
         */
        public static LessonPlan parseLessonPlan(JSONObject jsonObject) {
            LessonPlan lessonPlan = new LessonPlan();
            lessonPlan.setTitle(jsonObject.optString("title"));
            return lessonPlan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class NoteObservationOptions extends Base {

        private String observation_item_id;
        private String item;

        /**
         * Kept as the raw string from the JSON. Sorting by it compares text, not numbers, unless
         * the caller converts it.
         */
        private String sort; //排序值
        private String selected;//是否选中

        public String getObservation_item_id() {
            return observation_item_id;
        }


        public void setObservation_item_id(String observation_item_id) {
            this.observation_item_id = observation_item_id;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        /**
         * parseNoteObservationOptions does not read this list, so after parsing it is the empty
         * list set here.
         */
        private ArrayList<NoteObservationOptions> options = new ArrayList<>();

        public ArrayList<NoteObservationOptions> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<NoteObservationOptions> options) {
            this.options = options;
        }

        /**
         * Copies four keys as strings, each "" when missing. The JSON values are not converted or
         * checked here.
         */
        public static NoteObservationOptions parseNoteObservationOptions(JSONObject jsonObject) {
            NoteObservationOptions observationOptions = new NoteObservationOptions();
            observationOptions.setObservation_item_id(jsonObject.optString("observation_item_id"));
            observationOptions.setItem(jsonObject.optString("item"));
            observationOptions.setSort(jsonObject.optString("sort"));
            observationOptions.setSelected(jsonObject.optString("selected"));
            return observationOptions;
        }

    }

    public static class Note extends Base {

        //title：标题
        //content：内容
        //operater_name：操作者的名称
        //operater_time：操作时间；
        private String title;
        private String content;
        private String operater_time;
        private String operater_name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * All four fields come from optString, so a missing key leaves "" in that field, never
         * null.
         */
        public static Note parseNote(JSONObject jsonObject) {
            Note note = new Note();
            note.setTitle(jsonObject.optString("title"));
            note.setContent(jsonObject.optString("content"));
            note.setOperater_time(jsonObject.optString("operater_time"));
            note.setOperater_name(jsonObject.optString("operater_name"));

            return note;
        }

        public String getOperater_time() {
            return operater_time;
        }

        public void setOperater_time(String operater_time) {
            this.operater_time = operater_time;
        }

        public String getOperater_name() {
            return operater_name;
        }

        public void setOperater_name(String operater_name) {
            this.operater_name = operater_name;
        }
    }
}
