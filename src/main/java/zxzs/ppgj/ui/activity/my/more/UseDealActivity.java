package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class UseDealActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("使用协议");
		// The back button only closes this screen; nothing is returned to the caller.
		setBackClickListener(new UseDealActivity$1(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_deal);
		initView();
	};

}
