/*
 * Shows the version update page: onCreate sets its layout, and initView only sets the header
 * title, with no back listener registered here.
 */
package zxzs.ppgj.ui.activity.my.more;

import android.os.Bundle;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;

public class VersionUpdateActivity extends BaseHeadActivity {
	private void initView() {
		setTitle("版本更新");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version_update);
		initView();
	};
}
