/*
 * Collects the first step of a certificate application: a certificate type picked from a spinner
 * and a photo of the document. Every click casts the host activity to FreeCertificateActivity,
 * which takes, clears and moves past the photo. showPhoto ignores its Intent and reads the image
 * back from a fixed external-storage file. The chosen type is reported through
 * getSelectedIndexText.
 */
package zxzs.ppgj.ui.fragment.freepagers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.CertificateAdapter;
import app.ui.activity.my.FreeCertificateActivity;
import zxzs.ppgj.ui.base.BaseFragment;
import app.utils.BitmapUtils;
import app.utils.CrashReporter;
import app.utils.ImageUtils;

public class FirstFragment extends BaseFragment implements View.OnClickListener, android.widget.AdapterView.OnItemSelectedListener {

	private Button btn_takephoto;
	private Button btn_next;
	private ImageView iv_photo;
	private Spinner sp;
	private List<String> certificateList;
	private CertificateAdapter adapter;
	private int item;
	private LinearLayout ll_photo_container;
	private TextView tv_delete;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_first, container,
				false);
		// Any exception while binding views or filling the spinner is reported, and the partly
		// set-up view is still returned.
		try {
			// Must run first, because initCertificateList and setListeners use sp and the other
			// views it assigns.
			initViews(rootView);
			initCertificateList();
			setListeners();
		} catch (Exception e) {
			CrashReporter.uploadErrorLog(getActivity(), "FirstFragment", e);
		}
		return rootView;
	}

	// 初始化Spinner数据源
	private void initCertificateList() {
		// Order matters: getSelectedIndexText reports the position plus one, so inserting or
		// reordering entries changes the number reported for each type.
		certificateList = new ArrayList<String>();
		certificateList.add("《深圳市敬老优待证》");
		certificateList.add("《深圳暂住老年人免费乘车证》");
		certificateList.add("《残疾人证》");
		certificateList.add("《残疾人证》-盲人");
		certificateList.add("《中华人民共和国残疾军人证》");
		certificateList.add("《中华人民共和国伤残人民警察证》");
		certificateList.add("《中华人民共和国伤残国家机关工作人员证》");
		certificateList.add("《中华人民共和国伤残民兵民工工作证》");
		certificateList.add("《中华人民共和国老干部离休荣誉证》");
		certificateList.add("《军官证》、《警官证》、《士兵证》");
		certificateList.add("实名制免费“深圳通”");
		adapter = new CertificateAdapter(getActivity(), certificateList);
		sp.setAdapter(adapter);
	}

	// 绑定View
	private void initViews(View rootView) {
		sp = (Spinner) rootView.findViewById(R.id.sp_fragment_first);
		btn_takephoto = (Button) rootView
				.findViewById(R.id.btn_papers_take_photo);
		btn_next = (Button) rootView.findViewById(R.id.btn_next);
		iv_photo = (ImageView) rootView.findViewById(R.id.iv_fragment_first);
		tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
		tv_delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ll_photo_container = (LinearLayout) rootView.findViewById(R.id.ll_photo_container);
	}

	// 设置监听器
	private void setListeners() {
		sp.setOnItemSelectedListener(this);
		btn_takephoto.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_papers_take_photo:
			((FreeCertificateActivity) getActivity())
			.takeFirstPhoto();
			break;
		case R.id.tv_delete:
			resetPhotoState();
			break;
		case R.id.btn_next:
			((FreeCertificateActivity) getActivity())
					.goToNextStep();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored one-based: the first entry gives 1 and the last of the eleven gives 11; item
		// stays 0 until a selection event arrives.
		item = position + 1;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	// 清空照片按钮
	public void resetPhotoState() {
		// Restores the take-photo button and hides the preview before the activity drops its
		// stored first photo.
		btn_takephoto.setVisibility(View.VISIBLE);
		ll_photo_container.setVisibility(View.GONE);
		((FreeCertificateActivity) getActivity())
				.clearFirstPhoto();
	}

	// 显示照片
	public void showPhoto(Intent data) {
		btn_takephoto.setVisibility(View.GONE);
		ll_photo_container.setVisibility(View.VISIBLE);
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/file1.jpg");
		// The rotation angle is read from the file before decoding, so the scaled preview can be
		// turned upright afterwards.
		int degree = ImageUtils.readPictureDegree(file.getAbsolutePath());
		if (file != null) {
			Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bmp != null) {
				// Both dimensions are divided by the returned size; with a size of 4, a 2000x2400
				// photo is scaled to 500x600.
				int size = BitmapUtils.calculateInSampleSize(bmp.getWidth(), bmp.getHeight(), 500, 600);
				Bitmap b = BitmapUtils.scaleBitmap(bmp, bmp.getWidth() / size, bmp.getHeight() / size);
				// The full-size bitmap is recycled once the scaled copy exists; only b is used
				// after this.
				bmp.recycle();
				b = ImageUtils.rotateBitmap(degree, b);
				iv_photo.setImageBitmap(b);
			}
		}
	}

	/**
	 * Returns the one-based spinner position as text, or "0" before any selection.
	 */
	public String getSelectedIndexText() {
		return item + "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
