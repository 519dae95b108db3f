/*
 * Shows a fixed usage-agreement page: onCreate sets the layout, then initView sets the header
 * title and registers a listener that finishes the activity when clicked.
 */
package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;
import android.view.View;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class UseDealActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("使用协议");
		setBackClickListener(new BackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_deal);
		initView();
	};

	/**
	 * Static, so it can reach the activity only through the field set by its constructor.
	 */
	static class BackClickListener implements View.OnClickListener{

	    final UseDealActivity activity;
	   
	    BackClickListener(UseDealActivity useDealActivity)
	    {
	        activity = useDealActivity;
	       
	    }

	    @Override
	    public void onClick(View view)
	    {
	        activity.finish();
	    }
	}
}
