package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class AbousUsActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("关于我们");
		// The back button only closes this screen; nothing is returned to the caller.
		setBackClickListener(new AbousUsActivity$1(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abous_us);
		initView();
	};
}
