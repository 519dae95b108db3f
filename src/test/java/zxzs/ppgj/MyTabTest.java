/*
 * Exercises the rows of the "我的" tab, each reached by logging in, opening MainActivity, selecting
 * the tab and tapping a row. Helpers bundle that path, read a WebView's last HTML, tap inside
 * dialogs and draw a frame so paged content is read after scrolling. The certificate flow answers
 * camera Intents by writing JPEG files where the camera was asked to save them, and fills the form
 * in a fixed order. It then compares the server record with the saved photo sizes, and a review
 * request changes the state seen when the screen is opened again. Other tests cover card number
 * rules, the free-ride count, feedback, info pages, the version download and the QR page.
 */
package zxzs.ppgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ui.activity.my.BindCardActivity;
import app.ui.activity.my.ComplainActivity;
import app.ui.activity.my.FreeCertificateActivity;
import app.ui.activity.my.FreeNumActivity;
import app.ui.activity.my.MoreActivity;
import app.ui.activity.my.MoreDetailActivity;
import app.ui.activity.my.TwoDimensionCodeActivity;
import zxzs.ppgj.ui.activity.MainActivity;

/** The "我的" tab's rows: card binding, free-ride certificate and count, feedback, info pages, version check, QR page. */
public class MyTabTest extends AppTest {

    /** The main screen on its "我的" tab, after logging in with the phone (null: logged out). */
    static Activity myTab(String phone) throws Exception {
        // A null phone skips the login, so the tab is shown logged out, as the version check uses
        // it.
        if (phone != null) login(phone);
        Activity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_my);
        // Running the main looper for a second lets the tab switch and any posted work settle
        // before a row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Opens the tab, taps the row view with the given id, and returns the screen of the given
     * class that the tap started.
     */
    static <T extends Activity> T row(String phone, int row, Class<T> screen) throws Exception {
        Activity main = myTab(phone);
        tap(main, row);
        return next(main, screen);
    }

    static String html(Activity a, int id) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL();
        // Returns an empty string while nothing is loaded, so waitUntil conditions can call
        // contains without a null check.
        return d == null ? "" : d.data;
    }

    static void dialogTap(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idling after the click runs the work it posted, so the next assertion sees the toasts
        // and the dialog dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsCardWithNumberChecks() throws Exception {
        BindCardActivity bind = row("13900080001", R.id.ll_binding, BindCardActivity.class);
        waitUntil(() -> html(bind, R.id.wv_sztong_card).contains("深圳通") && text(bind, R.id.btn_sztong_change).equals("绑定"));
        tap(bind, R.id.btn_sztong_change);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView card = (TextView) d.findViewById(R.id.et_layout_sztong_card);
        // Three taps walk the card rule: empty, then eight digits, then nine digits accepted; only
        // the valid number closes the dialog.
        dialogTap(d, R.id.btn_bind_card_ok);
        assertEquals("卡号不得为空", toast());
        card.setText("12345678");
        dialogTap(d, R.id.btn_bind_card_ok);
        assertEquals("卡号不为9位数，请重新输入", toast());
        card.setText("123456789");
        dialogTap(d, R.id.btn_bind_card_ok);
        assertFalse(d.isShowing());
        waitUntil(() -> "绑定成功".equals(toast()));
        assertEquals("123456789", text(bind, R.id.tv_sztong_card));
        // the server keeps it: the screen opened again shows the card and offers to change it
        BindCardActivity again = start(BindCardActivity.class, new Intent());
        waitUntil(() -> text(again, R.id.btn_sztong_change).equals("修改"));
        assertEquals("123456789", text(again, R.id.tv_sztong_card));
    }

    /** Answers the camera Intent the page's photo button started by writing a photo where it asked. */
    static void takePhoto(FreeCertificateActivity a, View page) throws Exception {
        page.findViewById(R.id.btn_papers_take_photo).performClick();
        // The photo button must start an image-capture Intent whose EXTRA_OUTPUT URI names the
        // file to write.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            // The photos get different sizes, 60x40 on the first page and 60x90 on the second, so
            // their JPEG lengths differ and upload can tell which file the server stored under
            // which field.
            Bitmap.createBitmap(60, page == page(a, 0) ? 40 : 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        // Returning RESULT_OK hands control back to the screen as if the camera had saved the
        // photo.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** What the screen shows once its pager has scrolled (a frame drawn after the scroll time). */
    static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // Advancing the clock a second lets the pager's scroll finish; drawing into a bitmap the
        // size of the root then lays out a frame at the final positions before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return shownTexts(root);
    }

    static View page(FreeCertificateActivity a, int i) {
        // Pages are the fragments in manager order: index 0 is the certificate photo step, 1 the
        // ID-card step, and 3 the result page used after a review.
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Fills steps 1 and 2 in order; with checks, submits before each part and expects the toast naming it as missing. */
    static void fill(FreeCertificateActivity cert, boolean checks) throws Exception {
        View first = page(cert, 0), second = page(cert, 1);
        // Step 1's next button moves on to step 2 without any check.
        first.findViewById(R.id.btn_next).performClick();
        assertTrue(shown(cert), shown(cert).contains("拍摄身份证照片 | 上一步 | 提交"));
        // Each pair is the toast expected when submit is tapped with that part missing, and the
        // value that then fills it. For example, the 17-digit number first clears the empty-ID
        // toast, then trips the length toast, and the 18-digit entry replaces it.
        String[][] steps = {{"请拍一张免费证件的正面照！", "photo1"}, {"姓名不可为空！", "张三"}, {"身份证号不可为空！", "44030119800101123"},
                {"身份证号长度不正确！", "440301198001011234"}, {"请拍一张身份证的正面照！", "photo2"}};
        for (String[] s : steps) {
            if (checks) {
                second.findViewById(R.id.btn_next).performClick();
                assertEquals(s[0], toast());
            }
            // Values longer than five characters go to the ID field and shorter ones to the name
            // field. "photo1" answers the camera on the first page, "photo2" on the second.
            if (s[1].startsWith("photo")) takePhoto(cert, s[1].equals("photo1") ? first : second);
            else ((TextView) second.findViewById(s[1].length() > 5 ? R.id.et_second_id_number : R.id.et_second_name)).setText(s[1]);
        }
    }

    static void upload(FreeCertificateActivity cert) throws Exception {
        fill(cert, false);
        // Only one submit tap is needed, because fill with checks off has already supplied every
        // part.
        page(cert, 1).findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "提交成功，审核时间为1-3个工作日".equals(toast()));
        assertTrue(shown(cert), shown(cert).contains("审核中，审核时间为1-3个工作日"));
        // the server holds the form and both photos: the ID-card photo (step 2) as identityFile
        java.util.Map<String, String> sent = backend.Backend.lastRecord("cert");
        assertEquals("张三 440301198001011234 1", sent.get("perName") + " " + sent.get("identityNo") + " " + sent.get("certType"));
        File ext = Environment.getExternalStorageDirectory();
        // The server record holds each photo's byte count. Equal lengths tie identityFile to
        // file2.jpg and certificateFile to file1.jpg, and the different photo heights keep the two
        // lengths apart.
        assertEquals(new File(ext, "file2.jpg").length() + " " + new File(ext, "file1.jpg").length(), sent.get("identityFile") + " " + sent.get("certificateFile"));
    }

    @Test
    public void certificateSubmitChecks() throws Exception {
        FreeCertificateActivity cert = row("13900080002", R.id.ll_freepagers, FreeCertificateActivity.class);
        // the status reply selects step 1 again: go on once it is in (loading view gone)
        waitUntil(() -> shown(cert).contains("证件类型 | 《深圳市敬老优待证》 | 拍摄证件照片") && cert.loadingArea.getVisibility() == View.GONE);
        fill(cert, true);
        // the ID-card photo gone from storage before sending: the failed upload is told, and submit can be tapped again
        assertTrue(new File(Environment.getExternalStorageDirectory(), "file2.jpg").delete());
        View submit = page(cert, 1).findViewById(R.id.btn_next);
        submit.performClick();
        waitUntil(() -> "网络异常，请稍后再试".equals(toast()));
        // After the failed upload, the submit button is enabled again and the progress area is
        // hidden.
        assertTrue(submit.isEnabled() && page(cert, 1).findViewById(R.id.rl_pb_freepaper).getVisibility() == View.GONE);
    }

    /** The back office's verdict on the phone's submitted certificate (the stand-in's review desk). */
    static void review(String phone, int verdict) throws Exception {
        // Sends the verdict as certificateStatus for the phone and requires the reply to contain
        // the completion text. The tests use 2 to reject and 3 to pass.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://slb.transit.example/admin/certificate/review?phone=" + phone + "&certificateStatus=" + verdict).openConnection();
        // Scanner with the \A delimiter reads the whole response body as a single token.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("审核完成"));
    }

    @Test
    public void uploadsCertificateThroughReview() throws Exception {
        FreeCertificateActivity cert = row("13900080007", R.id.ll_freepagers, FreeCertificateActivity.class);
        waitUntil(() -> shown(cert).contains("拍摄证件照片") && cert.loadingArea.getVisibility() == View.GONE);
        upload(cert);
        // under review: opened again it shows the review page, and takes no new photo
        FreeCertificateActivity again = start(FreeCertificateActivity.class, new Intent());
        waitUntil(() -> shown(again).contains("审核中，审核时间为1-3个工作日"));
        // While under review, the photo button only shows the in-review toast.
        page(again, 0).findViewById(R.id.btn_papers_take_photo).performClick();
        assertEquals("上一次上传的信息正在认证中！", toast());
        review("13900080007", 2);
        FreeCertificateActivity rejected = start(FreeCertificateActivity.class, new Intent());
        waitUntil(() -> shown(rejected).contains("本次认证不通过"));
        // On the rejected result page, the re-upload button goes back to step 1 so a second upload
        // can follow.
        page(rejected, 3).findViewById(R.id.btn_re_upload).performClick();
        assertTrue(shown(rejected).contains("拍摄证件照片"));
        upload(rejected);
        review("13900080007", 3);
        FreeCertificateActivity passed = start(FreeCertificateActivity.class, new Intent());
        waitUntil(() -> shown(passed).contains("恭喜您，认证通过！"));
        // Once passed, the result page hides the re-upload button.
        assertEquals(View.GONE, page(passed, 3).findViewById(R.id.btn_re_upload).getVisibility());
    }

    @Test
    public void showsFreeRideCount() throws Exception {
        FreeNumActivity num = row("13900080003", R.id.ll_SZT_free, FreeNumActivity.class);
        waitUntil(() -> text(num, R.id.tv_SZT_free_num).equals("10"));
    }

    @Test
    public void sendsFeedbackAfterEmptyCheck() throws Exception {
        ComplainActivity c = row("13900080004", R.id.ll_complain, ComplainActivity.class);
        tap(c, R.id.btn_submit_complain);
        assertEquals("请输入您的宝贵意见", toast());
        tap(c, R.id.ll_complain3);
        type(c, R.id.et_complain, "早班车希望加开一班");
        tap(c, R.id.btn_submit_complain);
        waitUntil(() -> "提交成功".equals(toast()) && c.isFinishing());
        // Tapping the third option sets feedback type 3, which the server stores together with the
        // typed content.
        assertEquals("3 早班车希望加开一班", backend.Backend.lastRecord("feedback").get("type") + " " + backend.Backend.lastRecord("feedback").get("content"));
    }

    @Test
    public void readsMorePages() throws Exception {
        MoreActivity more = row("13900080005", R.id.ll_more, MoreActivity.class);
        android.widget.ListView list = (android.widget.ListView) more.findViewById(R.id.lv_more);
        // The list is filled asynchronously, so the test waits until the adapter holds three
        // entries.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(shown(more), shown(more).contains("关于我们"));
        // getChildAt(1) is the second visible row, which must open the detail page whose HTML
        // covers ticket refunds.
        list.getChildAt(1).findViewById(R.id.ll_item_more).performClick();
        MoreDetailActivity page = next(more, MoreDetailActivity.class);
        waitUntil(() -> html(page, R.id.wv_more_detail).contains("如何退票"));
        assertTrue(shown(page).contains("常见问题"));
    }

    @Test
    public void checksVersionAndDownloads() throws Exception {
        // Storage is reported as mounted so the download has somewhere to write the package file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = myTab(null);
        tap(main, R.id.ll_version_update);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notes = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(notes.getWindow().getDecorView()).contains("修复已知问题"));
        dialogTap(notes, R.id.btn_custom_dialog_confirm);
        // The install activity is only started after the download completes, so its Intent marks
        // the end of the download.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog last shows 100% and is already closed.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // installed version as new as the server's: only a toast
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo("zxzs.ppgj").versionCode = 2;
        tap(main, R.id.ll_version_update);
        waitUntil(() -> "当前已经是最新版本".equals(toast()));
    }

    @Test
    public void showsQrPage() throws Exception {
        TwoDimensionCodeActivity qr = row("13900080006", R.id.ll_two_dimension_code, TwoDimensionCodeActivity.class);
        assertTrue(shown(qr).contains("二维码下载 | 扫描二维码下载"));
        // The header back button finishes the QR screen.
        tap(qr, R.id.btn_base_head_back);
        assertTrue(qr.isFinishing());
    }
}
