/*
 * Drives the image upload that a web page starts through its JS bridge. Each test opens a web
 * screen, has the page call uploadImg, and taps an entry of the chooser's popup. It then feeds a
 * picked or captured image back as an activity result and checks three things: the bytes the
 * server received, whether the chooser finished, and what the asking page loaded next. The fields
 * page and asked are set by chooser and read by answerPage, so answerPage only works after chooser
 * in the same test. Tokens come from SameCityTest.login and are saved in Preferences before the
 * chooser opens.
 */
package com.sc.yunmeng.main.same;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.ImageChooseActivity;
import com.sc.yunmeng.main.web.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import stubserver.Server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    /**
     * Fixed content URI that the album pick answers with; pickAlbumImage registers the image bytes
     * under it, so the chooser reads them through its content resolver.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");
    /**
     * The double slash is kept as it stands; the reload assertion expects exactly this string
     * followed by ?token=.
     */
    private static final String PAGE = "https://www.shop.example//weixin/user/feedback";
    /**
     * Set by chooser: the web screen that asked for the upload, and the request it started, so
     * answerPage can send the chooser's result back to that request.
     */
    private Activity page;
    private ShadowActivity.IntentForResult asked;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
    }

    /** A web page calls uploadImg through the JS bridge with these jumpApi and refresh; returns the chooser it opens. */
    private Activity chooser(String jumpApi, String refresh) throws Exception {
        // Each call opens a fresh web screen and replaces page, so the second chooser call in
        // cancelledChoiceClosesWithoutUpload points page at the new screen.
        page = Host.launch(new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("navUrl", PAGE));
        // jumpApi and refresh are spliced into the JSON without escaping, so the values passed in
        // must not contain quotes.
        Pages.call(page.findViewById(R.id.mweb_taocan1), "xiaguAndroid", "uploadImg",
                "{\"fileApi\":\"/api/file/uploadImg\",\"jumpApi\":\"" + jumpApi + "\",\"refresh\":\"" + refresh + "\"}");
        Host.settle();
        // Settling first lets the bridge start its request; peek leaves the intent queued, so
        // Host.follow on the next line can still open the chooser.
        asked = shadowOf(page).peekNextStartedActivityForResult();
        Activity chooser = Host.follow();
        assertEquals(ImageChooseActivity.class, chooser.getClass());
        return chooser;
    }

    /** Taps item (0 photo, 1 album, 2 cancel) of the picture popup; returns the started request. */
    private static ShadowActivity.IntentForResult choose(Activity chooser, int item) {
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        Host.settle();
        // get consumes the request, so a later read sees only requests started after this tap.
        return shadowOf(chooser).getNextStartedActivityForResult();
    }

    /** The chooser's answer goes back to the page that asked, as the system hands it on; returns how often the page loaded. */
    private long answerPage(Activity chooser) {
        // Clearing first means only the loads caused by this result are counted.
        ShadowLog.clear();
        // Replays the original request intent with the result code and data the chooser set when
        // finishing, as the platform would deliver onActivityResult.
        shadowOf(page).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Host.settle();
        // Counts debugger log lines that start with loadUrl; the tests expect 1 when refresh is
        // "1" and 0 when it is "0".
        return ShadowLog.getLogsForTag("debugger").stream().filter(l -> l.msg.startsWith("loadUrl")).count();
    }

    private static void pickAlbumImage(Activity chooser, byte[] image) {
        ShadowActivity.IntentForResult pick = choose(chooser, 1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The bytes must be registered before the result arrives, because the chooser opens PICKED
        // as soon as it gets RESULT_OK.
        shadowOf(chooser.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(image));
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        Host.settle();
    }

    @Test
    public void pageUploadsAlbumImageWithTokenThenOpensJumpApiAndReloads() throws Exception {
        String token = SameCityTest.login("13700001206");
        Preferences.savXgToken(token);
        Activity chooser = chooser("weixin/user/feedbackList", "1");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        pickAlbumImage(chooser, image);
        // Uploads are looked up by the mobile that owns the token, and the bytes must come back
        // unchanged.
        assertArrayEquals(image, Server.upload("13700001206"));
        assertTrue(chooser.isFinishing());
        // jumpApi was relative: the next page gets the host with a single slash and ?token=
        // appended.
        WebView next = Host.follow().findViewById(R.id.mweb_taocan1);
        assertEquals("https://www.shop.example/weixin/user/feedbackList?token=" + token, shadowOf(next).getLastLoadedUrl());
        assertEquals(1, answerPage(chooser));
        assertEquals(PAGE + "?token=" + token, shadowOf((WebView) page.findViewById(R.id.mweb_taocan1)).getLastLoadedUrl());
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        Preferences.savXgToken(SameCityTest.login("13700001207"));
        // An empty jumpApi and refresh "0" mean that after the upload no new page opens and the
        // asking page does not reload.
        Activity chooser = chooser("", "0");
        ShadowActivity.IntentForResult shot = choose(chooser, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera answer carries a 4x4 bitmap in the data extra; its encoded bytes are what
        // gets uploaded, so only a non-empty upload is checked.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(chooser).receiveResult(shot.intent, Activity.RESULT_OK, data);
        Host.settle();
        assertTrue(Server.upload("13700001207").length > 0);
        assertTrue(chooser.isFinishing());
        // follow returning the asking page itself shows that no new screen was started.
        assertSame(page, Host.follow());
        assertEquals(0, answerPage(chooser));
    }

    @Test
    public void failedUploadShowsServerMessageAndStays() throws Exception {
        // No token is saved in this test, so the server refuses the upload, its message appears as
        // a toast, and the chooser stays open.
        Activity chooser = chooser("", "1");
        pickAlbumImage(chooser, new byte[]{1, 2, 3});
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void cancelledChoiceClosesWithoutUpload() throws Exception {
        Activity chooser = chooser("", "1");
        choose(chooser, 2);
        assertTrue(chooser.isFinishing());

        chooser = chooser("", "1");
        ShadowActivity.IntentForResult pick = choose(chooser, 1);
        // A cancelled pick comes back with null data; the chooser must still finish and must show
        // no toast.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        Host.settle();
        assertTrue(chooser.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
