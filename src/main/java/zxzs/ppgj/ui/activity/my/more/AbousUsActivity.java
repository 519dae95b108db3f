/*
 * Shows a fixed about page: onCreate sets the layout, then initView sets the header title and
 * registers a listener that finishes the activity when clicked.
 */
package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;
import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class AbousUsActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("关于我们");
		setBackClickListener(new BackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abous_us);
		initView();
	};

	/**
	 * Static, so it can reach the activity only through the field set by its constructor.
	 */
	static class BackClickListener implements View.OnClickListener{

	    final AbousUsActivity activity;
	   
	    BackClickListener(AbousUsActivity aboutUsActivity)
	    {
	        activity = aboutUsActivity;
	       
	    }

	    @Override
	    public void onClick(View view)
	    {
	        activity.finish();
	    }
	}
}
