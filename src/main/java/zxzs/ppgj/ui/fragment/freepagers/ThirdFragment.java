package zxzs.ppgj.ui.fragment.freepagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseFragment;

/**
 * Step 3 of the free certificate flow: the certificate is under review.
 */
public class ThirdFragment extends BaseFragment {

	private TextView tv;
	// kept until the view exists, the status reply may come first
	private String message;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_third, container,
				false);
		tv = (TextView) rootView.findViewById(R.id.tv_fragment_third);
		if (message != null)
			tv.setText(message);
		return rootView;
	}

	public void showMessage(String msg) {
		message = msg;
		if (tv != null)
			tv.setText(msg);
	}
}
