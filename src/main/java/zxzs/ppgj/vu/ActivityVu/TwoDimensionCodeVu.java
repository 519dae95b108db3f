/*
 * Static screen view: init only sets the title and makes back finish the activity. Everything else
 * on the screen comes from the layout.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class TwoDimensionCodeVu extends BaseVu {
	
	
	public TwoDimensionCodeVu(BaseHeadActivity _act) {
		activity = _act;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_two_dimension_code;
	}

	@Override
	public void init() {
		activity.setTitle("二维码下载");
		activity.setBackClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
	}

}
