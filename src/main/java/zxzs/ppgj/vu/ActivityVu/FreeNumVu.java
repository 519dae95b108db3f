/*
 * Screen view with one text showing a free-ride count. init sets the title, makes back finish the
 * activity and finds the text, so setFreeNum needs init to have run first.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class FreeNumVu extends BaseVu {
	
	private TextView freeNumText;
	
	public FreeNumVu(BaseHeadActivity _act) {
		activity = _act;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_sztong_freenum;
	}

	/**
	 * Shows the string as given. Any formatting is left to the caller.
	 */
	public void setFreeNum(String freeNum) {
		freeNumText.setText(freeNum);
	}

	@Override
	public void init() {
		activity.setTitle("免费乘坐次数");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		freeNumText = (TextView) rootView.findViewById(R.id.tv_SZT_free_num);
	}

}
