/*
 * Turns a list of feed entries into ListView rows of two kinds: observation notes (view type 0)
 * and reports (view type 1), both read from StatusNoteBase objects. getView chooses a layout by
 * each item's type, inflates it once and caches its views in a holder stored as the view's tag,
 * then fills every field on each bind, hiding any part whose data is missing. Taps on a note's
 * observation block, images or voice clips open other screens or play audio through the hosting
 * StatusBaseActivity. Taps on a report open a web page. Taps on the comment entry or on an
 * existing comment go to the OnCommentListener, carrying the row position. addData and clearData
 * change the backing list and then call notifyDataSetChanged.
 */
package com.jalmeza.android.parent.adapter.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.tools.ObserverNotePublishPreviewPhotoAdapter;
import com.jalmeza.android.parent.base.StatusBaseActivity;
import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.ImageInfo;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;
import com.jalmeza.android.parent.bean.status.StatusViewItem;
import com.jalmeza.android.parent.ui.ShowBigImageViewPagerForNote;
import com.jalmeza.android.parent.ui.student.StatusInfoActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.NewGridView;
import com.jalmeza.android.parent.widget.input.CommentItem;
import com.jalmeza.android.parent.widget.input.CommentItemLinearLayout;
import com.jalmeza.android.parent.widget.input.CommentPassData;
import com.jalmeza.android.parent.widget.input.OnCommentListener;
import com.jalmeza.android.parent.widget.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈适配
 */
public class StatusStudentAdapter extends BaseAdapter {
    /**
     * Context used to start activities and read string resources; the constructor requires it to
     * be a StatusBaseActivity.
     */
    private Context mContext;
    private final LayoutInflater inflater;
    private final String publisher_type = "20";

    private StatusStudentAdapter adapter;
    /**
     * The same context cast to StatusBaseActivity; the cast in the constructor throws
     * ClassCastException for any other context type. Voice clicks go to its playClickedVoice, and
     * its display metrics size the report covers.
     */
    private StatusBaseActivity studentActivity;
    /**
     * When true, each row shows an extra line naming the child the entry concerns; getView reads
     * it on every bind, so rows already on screen change only when they are redrawn.
     */
    private boolean isFromMyInfo = false;

    public void setFromMyInfo(boolean fromMyInfo) {
        isFromMyInfo = fromMyInfo;
    }

    /**
     * Handed to CommentItemLinearLayout.bindData for every row's comment list.
     */
    private boolean isForDetails;

    /**
     * Stays null when the one-argument constructor is used; every comment tap handler then does
     * nothing.
     */
    private OnCommentListener commentListener = null;

    /**
     * Right-hand gap in pixels between voice clips in each note's horizontal list, read from
     * R.dimen.space_3.
     */
    private int spacingInPixels;

    /**
     * Backing list that getView and getItemViewType index straight by position, so a position must
     * be below its size.
     */
    ArrayList<StatusViewItem> listItems;
    /**
     * One map shared by all rows, keyed by list position and handed to ExpandableTextView, so a
     * note keeps its expanded or collapsed state when its view is recycled for another row.
     */
    private final SparseBooleanArray mCollapsedStatus;

    /**
     * Full screen width in pixels; only used to derive the cover height.
     */
    private final int reportImageW;
    private int reportImageH;
    /**
     * A single LayoutParams instance given to every report cover image: full width, fixed height,
     * 10 dp top margin.
     */
    private final LinearLayout.LayoutParams reportImageParams;

    public StatusStudentAdapter(Context context) {
        this.mContext = context;
        studentActivity = (StatusBaseActivity) context;

        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.space_3);

        inflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();

        // Cover height is half of the screen width in dp after taking off 50 dp. On a 360 dp wide
        // screen: 360 - 30 - 20 = 310 dp, halved to 155 dp, then converted back to pixels.
        reportImageW = studentActivity.getResources().getDisplayMetrics().widthPixels;
        float widthdp = DensityUtils.px2dp(studentActivity, reportImageW)
                - 30 - 20;
        reportImageH = (int) DensityUtils.dp2px(studentActivity.getResources(), widthdp / 2);
        reportImageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, reportImageH);
        reportImageParams.setMargins(0, (int) DensityUtils.dp2px(studentActivity.getResources(), 10), 0, 0);
        // Self reference, set last so it points at the fully built adapter.
        mCollapsedStatus = new SparseBooleanArray();
        adapter = this;
    }

    /**
     * Same setup as the one-argument constructor, plus a listener so comment taps are reported.
     */
    public StatusStudentAdapter(Context context, OnCommentListener commentListener) {
        this(context);
        this.commentListener = commentListener;
    }

    /**
     * Appends to the list; a null or empty list adds nothing but still triggers a redraw.
     */
    public void addData(List<StatusViewItem> datas) {
        if (listItems != null && datas != null && !datas.isEmpty()) {
            listItems.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, which leaves the ListView with no rows.
     */
    public void clearData() {
        if (listItems != null) {
            listItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取条目类型数量
     */
    @Override
    public int getViewTypeCount() {
        // Two layouts, matching the two cases in getView; ListView keeps one recycle pool per
        // type.
        return 2;
    }

    /**
     * 获取某一位置上的条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself; getView only builds views for 0 and 1.
        return listItems.get(position).getType();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public StatusViewItem getItem(int position) {
        // Returns null past the end, unlike getView and getItemViewType, which index without a
        // check.
        return listItems.size() > position ? listItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // Each entry wraps a Base object; both branches below cast it to StatusNoteBase.
        StatusViewItem entry = listItems.get(position);

        Base object = entry.getObject();

        // ListView passes back a recycled view only from the pool of the same type, and the holder
        // cast on getTag relies on that.
        switch (getItemViewType(position)) {
            case 0:
                final StatusNoteBase statusNote = (StatusNoteBase) object;
                ViewHollerNote holder;
                if (convertView == null) {
                    // Inflated with no parent, so the root's XML layout parameters are not
                    // applied.
                    convertView = inflater.inflate(R.layout.student_status_note_item, null);
                    holder = new ViewHollerNote(convertView);
                    // The decoration and layout manager are set only when the view is first
                    // created; adding the decoration again on each reuse would stack the gaps.
                    holder.rv_status_voice.setHasFixedSize(true);
                    // 给RecyclerView添加一个SpaceItemDecoration,通过其中的Rect控制间距
                    holder.rv_status_voice.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
                    // 给RecyclerView添加一个LayoutManager
                    holder.rv_status_voice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHollerNote) convertView.getTag();
                }

                //准备数据
                holder.tv_status_name.setText(StringUtils.makeUpName(statusNote.getPublisher_nickname(), statusNote.getPublisher_name()));
                // Publisher avatar, loaded again on every bind because the recycled view may still
                // show another row's image.
                ImageLoadTool.getInstance().loadImageTeacherHeadiconBig(holder.iv_student_head, statusNote.getPublisher_head());

                // A missing note object hides both the title and the expandable content.
                if(statusNote.getNote() != null) {
                    if (TextUtils.isEmpty(statusNote.getNote().getTitle())) {
                        holder.tv_status_title.setVisibility(View.GONE);
                    } else {
                        holder.tv_status_title.setVisibility(View.VISIBLE);
                        holder.tv_status_title.setText(statusNote.getNote().getTitle());
                    }

                    if (TextUtils.isEmpty(statusNote.getNote().getContent())) {
                        holder.et_status_content.setVisibility(View.GONE);
                    } else {
                        holder.et_status_content.setVisibility(View.VISIBLE);
                        // The expandable text looks up and saves its collapsed state under this
                        // row position in mCollapsedStatus.
                        holder.et_status_content.setText(statusNote.getNote().getContent(), mCollapsedStatus, position);
                    }
                }else {
                    holder.tv_status_title.setVisibility(View.GONE);
                    holder.et_status_content.setVisibility(View.GONE);
                }

                if (isFromMyInfo){
                    holder.tv_status_to_student.setVisibility(View.VISIBLE);
                    // Label starts with the observer_object string, then adds nickname and name
                    // joined by a dash when both exist. For example, nickname Mimi and name Li
                    // give prefix plus Mimi-Li; only Li gives prefix plus Li; neither gives the
                    // prefix alone.
                    StringBuilder toName = new StringBuilder(mContext.getString(R.string.observer_object));
                    if(!TextUtils.isEmpty(statusNote.getChild_nickname())){
                        toName.append(statusNote.getChild_nickname());
                    }
                    if(!TextUtils.isEmpty(statusNote.getChild_name())){
                        if(!TextUtils.isEmpty(statusNote.getChild_nickname())){
                            toName.append("-");
                        }
                        toName.append(statusNote.getChild_name());
                    }
                    holder.tv_status_to_student.setText(toName.toString());
                }else{
                    holder.tv_status_to_student.setVisibility(View.GONE);
                }
                
                if (statusNote.getLessonPlan() != null){
                    if (TextUtils.isEmpty(statusNote.getLessonPlan().getTitle())) {
                        holder.tv_status_observer_title.setVisibility(View.GONE);
                    } else {
                        holder.tv_status_observer_title.setVisibility(View.VISIBLE);
                        holder.tv_status_observer_title.setText(statusNote.getLessonPlan().getTitle());
                    }
                }else{
                    holder.tv_status_observer_title.setVisibility(View.GONE);
                }

                // Counts selected options across all observations. An observation is added once
                // for each option whose selected flag is "1", so an observation with two selected
                // options counts as two.
                if (statusNote.getObservations() != null && statusNote.getObservations().size() > 0){
                    holder.ll_observer_note.setVisibility(View.VISIBLE);
                    holder.tv_status_observer_content.setVisibility(View.VISIBLE);
                    ArrayList<StatusNoteBase.NoteObservation> datas = new ArrayList<>();
                    for (StatusNoteBase.NoteObservation item : statusNote.getObservations() ){
                        if(item.getOptions() != null && item.getOptions().size() > 0){
                            for (StatusNoteBase.NoteObservationOptions options:item.getOptions()){
                                if(TextUtils.equals(options.getSelected(),"1")){
                                    datas.add(item);
                                }
                            }
                        }
                    }
                    // With nothing selected, the whole observation block is hidden.
                    if (datas.size() == 0){
                        holder.tv_status_observer_content.setVisibility(View.GONE);
                        holder.ll_observer_note.setVisibility(View.GONE);
                    }else{
                        // Shown text is the count followed by the observer_number string, e.g. 3
                        // followed by that suffix.
                        holder.tv_status_observer_content.setText(datas.size()+mContext.getString(R.string.observer_number));
                        holder.ll_observer_note.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(mContext,StatusInfoActivity.class);
                                // The whole note goes to StatusInfoActivity as an extra; putExtra
                                // accepts it because StatusNoteBase is Serializable or Parcelable.
                                mIntent.putExtra("_statusnotinfo",statusNote);
                                mContext.startActivity(mIntent);
                            }
                        });
                    }
                }else {
                    holder.tv_status_observer_content.setVisibility(View.GONE);
                    holder.ll_observer_note.setVisibility(View.GONE);
                }

                if(statusNote.getAudios() != null && statusNote.getAudios().size()>0) {
                    holder.ll_status_voice.setVisibility(View.VISIBLE);
                    // A new voice adapter is made on every bind and replaces the one on the
                    // recycled RecyclerView, so clips from an earlier row never linger.
                    final VoiceRecordStatusAdapter voiceAdapter = new VoiceRecordStatusAdapter(mContext);
                    holder.rv_status_voice.setAdapter(voiceAdapter);
                    voiceAdapter.addData(statusNote.getAudios());

                    // Each clip's local path comes from its URL. An existing file is recorded on
                    // the resource; otherwise download is called with no callback, so a clip may
                    // have no local file yet when first shown.
                    for (StatusNoteBase.NoteResource resource : statusNote.getAudios()) {
                        String resurl = resource.getUrl();
                        String reslocal = PathUtils.getInstance()
                                .getVoiceDownloadPath(resurl);

                        if (FileUtil.isExists(reslocal)) {
                            resource.setResource_local(reslocal);
                        } else {
                            resource.download(resource,null);
                        }
                    }
                    voiceAdapter.setOnItemClickListener(new VoiceRecordStatusAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The clicked index goes straight into getAudios(), the same list the
                            // voice adapter was filled from.
                            studentActivity.playClickedVoice(view,statusNote.getAudios().get(postion));
                        }
                    });
                }else{
                    holder.ll_status_voice.setVisibility(View.GONE);
                }

                if(statusNote.getImages() != null && statusNote.getImages().size()>0){
                    holder.ll_status_pics.setVisibility(View.VISIBLE);
                    GLogger.eSuper("status", "image");
                    final ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    // Null image entries are skipped, so imageInfos may be shorter than
                    // getImages(), or even empty; an empty list takes the grid branch with no
                    // cells.
                    for (StatusNoteBase.NoteResource img : statusNote.getImages()) {
                        if(img != null) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setUrl(img.getUrl());
                            imageInfos.add(imageInfo);
                        }
                    }

                    // A single image gets one large view loaded from its mid-size URL; more than
                    // one uses a three-column grid.
                    if(imageInfos.size()==1){

                        GLogger.eSuper("status", "image");
                        holder.iv_status_one_pic.setVisibility(View.VISIBLE);
                        holder.ng_status_pic.setVisibility(View.GONE);
                        holder.iv_status_one_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the image viewer with a one-URL list starting at index 0.
                                Intent intent = new Intent(mContext, ShowBigImageViewPagerForNote.class);
                                ArrayList<String> pickImages = new ArrayList<>();
                                pickImages.add(imageInfos.get(0).getUrl());
                                intent.putExtra("images", pickImages);
                                intent.putExtra("position", 0);
                                mContext.startActivity(intent);
                            }
                        });
                        ImageLoadTool.getInstance().loadF3f(holder.iv_status_one_pic, StringUtils.makeMidImageUrl(imageInfos.get(0).getUrl()));

                    }else{

                        GLogger.eSuper("status", "image");
                        holder.iv_status_one_pic.setVisibility(View.GONE);
                        holder.ng_status_pic.setVisibility(View.VISIBLE);
                        // Cell size in dp is the screen width minus two 15 dp margins and two 3 dp
                        // gaps, split in three with integer division. A 360 dp screen gives (360 -
                        // 36) / 3 = 108 dp.
                        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
                        int imgwparamsdp = (int) (DensityUtils.px2dp(mContext, widthPixels)
                                - 15 - 15 - 2 * 3) / 3;

                        ObserverNotePublishPreviewPhotoAdapter photoAdapter = new ObserverNotePublishPreviewPhotoAdapter(mContext, imageInfos,imgwparamsdp,imgwparamsdp);
                        holder.ng_status_pic.setAdapter(photoAdapter);
                        holder.ng_status_pic.setNumColumns(3);
                        // Here position is the grid cell index, which hides getView's row
                        // position. The viewer gets every image URL and opens at the tapped one.
                        holder.ng_status_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(mContext, ShowBigImageViewPagerForNote.class);
                                ArrayList<String> pickImages = new ArrayList<>();
                                for (ImageInfo item : imageInfos) {
                                    pickImages.add(item.getUrl());
                                }
                                intent.putExtra("images", pickImages);
                                intent.putExtra("position", position);
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }else{
                    holder.ll_status_pics.setVisibility(View.GONE);
                }

                // operater_time holds seconds, multiplied by 1000 for the millisecond value
                // finalfriendly_time takes; text that is not a number hides the time instead of
                // failing the bind.
                if(statusNote.getNote() != null && !TextUtils.isEmpty(statusNote.getNote().getOperater_time())){
                    holder.tv_status_time.setVisibility(View.VISIBLE);
                    try {
                        final long operaterTime = Long.parseLong(statusNote.getNote().getOperater_time());
                        holder.tv_status_time.setText(StringUtils.finalfriendly_time(operaterTime * 1000));
                    }catch (NumberFormatException e){
                        holder.tv_status_time.setVisibility(View.GONE);
                    }
                }else{
                    holder.tv_status_time.setVisibility(View.GONE);
                }

                // The delete control is always hidden in this list.
                holder.tv_status_del.setVisibility(View.GONE);

                // Final copy of the holder so the click handler below can reach the note's outer
                // container.
                final ViewHollerNote note = holder;
                // Opening the comment input passes the note's outer layout as the anchor view,
                // together with the row position and moment id; no comment item is set, unlike a
                // reply.
                holder.ll_input_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener!=null){
                            CommentPassData passData = new CommentPassData();
                            passData.setPosition(position);
                            passData.setMoment_id(statusNote.getMoment_id());
                            commentListener.onCommentListener(note.ll_status_note_out,
                                    passData);
                        }
                    }
                });

                // Existing comments are bound only when there is at least one; otherwise their
                // container is hidden.
                if(statusNote.getCommentItems() != null && statusNote.getCommentItems().size()!=0){
                    holder.ll_input_comment_items.setVisibility(View.VISIBLE);
                    holder.ll_input_comment_items.bindData(isForDetails,statusNote.getCommentItems());
                    holder.ll_input_comment_items.setOnCommentItemClickListener(new CommentItemLinearLayout.OnCommentItemClickListener() {
                        @Override
                        public void OnCommentItemClickListener(View v) {
                            if (commentListener!=null){
                                CommentPassData passData = new CommentPassData();
                                // The clicked view's tag must be a CommentItem, as set by
                                // CommentItemLinearLayout; the passed data then holds that item
                                // and the row position but no moment id.
                                CommentItem item = (CommentItem)v.getTag();
                                passData.setCommentItem(item);
                                passData.setPosition(position);
                                commentListener.onCommentListener(v,passData);
                            }
                        }
                    });
                }else{
                    holder.ll_input_comment_items.setVisibility(View.GONE);
                }

                break;
            case 1:
                // Reports also come as StatusNoteBase but use cover, title, comment, url and
                // add_time instead of the note fields.
                final StatusNoteBase statusReport = (StatusNoteBase) object;
                ViewHolderReport holderReport;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_status_report_item, null);
                    holderReport = new ViewHolderReport(convertView);
                    convertView.setTag(holderReport);
                } else {
                    holderReport = (ViewHolderReport) convertView.getTag();
                }

                //准备数据
                holderReport.tv_status_name.setText(StringUtils.makeUpName(statusReport.getPublisher_nickname(), statusReport.getPublisher_name()));
                ImageLoadTool.getInstance().loadImageTeacherHeadiconBig(holderReport.iv_student_head, statusReport.getPublisher_head());
                if (!TextUtils.isEmpty(statusReport.getCover())) {
                    // The shared precomputed params give each cover the same height, derived from
                    // the screen width in the constructor.
                    holderReport.iv_status_report.setLayoutParams(reportImageParams);
                    holderReport.iv_status_report.setVisibility(View.VISIBLE);
                    ImageLoadTool.getInstance().loadF3f(holderReport.iv_status_report, StringUtils.makeImageUrl(statusReport.getCover()));
                }else {
                    holderReport.iv_status_report.setVisibility(View.GONE);
                }

                if (isFromMyInfo){
                    holderReport.tv_report_to_student.setVisibility(View.VISIBLE);
                    // Same child label rule as in the note branch: prefix, then nickname and name
                    // joined by a dash when both are present.
                    StringBuilder toName = new StringBuilder(mContext.getString(R.string.observer_object));
                    if(!TextUtils.isEmpty(statusReport.getChild_nickname())){
                        toName.append(statusReport.getChild_nickname());
                    }
                    if(!TextUtils.isEmpty(statusReport.getChild_name())){
                        if(!TextUtils.isEmpty(statusReport.getChild_nickname())){
                            toName.append("-");
                        }
                        toName.append(statusReport.getChild_name());
                    }
                    holderReport.tv_report_to_student.setText(toName.toString());

                }else {
                    holderReport.tv_report_to_student.setVisibility(View.GONE);
                }

                // An empty title hides both the title text and its surrounding container.
                if (!TextUtils.isEmpty(statusReport.getTitle())) {
                    holderReport.tv_status_report_title.setVisibility(View.VISIBLE);
                    holderReport.ll_status_report.setVisibility(View.VISIBLE);
                    holderReport.tv_status_report_title.setText(statusReport.getTitle());

                } else {
                    holderReport.tv_status_report_title.setVisibility(View.GONE);
                    holderReport.ll_status_report.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(statusReport.getComment())){
                    holderReport.tv_status_report_content.setVisibility(View.VISIBLE);
                    holderReport.tv_status_report_content.setText(statusReport.getComment());
                }else {
                    holderReport.tv_status_report_content.setVisibility(View.GONE);
                }

                // add_time is in seconds, converted to milliseconds; an unparseable value hides
                // the time.
                if(!TextUtils.isEmpty(statusReport.getAdd_time())){
                    holderReport.tv_status_time.setVisibility(View.VISIBLE);
                    try {
                        final long operaterTime = Long.parseLong(statusReport.getAdd_time());
                        holderReport.tv_status_time.setText(StringUtils.finalfriendly_time(operaterTime*1000));
                    }catch(NumberFormatException e){
                        holderReport.tv_status_time.setVisibility(View.GONE);
                    }

                }else {
                    holderReport.tv_status_time.setVisibility(View.GONE);
                }

                // The delete control is always hidden for reports too.
                holderReport.tv_status_del.setVisibility(View.GONE);

                // A tap anywhere on the report opens WebActivity. The URL extra is left out when
                // empty, and the title falls back to the report_detail string.
                holderReport.ll_status_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        if (!TextUtils.isEmpty(statusReport.getUrl())) {
                            intent.putExtra("_web_url", statusReport.getUrl());
                        }
                        if (!TextUtils.isEmpty(statusReport.getTitle())) {
                            intent.putExtra("_web_title", statusReport.getTitle());
                        } else {
                            intent.putExtra("_web_title", mContext.getString(R.string.report_detail));
                        }

                        mContext.startActivity(intent);
                    }
                });

                final ViewHolderReport report = holderReport;
                // Same as the note's comment entry, but anchored on the report's outer layout.
                holderReport.ll_input_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentListener!=null){
                            CommentPassData passData = new CommentPassData();
                            passData.setPosition(position);
                            passData.setMoment_id(statusReport.getMoment_id());
                            commentListener.onCommentListener(report.ll_status_report_out,
                                    passData);
                        }
                    }
                });

                if(statusReport.getCommentItems() != null && statusReport.getCommentItems().size()!=0){
                    holderReport.ll_input_comment_items.setVisibility(View.VISIBLE);
                    holderReport.ll_input_comment_items.bindData(isForDetails,statusReport.getCommentItems());
                    // Reply taps pass the clicked CommentItem, read from the view's tag, and the
                    // row position.
                    holderReport.ll_input_comment_items.setOnCommentItemClickListener(new CommentItemLinearLayout.OnCommentItemClickListener() {
                        @Override
                        public void OnCommentItemClickListener(View v) {
                            if (commentListener!=null){
                                CommentPassData passData = new CommentPassData();
                                CommentItem item = (CommentItem)v.getTag();
                                passData.setCommentItem(item);
                                passData.setPosition(position);
                                commentListener.onCommentListener(v,passData);
                            }
                        }
                    });
                }else{
                    holderReport.ll_input_comment_items.setVisibility(View.GONE);
                }
                break;
            default:
                // Any type other than 0 or 1 returns a null view.
                convertView = null;
                break;
        }
        return convertView;
    }

    /**
     * Read during each bind for the comment lists; rows already drawn keep the old value until
     * rebound.
     */
    public void setForDetails(boolean forDetails) {
        isForDetails = forDetails;
    }

    public boolean isForDetails() {
        return isForDetails;
    }

    /**
     * Gives every voice clip, the last one included, a gap of space pixels on its right and none
     * on other sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = space;
            outRect.bottom = 0;
            outRect.top = 0;
        }

    }

    /**
     * Holds the note layout's views, bound once by ButterKnife and kept as the row view's tag for
     * reuse.
     */
    static class ViewHollerNote {
        @BindView(R.id.iv_student_head)
        ImageView iv_student_head;
        @BindView(R.id.tv_status_name)
        TextView tv_status_name;
        @BindView(R.id.tv_status_title)
        TextView tv_status_title;
        @BindView(R.id.iv_status_one_pic)
        ImageView iv_status_one_pic;
        @BindView(R.id.ll_status_voice)
        LinearLayout ll_status_voice;
        @BindView(R.id.et_status_content)
        ExpandableTextView et_status_content;
        @BindView(R.id.ll_status_pics)
        LinearLayout ll_status_pics;
        @BindView(R.id.ng_status_pic)
        NewGridView ng_status_pic;
        @BindView(R.id.rv_status_voice)
        RecyclerView rv_status_voice;
        @BindView(R.id.ll_status_note_out)
        LinearLayout ll_status_note_out;
        @BindView(R.id.tv_status_time)
        TextView tv_status_time;
        @BindView(R.id.tv_status_del)
        TextView tv_status_del;
        @BindView(R.id.ll_input_comment)
        LinearLayout ll_input_comment;
        @BindView(R.id.ll_input_comment_items)
        CommentItemLinearLayout ll_input_comment_items;
        @BindView(R.id.ll_observer_note)
        LinearLayout ll_observer_note;
        @BindView(R.id.tv_status_to_student)
        TextView tv_status_to_student;
        @BindView(R.id.tv_status_observer_title)
        TextView tv_status_observer_title;
        @BindView(R.id.tv_status_observer_content)
        TextView tv_status_observer_content;

        public ViewHollerNote(View view) {
            // ButterKnife throws if a required id is missing from the inflated note layout.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the report layout's views, bound once and stored as the row view's tag.
     */
    static class ViewHolderReport {
        @BindView(R.id.iv_student_head)
        ImageView iv_student_head;
        @BindView(R.id.tv_status_name)
        TextView tv_status_name;
        @BindView(R.id.tv_status_report_title)
        TextView tv_status_report_title;
        @BindView(R.id.ll_status_report)
        LinearLayout ll_status_report;
        @BindView(R.id.iv_status_report)
        ImageView iv_status_report;
        @BindView(R.id.tv_status_report_content)
        TextView tv_status_report_content;
        @BindView(R.id.ll_status_report_out)
        LinearLayout ll_status_report_out;
        @BindView(R.id.tv_status_time)
        TextView tv_status_time;
        @BindView(R.id.tv_status_del)
        TextView tv_status_del;
        @BindView(R.id.ll_input_comment)
        LinearLayout ll_input_comment;
        @BindView(R.id.ll_input_comment_items)
        CommentItemLinearLayout ll_input_comment_items;
        @BindView(R.id.tv_report_to_student)
        TextView tv_report_to_student;
        @BindView(R.id.ll_status_item)
        LinearLayout ll_status_item;


        public ViewHolderReport(View view) {
            // Binding fails at once if the report layout lacks any of these ids.
            ButterKnife.bind(this, view);
        }
    }
}
