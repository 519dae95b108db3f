package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class QuestionActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("常见问题");
		// The back button only closes this screen; nothing is returned to the caller.
		setBackClickListener(new QuestionActivity$1(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		initView();
	};
}
