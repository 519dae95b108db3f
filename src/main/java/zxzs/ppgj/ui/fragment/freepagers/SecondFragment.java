/*
 * Collects the second step of the certificate form: a document photo, a name and an ID number,
 * with buttons to go back or submit. Clicks are forwarded to the host, cast to
 * FreeCertificateActivity. The host reads the inputs through getName and getIdNumber. It controls
 * the submit button and progress overlay through setNextEnabled and setProgressVisible.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import zxzs.ppgj.R;
import app.ui.activity.my.FreeCertificateActivity;
import zxzs.ppgj.ui.base.BaseFragment;
import app.utils.BitmapUtils;
import app.utils.ImageUtils;

public class SecondFragment extends BaseFragment implements View.OnClickListener {
	private Button btn_takephoto;
	private Button btn_submit;
	private Button btn_back;
	private ImageView iv_photo;
	private EditText et_name;
	private EditText et_id_number;
	private LinearLayout ll_photo_container;
	private TextView tv_delete;
	private RelativeLayout rl_pb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_second, container,
				false);
		initViews(rootView);
		setListeners();
		return rootView;
	}

	private void initViews(View rootView) {
		btn_takephoto = (Button) rootView
				.findViewById(R.id.btn_papers_take_photo);
		// The submit button has the btn_next id, so the btn_next case in onClick is what submits.
		btn_submit = (Button) rootView.findViewById(R.id.btn_next);
		btn_back = (Button) rootView.findViewById(R.id.btn_back);
		iv_photo = (ImageView) rootView.findViewById(R.id.iv_fragment_first);
		et_name = (EditText) rootView.findViewById(R.id.et_second_name);
		et_id_number = (EditText) rootView
				.findViewById(R.id.et_second_id_number);
		tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
		tv_delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ll_photo_container = (LinearLayout) rootView
				.findViewById(R.id.ll_photo_container);
		rl_pb = (RelativeLayout) rootView.findViewById(R.id.rl_pb_freepaper);
	}

	private void setListeners() {
		btn_takephoto.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_papers_take_photo:
			// 拍照
			((FreeCertificateActivity) getActivity()).takeSecondPhoto();
			break;
		case R.id.tv_delete:
			resetPhotoState();
			break;
		case R.id.btn_next:
			((FreeCertificateActivity) getActivity()).submitCertificate();
			break;
		case R.id.btn_back:
			((FreeCertificateActivity) getActivity()).showFirstStep();
			break;

		default:
			break;
		}
	}

	// 清空照片按钮
	public void resetPhotoState() {
		btn_takephoto.setVisibility(View.VISIBLE);
		ll_photo_container.setVisibility(View.GONE);
		((FreeCertificateActivity) getActivity()).clearSecondPhoto();
	}

	// 显示照片
	public void showPhoto(Intent data) {
		btn_takephoto.setVisibility(View.GONE);
		ll_photo_container.setVisibility(View.VISIBLE);
		// Reads file2.jpg, a different fixed file from the first step's file1.jpg, and ignores the
		// Intent argument.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/file2.jpg");
		int degree = ImageUtils.readPictureDegree(file.getAbsolutePath());
		Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bmp != null) {
			// Same 500 by 600 target and divide-by-size scaling as the first step; if decoding
			// fails, the container is already shown with no new image.
			int size = BitmapUtils.calculateInSampleSize(bmp.getWidth(), bmp.getHeight(), 500, 600);
			Bitmap b = BitmapUtils.scaleBitmap(bmp, bmp.getWidth() / size, bmp.getHeight() / size);
			// The full-size bitmap is recycled after scaling; only b is used from here on.
			bmp.recycle();
			b = ImageUtils.rotateBitmap(degree, b);
			iv_photo.setImageBitmap(b);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Acts on the submit button, whose view id is btn_next.
	 */
	public void setNextEnabled(boolean b) {
		btn_submit.setEnabled(b);
	}

	public String getName() {
		// Trimmed, so input of only spaces yields an empty string; the same holds for getIdNumber.
		return et_name.getText().toString().trim();
	}

	public String getIdNumber() {
		return et_id_number.getText().toString().trim();
	}

	public void setProgressVisible(boolean b) {
		if (b) {
			rl_pb.setVisibility(View.VISIBLE);
		} else {
			rl_pb.setVisibility(View.GONE);
		}
	}
}
