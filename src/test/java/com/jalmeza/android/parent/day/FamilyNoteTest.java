/*
 * Tests a family note end to end. The form is filled, a picture picked and a visibility range
 * chosen, and the note is published; the upload service that publishing starts is then run by hand
 * on the test thread. The note is checked on the server, including the uploaded picture's bytes,
 * and then in the app's notes list. Other tests cover a note the server refuses and the add tile
 * after a second, smaller pick. The picker's own screen is never driven: its result listener is
 * called directly with generated pictures.
 */
package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.service.UploadService;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.ui.dynamic.AddFamilyNoteActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FamilyNoteTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void aSavedNoteShowsInTheNotesListWithItsPicture() throws Exception {
        service.logIn("13800000001", "123456");
        shadowOf((Application) AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the main screen on tab 3, where the existing note must load before a new one is
        // added.
        MainActivity main = DayDriver.mainAt(3);
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains("周末我们一起去了动物园。"));

        main.findViewById(R.id.iv_add_family_note).performClick();
        AddFamilyNoteActivity add = (AddFamilyNoteActivity) AppDriver.next(main);
        ((EditText) add.findViewById(R.id.et_note_content)).setText("乐乐学会了系鞋带");
        RecyclerView resources = add.findViewById(R.id.note_content_rv);
        // Adapter position 1 of the resources list is the add tile here; its tap brings up a
        // dialog, which is confirmed with common_ok_tv after runFor lets it show.
        resources.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_iv).performClick();
        AppDriver.runFor(1000);
        AppDriver.latestDialog().findViewById(R.id.common_ok_tv).performClick();
        File photo = File.createTempFile("shoes", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia picked = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        picked.setRealPath(photo.getPath());
        // The picked picture is handed straight to the selector config's result listener, as the
        // picker would hand it on return.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        add.findViewById(R.id.lly_note_range).performClick();
        Activity range = AppDriver.next(add);
        range.findViewById(R.id.lly_note_range_2).performClick();
        // Robolectric does not carry a result back between activities, so the range screen's
        // result code and intent are delivered to the form by hand.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(range).getResultCode(),
                shadowOf(range).getResultIntent());
        assertTrue(AppDriver.visibleText(add).contains(add.getString(R.string.common_str_note_range_2)));
        // Publishing only starts UploadService; upload() then runs it so the note is actually
        // sent.
        add.findViewById(R.id.tv_head_right_one).performClick();

        upload(add);
        ServiceRule.waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Index 1: the new note comes after the note already in the data.
        JSONObject saved = this.service.server.data().getJSONArray("family_notes").getJSONObject(1);
        assertEquals("乐乐学会了系鞋带", saved.getString("content"));
        String url = saved.getJSONArray("resources").getJSONObject(0).getString("sourceUrl");
        // Fetching sourceUrl back and comparing lengths shows that the whole file reached the
        // server.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }

        // Matches the second range option that was picked on the range screen.
        assertEquals(2, saved.getIntValue("show_type"));
        main.findViewById(R.id.tv_edu_family).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains("乐乐学会了系鞋带"));
    }

    @Test
    public void aNoteTheServiceRefusesStaysOnItsFormWithTheReason() throws Exception {
        service.logIn("13800000001", "123456");
        AddFamilyNoteActivity add = AppDriver.launch(AddFamilyNoteActivity.class);
        // Publishing an empty form: the refusal and its reason come back from the server through
        // the upload service.
        add.findViewById(R.id.tv_head_right_one).performClick();
        upload(add);
        ServiceRule.waitFor(() -> "请输入便签内容".equals(ShadowToast.getTextOfLatestToast()));
        // The form must close its loading dialog and stay open rather than finish.
        assertFalse("the loading dialog is closed", AppDriver.latestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void pickingFewerPicturesAgainShowsTheAddTileInTheFreedPlace() throws Exception {
        service.logIn("13800000001", "123456");
        // Marked as shown, so that, unlike in the first test, a tap on an add tile leads to
        // picking with no dialog to confirm.
        AppContext.SPTools.setGetPhoneCameraPicDialogShown(AppContext.getInstance());
        shadowOf((Application) AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddFamilyNoteActivity add = AppDriver.launch(AddFamilyNoteActivity.class);
        RecyclerView resources = add.findViewById(R.id.note_content_rv);
        // Two pictures fill positions 1 and 2 and move the add tile to 3. Picking a single picture
        // from there frees position 2, where the add tile must show again.
        pick(resources, 1, picture(), picture());
        pick(resources, 3, picture());
        ImageView tile = resources.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_iv);
        assertEquals(R.drawable.icon_add_circle_img, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }

    private static LocalMedia picture() throws Exception {
        File photo = File.createTempFile("shoes", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia picked = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        picked.setRealPath(photo.getPath());
        return picked;
    }

    /**
     * addTile is the adapter position of the add tile to tap; the pictures arrive as the picker's
     * result, and idle runs the list updates that were posted.
     */
    private static void pick(RecyclerView resources, int addTile, LocalMedia... pictures) {
        AppDriver.runFor(600); // the picker takes no second tap within 600 ms
        resources.findViewHolderForAdapterPosition(addTile).itemView.findViewById(R.id.item_iv).performClick();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(pictures)));
        AppDriver.idle();
    }

    /** Runs the upload service that publishing started, as the system would. */
    private static void upload(AddFamilyNoteActivity add) throws Exception {
        // onHandleIntent is protected, so it is called by reflection on this thread; the upload
        // has finished when invoke returns.
        Intent upload = shadowOf(add).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        UploadService service = Robolectric.buildIntentService(UploadService.class, upload).create().get();
        Method handle = UploadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, upload);
    }
}
