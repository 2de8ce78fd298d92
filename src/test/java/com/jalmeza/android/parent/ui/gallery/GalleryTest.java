/*
 * Checks the gallery screens against the service's photo data, logging in before each test. The
 * first test checks the child's photos and the class albums on the second page, where another
 * class's album is left out, and then opens an album from its cover. The second opens another
 * class's album by id and expects the generic retry toast and no items.
 */
package com.jalmeza.android.parent.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * The application instance, used to build intents and look up strings.
     */
    private final AppContext app = AppContext.getInstance();

    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    @Test
    public void theChildsPhotosAndTheClassAlbumsAreShownAndAnAlbumOpens() throws Exception {
        Intent intent = new Intent(app, CommonGalleryActivity.class);
        intent.putExtra(CommonGalleryActivity.COMMON_GALLERY_CHILD_ID, "201");
        CommonGalleryActivity gallery = AppDriver.launch(CommonGalleryActivity.class, intent);
        RecyclerView childPhotos = gallery.findViewById(R.id.class_gallery_rv);
        // The photos page is reached through the activity's static currentFragment; items in its
        // sectioned adapter mean the reply has been bound.
        ServiceRule.waitFor(() -> CommonGalleryActivity.currentFragment.sectionedAdapter.getItemCount() > 0);
        AppDriver.runFor(100);
        String shown = AppDriver.visibleText(childPhotos);
        assertTrue(shown, shown.contains("2025-12-06 | 00:15 | 2025-12-04"));

        ViewPager pager = gallery.findViewById(R.id.view_pager);
        // Page 1 holds the class albums; its list gets an adapter only once the page is shown,
        // hence the wait.
        pager.setCurrentItem(1);
        RecyclerView albums = gallery.findViewById(R.id.rv_album);
        ServiceRule.waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getItemCount() > 0);
        AppDriver.runFor(100);
        shown = AppDriver.visibleText(albums);
        // Each album shows a date, its title and a number; the other class's birthday album must
        // not appear.
        assertTrue(shown, shown.contains("2025-12-05 | 秋游 | 2") && shown.contains("2025-12-02 | 手工课 | 1"));
        assertFalse(shown, shown.contains("小二班生日会"));

        // The first visible album's cover opens it; the album screen must start with the title,
        // end with the date and hide its empty view.
        albums.getChildAt(0).findViewById(R.id.iv_img).performClick();
        ClassAlbumActivity album = (ClassAlbumActivity) AppDriver.next(gallery);
        ServiceRule.waitFor(() -> album.sectionedAdapter.getItemCount() > 0);
        AppDriver.runFor(100);
        shown = AppDriver.visibleText(album);
        assertTrue(shown, shown.startsWith("秋游 | ") && shown.endsWith("| 2025-12-05 |"));
        assertEquals(View.GONE, album.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void anotherClassesAlbumIsRefused() throws Exception {
        // Album 803 is opened directly by id with that class's title, bypassing the list that
        // leaves it out; the service refuses it.
        Intent intent = new Intent(app, ClassAlbumActivity.class);
        intent.putExtra(ClassAlbumActivity.PHOTO_ALBUM_ID, "803");
        intent.putExtra(ClassAlbumActivity.TITLE, "小二班生日会");
        ClassAlbumActivity album = AppDriver.launch(ClassAlbumActivity.class, intent);
        ServiceRule.waitFor(() -> app.getString(R.string.error_try).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, album.sectionedAdapter.getItemCount());
    }
}
