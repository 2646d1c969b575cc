/*
 * Tests for the profile edit screen that is opened from the third tab of the main screen.
 * MediaProvider is registered under the media authority: call() turns a file path into a content
 * uri and registers a stream supplier that writes to that path. answer() acts as the external
 * camera, gallery or crop app by taking the next started intent, checking its action, writing a
 * 150×150 JPEG to any EXTRA_OUTPUT target and returning RESULT_OK with the given data.
 * compressed() counts the screen's compress_ cache files, which shows how many images it has
 * compressed. The tests cover showing the server profile, picking an avatar, save validation, the
 * leave confirmation and a failing server.
 */
package com.elrilin.fairy.ui.mine.basicInfo.view;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicInfoChangeActivityTest {

    /** The phone's media provider: Android hands a file:// photo target to it for apps that target API < 30. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The id comes from the path's hash, so one path always maps to the same uri; for
            // example, a hash of -5 gives .../file/5.
            Uri uri = Uri.parse("content://media/external/file/" + Math.abs(path.hashCode()));
            // The content resolver will open a FileOutputStream on the path for this uri; the
            // checked exception is wrapped because the supplier lambda cannot throw it.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
                try {
                    return new FileOutputStream(path);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            Bundle out = new Bundle();
            // The caller reads the new uri back from the bundle under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        // nothing else of the media provider is used here
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Goes to the third tab and taps "my info"; a non-empty name field shows that the profile has
     * loaded from the server.
     */
    private static BasicInfoChangeActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_ll_myinfo));
        BasicInfoChangeActivity screen = AppHost.await(BasicInfoChangeActivity.class, 5000);
        AppHost.until(() -> Ui.text(screen, R.id.activity_basic_info_change_ed_name).length() > 0, 10000);
        return screen;
    }

    /**
     * Tapping the avatar opens the picker popup, which Ui.popup() returns.
     */
    private static View picker(BasicInfoChangeActivity screen) {
        AppHost.click(Ui.view(screen, R.id.activity_basic_info_change_sdv_head));
        return Ui.popup();
    }

    /** Plays the phone's camera, gallery or crop app (none is installed here) for the intent the screen started last. */
    private static Intent answer(BasicInfoChangeActivity screen, String action, Intent data) throws Exception {
        // Each call consumes the next started intent, so successive calls answer the screen's
        // launches in the order it made them.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, started.getAction());
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            // A file target is written directly; a content target goes through the resolver, which
            // for MediaProvider uris uses the registered supplier.
            try (OutputStream stream = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                    : screen.getContentResolver().openOutputStream(out)) {
                Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    private static int compressed(Activity screen) {
        // Counts only the cache entries whose names start with compress_.
        return screen.getCacheDir().list((dir, name) -> name.startsWith("compress_")).length;
    }

    @Test
    public void profileShowsTheAvatarAndNicknameFromTheServer() {
        BasicInfoChangeActivity screen = open(Ui.login());
        assertEquals("小仙女", Ui.text(screen, R.id.activity_basic_info_change_ed_name));
        SimpleDraweeView head = Ui.view(screen, R.id.activity_basic_info_change_sdv_head);
        // The controller's description includes the image url, so this checks the avatar path
        // together with its signed query.
        assertTrue(head.getController().toString().contains("/media/avatar.png?OSSAccessKeyId"));
    }

    @Test
    public void avatarFromTheCameraOrTheAlbumIsCroppedAndCompressedIntoThePreview() throws Exception {
        // Registered before the screen opens, so that media calls made while preparing the photo
        // target reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        BasicInfoChangeActivity screen = open(Ui.login());
        AppHost.click(picker(screen).findViewById(R.id.fragment_mine_popupwindow_cancel));
        // Cancel must close the picker.
        assertNull(Ui.popup());

        // a bare tap, not AppHost.click: the host would follow the intent to a camera app this phone lacks
        picker(screen).findViewById(R.id.fragment_mine_popupwindow_camera).performClick();
        // The camera returns no data; the photo is only written to the output target.
        answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null);
        // A crop step must follow the capture, and its input must be a file uri.
        Intent crop = answer(screen, "com.android.camera.action.CROP", null);
        assertEquals("file", crop.getData().getScheme());
        Uri target = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        SimpleDraweeView head = Ui.view(screen, R.id.activity_basic_info_change_sdv_head);
        // The preview must end up showing the crop's output file.
        AppHost.until(() -> head.getController().toString().contains("file://" + target.getPath()), 10000);
        assertEquals(1, compressed(screen));

        picker(screen).findViewById(R.id.fragment_mine_popupwindow_album).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        answer(screen, Intent.ACTION_PICK, new Intent().setData(picked));
        // With the album, the crop is fed the picked uri itself.
        assertEquals(picked, answer(screen, "com.android.camera.action.CROP", null).getData());
        // The second avatar produces a second compressed file.
        AppHost.until(() -> compressed(screen) == 2, 10000);
    }

    @Test
    public void saveRefusesNoChangeOrNoNicknameAndBackAsksBeforeDroppingChanges() {
        // A new user, so the nickname change does not affect the shared test account.
        MainActivity main = Ui.login(Ui.newUser());
        BasicInfoChangeActivity screen = open(main);
        // The linear layout serves as the save button; with nothing edited, saving is refused.
        AppHost.click(Ui.view(screen, R.id.activity_basic_info_change_linearLayout));
        assertEquals("未做改动 无法提交", Ui.toast());
        Ui.type(Ui.view(screen, R.id.activity_basic_info_change_ed_name), "");
        AppHost.click(Ui.view(screen, R.id.activity_basic_info_change_linearLayout));
        assertEquals("昵称不能为空", Ui.toast());

        Ui.type(Ui.view(screen, R.id.activity_basic_info_change_ed_name), "月亮仙女");
        AppHost.back();
        assertEquals("您的信息尚未保存，确定返回上一页？", ((TextView) Ui.popup().findViewById(R.id.tv_title)).getText().toString());
        // Cancelling the confirmation keeps the screen open with its edit.
        AppHost.click(Ui.popup().findViewById(R.id.tv_cancel));
        assertFalse(screen.isFinishing());
        // Saving returns to the main screen, shows the success toast and updates the nickname on
        // the mine tab.
        AppHost.click(Ui.view(screen, R.id.activity_basic_info_change_linearLayout));
        AppHost.await(MainActivity.class, 10000);
        assertEquals("修改成功", Ui.toast());
        AppHost.until(() -> "月亮仙女".equals(Ui.text(main, R.id.fragment_mine_iv_nickname)), 5000);
        // A save without a new photo still leaves the avatar path in the server's profile.
        assertTrue(Ui.server("User/myinfo").contains("/media/avatar.png?"));

        BasicInfoChangeActivity again = open(main);
        Ui.type(Ui.view(again, R.id.activity_basic_info_change_ed_name), "星星仙女");
        AppHost.back();
        // Confirming the dialog leaves without saving, so the nickname on the main screen stays
        // "月亮仙女".
        AppHost.click(Ui.popup().findViewById(R.id.tv_sure));
        AppHost.await(MainActivity.class, 5000);
        AppHost.pump(1000);
        assertEquals("月亮仙女", Ui.text(main, R.id.fragment_mine_iv_nickname));

        // with the server failing, the profile does not load and a save says so instead of crashing
        AppHost.SERVER.failRequests(true);
        try {
            AppHost.click(Ui.view(main, R.id.fragment_mine_ll_myinfo));
            BasicInfoChangeActivity failing = AppHost.await(BasicInfoChangeActivity.class, 5000);
            AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
            Ui.type(Ui.view(failing, R.id.activity_basic_info_change_ed_name), "云朵仙女");
            // Clears the load failure's toast so that the next wait can only be satisfied by the
            // save's own toast.
            ShadowToast.reset();
            AppHost.click(Ui.view(failing, R.id.activity_basic_info_change_linearLayout));
            AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
            assertFalse(failing.isFinishing());
        } finally {
            AppHost.SERVER.failRequests(false);
        }
    }
}
