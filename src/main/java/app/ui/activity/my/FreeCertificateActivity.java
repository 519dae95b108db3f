/*
 * Runs a four-page certificate verification flow inside a pager. On start it deletes photo files
 * left on external storage, clears the file references and requests the current status.
 * handleCertificateState then jumps to the page that fits that status. Photos are taken with the
 * system camera into two fixed files, and onActivityResult records them only when the camera
 * returns OK. submitCertificate checks every field and starts CertificateUploadThread, and the
 * result comes back through onUploadResult. certificateStatus is shared state: the status reply
 * sets it, canUpload reads it to gate both photos and submission, and the retry button resets it
 * to -1.
 */
package app.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.TabFragmentAdapter;
import zxzs.ppgj.bean.FreeCertificateStateBean;
import zxzs.ppgj.bean.LoginBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import zxzs.ppgj.ui.fragment.freepagers.FirstFragment;
import zxzs.ppgj.ui.fragment.freepagers.FourthFragment;
import zxzs.ppgj.ui.fragment.freepagers.SecondFragment;
import zxzs.ppgj.ui.fragment.freepagers.ThirdFragment;
import app.utils.CrashReporter;
import app.utils.DateStringUtils;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 深圳通免费证件认证
 */
public class FreeCertificateActivity extends BasePresenterActivity<FreeCertificateVu> {

    /**
     * Request codes that tell onActivityResult which of the two photos the camera result belongs
     * to.
     */
    public static int requestCodeFirstPhoto = 1; // 第一张照片返回码
    public static int requestCodeSecondPhoto = 2; // 第二张照片返回码

    /**
     * Pager pages in index order 0 to 3. The numbers passed to selectPage and setCurrentPage are
     * indexes into this list.
     */
    private ArrayList<Fragment> fragments;

    private FirstFragment firstFragment;
    SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    FourthFragment fourthFragment;

    /**
     * Null means no usable photo yet, and submitCertificate refuses to upload while either
     * reference is null. Each reference is set only after the camera returns RESULT_OK.
     */
    File firstPhotoFile; // 第一张照片文件
    File secondPhotoFile; // 第二张照片文件

    /**
     * -1 means no status known yet, or the user chose to certify again. Values 0 to 3 come from
     * the server reply.
     */
    int certificateStatus = -1; // 记录当前的认证状态

    public Handler handler = new FreeCertificateHandler(this); // 消息处理

    /**
     * 处理认证状态返回
     */
    private void handleCertificateState(String result) {
        try {
            // Replies whose returnCode is not 500, or that fail to parse, leave the page and
            // status unchanged.
            FreeCertificateStateBean stateBean = GsonUtils.fromJson(FreeCertificateActivity.this, result, FreeCertificateStateBean.class);
            if (stateBean != null) {
                if (stateBean.returnCode == 500) {
                    // Stored before the switch so that canUpload later sees the server state.
                    // Status 0 opens page 0, 1 shows the review notice on page 2, 2 shows the
                    // rejection on page 3 and 3 shows approval on page 3. Any other value stores
                    // the status but changes no page.
                    certificateStatus = stateBean.returnData.certificateStatus;
                    switch (certificateStatus) {
                        case 0:
                            presenter.selectPage(0);
                            break;
                        case 1:
                            presenter.selectPage(2);
                            thirdFragment.showMessage("审核中，审核时间为1-3个工作日");
                            break;
                        case 2:
                            presenter.selectPage(3);
                            fourthFragment.showMessageWithButton("很抱歉，由于上传信息模糊或信息不真实等，本次认证不通过！请点击重新认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Restarting after a rejection returns to page 0, hides the
                                    // button and its layout, and resets the status to -1 so
                                    // canUpload lets new photos and submission through again.
                                    presenter.selectPage(0);
                                    fourthFragment.setButtonAndLayoutVisibility(View.GONE);
                                    certificateStatus = -1;
                                }
                            });
                            break;
                        case 3:
                            presenter.selectPage(3);
                            fourthFragment.showMessageHideButton("恭喜您，认证通过！");
                            break;
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "FreeCertificateActivity", e);
        }
    }

    // 供外部回调传回认证信息提交结果
    static void onUploadResult(FreeCertificateActivity activity, String result) {
        // Static entry point for the upload thread's callback, which forwards into the private
        // handler.
        activity.handleUploadResult(result);
    }

    /**
     * 处理认证信息提交返回
     */
    private void handleUploadResult(String result) {
        DebugLog.info(result);
        LoginBean uploadBean = GsonUtils.fromJson(FreeCertificateActivity.this, result, LoginBean.class);
        if (uploadBean != null) {
            // The server's returnInfo is shown as a toast for every parsed reply. Only code 500
            // switches the flow to type 3 and shows the review notice on page 2.
            ToastUtils.showToast(uploadBean.returnInfo, this);
            if (uploadBean.returnCode == 500) {
                /**上传成功，进入审核界面*/
                presenter.setFlowType(3);
                presenter.setCurrentPage(2);
                thirdFragment.showMessage("审核中，审核时间为1-3个工作日");
            }
        }
    }

    // 供请求回调传回认证状态
    static void onCertificateState(FreeCertificateActivity activity, String result) {
        activity.handleCertificateState(result);
    }

    /**
     * 判断当前状态是否可以上传（已有上传记录时不可上传）
     */
    private boolean canUpload() {
        // Only statuses 1, 2 and 3 block uploads, each with its own toast. The values -1, 0 and
        // any other value are allowed.
        boolean result = false;
        if (certificateStatus == 1) {
            ToastUtils.showToast("上一次上传的信息正在认证中！", this);
        } else if (certificateStatus == 2) {
            ToastUtils.showToast("上一次上传的信息认证不通过！", this);
        } else if (certificateStatus == 3) {
            ToastUtils.showToast("上一次上传的信息认证已通过！", this);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void bindViews() {
        presenter = new FreeCertificateVu(this);
    }

    @Override
    protected void initViews() {
        // The fragments must exist before initData builds the adapter from this list. The status
        // and upload handlers also use thirdFragment and fourthFragment directly, so these fields
        // must be the same objects placed in the list.
        fragments = new ArrayList<Fragment>();
        firstFragment = new FirstFragment();
        secondFragment = new SecondFragment();
        thirdFragment = new ThirdFragment();
        fourthFragment = new FourthFragment();

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
    }

    @Override
    protected void initData() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        presenter.setPagerAdapter(adapter);

        // Leftover photos from an earlier session are deleted and both references nulled. This
        // forces the user to take new photos before submitting.
        firstPhotoFile = new File(Environment.getExternalStorageDirectory() + "/file1.jpg"); // 第一张照片文件
        if (firstPhotoFile.exists()) {
            firstPhotoFile.delete(); // 删除原文件
        }
        firstPhotoFile = null;

        secondPhotoFile = new File(Environment.getExternalStorageDirectory() + "/file2.jpg"); // 第二张照片文件
        if (secondPhotoFile.exists()) {
            secondPhotoFile.delete(); // 删除原文件
        }
        secondPhotoFile = null;

        // The status request is sent after the adapter is set, so its reply can switch pages.
        loadCertificateStatus();

        // ViewPager页面变化监听器
        presenter.setOnPageChangeListener(new FreeCertificatePageListener(this));
    }

    /**
     * 加载认证状态
     */
    protected void loadCertificateStatus() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        // Today's date, formatted as yyyyMMdd and passed through DateStringUtils.encode, goes with
        // the status request.
        addRequest(RequestFactory.createCertificateDetail(DateStringUtils.encode(dateFormat.format(date)), new FreeCertificateCallback(this, context), context));
    }

    /**
     * 拍第一张照
     */
    public void takeFirstPhoto() {
        try {
            if (canUpload()) {
                // The camera writes the full image to file1.jpg. firstPhotoFile is not set here
                // but in onActivityResult, so a cancelled capture leaves the earlier state
                // unchanged.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 根据文件地址创建文件
                File file = new File(Environment.getExternalStorageDirectory(), "/file1.jpg");
                // 把文件地址转换成Uri格式
                Uri uri = Uri.fromFile(file);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCodeFirstPhoto);
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "FreeCertificateActivity", e);
        }
    }

    /**
     * 清空第一张照片
     */
    public void clearFirstPhoto() {
        // Only drops the reference, which makes submission ask for the photo again. The file on
        // disk is overwritten by the next capture.
        firstPhotoFile = null;
    }

    /**
     * 拍第二张照
     */
    public void takeSecondPhoto() {
        try {
            if (canUpload()) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 根据文件地址创建文件
                File file = new File(Environment.getExternalStorageDirectory(), "/file2.jpg");
                // 把文件地址转换成Uri格式
                Uri uri = Uri.fromFile(file);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCodeSecondPhoto);
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(FreeCertificateActivity.this, "FreeCertificateActivity", e);
        }
    }

    /**
     * 清空第二张照片
     */
    public void clearSecondPhoto() {
        secondPhotoFile = null;
    }

    /**
     * 提交认证资料
     */
    public void submitCertificate() {
        // Checks run in order: first photo, name, ID number present, ID number exactly 18
        // characters, second photo. The first failure shows a toast and stops. For example, a
        // 17-character ID number passes the empty check but fails the length check.
        if (canUpload()) {
            String userId = PrefsHelper.getString(this, "userid");
            String userPhone = PrefsHelper.getString(this, "userphone");
            String userName = secondFragment.getName();
            String userIdNumber = secondFragment.getIdNumber();
            String certType = firstFragment.getSelectedIndexText();
            if (firstPhotoFile == null) {
                ToastUtils.showToast("请拍一张免费证件的正面照！", this);
            } else if (TextUtils.isEmpty(userName)) {
                ToastUtils.showToast("姓名不可为空！", this);
            } else if (TextUtils.isEmpty(userIdNumber)) {
                ToastUtils.showToast("身份证号不可为空！", this);
            } else if (userIdNumber.length() != 18) {
                ToastUtils.showToast("身份证号长度不正确！", this);
            } else if (secondPhotoFile == null) {
                ToastUtils.showToast("请拍一张身份证的正面照！", this);
            } else {
                /**资料填写完整，进行上传*/
                secondFragment.setProgressVisible(true);
                // The progress view is shown and the next button disabled before the thread
                // starts, so the user cannot submit a second time while the upload runs.
                secondFragment.setNextEnabled(false);

                // 上传认证文件，放到子线程
                CertificateUploadThread uploadThread = new CertificateUploadThread(this, userId, userPhone, userName, userIdNumber, certType);
                // The upload runs off the main thread, and its result returns through
                // onUploadResult.
                uploadThread.start();
            }
        }
    }

    /**
     * 返回到第一步
     */
    public void showFirstStep() {
        presenter.setCurrentPage(0);
    }

    /**
     * 进入下一步
     */
    public void goToNextStep() {
        if (presenter != null && presenter.getViewPager() != null) {
            // Moves one page forward from the current one, for example from page 1 to page 2. It
            // does nothing if the presenter or its pager is missing.
            presenter.setCurrentPage(presenter.getViewPager().getCurrentItem() + 1);
        }
    }

    // 拍照返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // On success the fragment shows the photo and the matching file reference is set to
            // the fixed path. On cancel or failure the fragment resets its photo state and the
            // reference is left as it was.
            if (resultCode == RESULT_OK) {
                if (requestCode == requestCodeFirstPhoto) {
                    firstFragment.showPhoto(data);
                    firstPhotoFile = new File(Environment.getExternalStorageDirectory() + "/file1.jpg"); // 第一张照片文件
                    if (firstPhotoFile == null) {
                        DebugLog.info("first == null");
                    } else {
                        DebugLog.info("first != null");
                    }
                } else if (requestCode == requestCodeSecondPhoto) {
                    secondFragment.showPhoto(data);
                    secondPhotoFile = new File(Environment.getExternalStorageDirectory() + "/file2.jpg"); // 第二张照片文件
                    DebugLog.info("" + secondPhotoFile.length());
                }
            } else {
                if (requestCode == requestCodeFirstPhoto) {
                    firstFragment.resetPhotoState();
                } else if (requestCode == requestCodeSecondPhoto) {
                    secondFragment.resetPhotoState();
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "FreeCertificateActivity", e);
        }
    }
}
