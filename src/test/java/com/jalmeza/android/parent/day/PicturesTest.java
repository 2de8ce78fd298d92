/*
 * Tests three picture viewers against the test server. The circle pager and the note pager show a
 * position/total title that follows swipes, and the note pager saves the shown picture into the
 * app's image folder. A lesson's photo opens the common viewer at its place among the photos, and
 * that viewer saves to FileUtil's path for the URL. Saved files are compared byte for byte with
 * the fixed array the server serves. The lesson test also checks that a photo page left behind
 * shows no video cover or play button.
 */
package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.ShowBigImageViewPager;
import com.jalmeza.android.parent.ui.ShowBigImageViewPagerForNote;
import com.jalmeza.android.parent.ui.course.CourseDetailOldActivity;
import com.jalmeza.android.parent.ui.course.state.ChildDynamicState;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.PathUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * Served from the server's ufile store under a path, and later compared byte for byte with
     * what the app wrote.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /**
     * Builds a viewer intent that carries the URLs as the images list and the position of the
     * picture to show first.
     */
    private static Intent pictures(Class<?> screen, int position, String... urls) {
        Intent intent = new Intent(AppContext.getInstance(), screen);
        intent.putExtra("images", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * The viewers write their position/total title into tv_head_middle.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_head_middle)).getText().toString();
    }

    @Test
    public void theCirclePagerCountsThePicturesAndPages() {
        Intent intent = pictures(ShowBigImageViewPager.class, 1, "https://media.example/albums/801-1.jpg",
                "https://media.example/albums/801-2.jpg", "https://media.example/albums/802-1.jpg");
        intent.putExtra("flag_display", 100);
        ShowBigImageViewPager pager = AppDriver.launch(ShowBigImageViewPager.class, intent);
        // Position 1 of 3 shows as 2/3: the title is the zero-based position plus one, over the
        // count.
        assertEquals("2/3", title(pager));
        ((ViewPager) pager.findViewById(R.id.viewer)).setCurrentItem(2);
        AppDriver.idle();
        assertEquals("3/3", title(pager));
    }

    @Test
    public void theNotePagerSavesTheShownPictureFromTheService() throws Exception {
        // Only the second picture is served, and the pager is moved to it before saving, so the
        // save has to use the shown page.
        service.server.data().getJSONObject("ufile").put("note/2.jpg", JPEG);
        shadowOf((Application) AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowBigImageViewPagerForNote pager = AppDriver.launch(ShowBigImageViewPagerForNote.class, pictures(
                ShowBigImageViewPagerForNote.class, 0, "https://media.example/ufile/note/1.jpg",
                "https://media.example/ufile/note/2.jpg"));
        assertEquals("1/2", title(pager));
        ((ViewPager) pager.findViewById(R.id.viewer)).setCurrentItem(1);
        AppDriver.idle();
        assertEquals("2/2", title(pager));

        pager.findViewById(R.id.iv_head_right_one).performClick();
        File dir = PathUtils.getInstance().getRootImageePath();
        // The save finishes after the click returns, so the test waits for exactly one non-empty
        // file in the folder.
        ServiceRule.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
        assertArrayEquals(JPEG, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    @Test
    public void aLessonPhotoOpensTheViewerAtItsPlaceAmongThePhotosWhichSavesIt() throws Exception {
        service.server.data().getJSONObject("ufile").put("lesson/1.jpg", JPEG);
        shadowOf((Application) AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The lesson is built in code with one process video and two photos, and passed in a
        // ChildDynamicState.
        CategoryDetail detail = new CategoryDetail();
        detail.setVersion(1);
        CategoryDetail.VideoBean video = new CategoryDetail.VideoBean();
        video.setResource("https://media.example/lesson/1.mp4");
        detail.setProcess_video_list(Arrays.asList(video));
        detail.setProcess_photo_list(Arrays.asList("https://media.example/ufile/lesson/1.jpg", "https://media.example/ufile/lesson/2.jpg"));
        Intent intent = new Intent(AppContext.getInstance(), CourseDetailOldActivity.class);
        intent.putExtra("state", new ChildDynamicState(detail));
        CourseDetailOldActivity lesson = AppDriver.launch(CourseDetailOldActivity.class, intent);
        ViewPager pages = lesson.findViewById(R.id.view_pager);
        // The viewer's later 2/2 title shows that pager page 2 holds the second photo and that the
        // viewer counts only the two photos.
        pages.setCurrentItem(2);
        AppDriver.idle();
        // the shown page's picture
        android.view.View image = null;
        // ViewPager keeps neighbouring pages attached, so the loop keeps the last visible
        // image_iv, not simply the first child.
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.view.View p = pages.getChildAt(i).findViewById(R.id.image_iv);
            if (p != null && p.getVisibility() == android.view.View.VISIBLE) image = p;
        }
        image.performClick();
        CommonPicVideoShowActivity viewer = (CommonPicVideoShowActivity) AppDriver.next(lesson);
        assertEquals("2/2", title(viewer));
        ((ViewPager) viewer.findViewById(R.id.viewer)).setCurrentItem(0);
        AppDriver.idle();
        assertEquals("1/2", title(viewer));

        // The first tap brings up a dialog that is confirmed with common_ok_tv; only the second
        // tap's dialog offers save_tv.
        viewer.findViewById(R.id.tv_head_right_one).performClick();
        AppDriver.latestDialog().findViewById(R.id.common_ok_tv).performClick();
        viewer.findViewById(R.id.tv_head_right_one).performClick();
        AppDriver.latestDialog().findViewById(R.id.save_tv).performClick();
        // FileUtil derives the save path from the URL, and the test waits until that file has
        // content.
        File saved = FileUtil.getImageFilePathMulti("https://media.example/ufile/lesson/1.jpg");
        ServiceRule.waitFor(() -> saved.length() > 0);
        assertArrayEquals(JPEG, Files.readAllBytes(saved.toPath()));

        // the photo swiped away from gets no video cover or play button over it
        pages.setCurrentItem(1);
        AppDriver.idle();
        // Every attached page whose video player is hidden must also hide its play button and its
        // cover.
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.view.View page = pages.getChildAt(i);
            if (page.findViewById(R.id.jzvd).getVisibility() != android.view.View.VISIBLE) {
                assertNotEquals(android.view.View.VISIBLE, page.findViewById(R.id.play_iv).getVisibility());
                assertNotEquals(android.view.View.VISIBLE, page.findViewById(R.id.cover_iv).getVisibility());
            }
        }
    }
}
