/*
 * Shows a guide page with one picture: onCreate sets the layout, then initView sets the title,
 * registers a back listener that finishes the activity, and loads a remote image into the page's
 * image view.
 */
package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import app.utils.ImageLoaderHelper;

public class UserGuideActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("用户指南");
		setBackClickListener(new BackClickListener(this));
		// findViewById can find R.id.iv only after setContentView has run, which is why onCreate
		// calls initView last.
		ImageView iv = (ImageView) findViewById(R.id.iv);
		// Loads the image from a fixed remote address into iv through ImageLoaderHelper.
		ImageLoaderHelper.displayImage("http://a.hiphotos.baidu.com/image/pic/item/aec379310a55b31933dca84047a98226cffc17d9.jpg?qq-pf-to=pcqq.c2c",
				iv);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_guide);
		initView();
	};

	static class BackClickListener implements View.OnClickListener{

	    final UserGuideActivity activity;
	   
	    BackClickListener(UserGuideActivity userGuideActivity)
	    {
	        activity = userGuideActivity;
	       
	    }

	    @Override
	    public void onClick(View view)
	    {
	        activity.finish();
	    }
	}
}
