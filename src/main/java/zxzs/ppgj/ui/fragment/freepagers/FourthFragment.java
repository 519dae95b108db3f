/*
 * Holds a message line, a re-upload button and a tips layout, all driven by the host through the
 * public methods below. Its own click handler does nothing, so the button acts only after
 * showMessageWithButton installs a listener.
 */
package zxzs.ppgj.ui.fragment.freepagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseFragment;

public class FourthFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv;
	private Button btn_upload;
	private LinearLayout ll_tips;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_fourth, container,
				false);
		initViews(rootView);
		setListeners();
		return rootView;
	}

	private void setListeners() {
		btn_upload.setOnClickListener(this);
	}

	private void initViews(View rootView) {
		tv = (TextView) rootView.findViewById(R.id.tv_fragment_fourth);
		btn_upload = (Button) rootView.findViewById(R.id.btn_re_upload);
		ll_tips = (LinearLayout) rootView.findViewById(R.id.ll_fragment_fourth);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Applies one visibility to both the button and the tips layout; showMessage later makes the
	 * layout visible regardless.
	 */
	public void setButtonAndLayoutVisibility(int visibility) {
		btn_upload.setVisibility(visibility);
		ll_tips.setVisibility(visibility);
	}

	/**
	 * These methods need onCreateView to have run first, since the view fields are assigned there.
	 */
	public void showMessage(String msg) {
		tv.setText(msg);
		ll_tips.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the fragment as the button's listener, so later clicks go to l.
	 */
	public void showMessageWithButton(String msg, View.OnClickListener l) {
		showMessage(msg);
		btn_upload.setVisibility(View.VISIBLE);
		btn_upload.setOnClickListener(l);
	}

	public void showMessageHideButton(String msg) {
		showMessage(msg);
		btn_upload.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
