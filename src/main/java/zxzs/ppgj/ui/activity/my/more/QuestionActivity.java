/*
 * Shows a fixed question page: onCreate sets its layout first, then initView sets the header title
 * and registers a back listener that finishes the activity.
 */
package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;
import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class QuestionActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("常见问题");
		setBackClickListener(new BackClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		initView();
	};

	/**
	 * Static, so it has no implicit outer instance and finishes only the activity passed to its
	 * constructor.
	 */
	static class BackClickListener implements View.OnClickListener{

	    final QuestionActivity activity;
	   
	    BackClickListener(QuestionActivity questionActivity)
	    {
	        activity = questionActivity;
	       
	    }

	    @Override
	    public void onClick(View view)
	    {
	        activity.finish();
	    }
	}
}
