package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Only shows a fixed toast for this row state; nothing else happens.
 */
class MySupportListAdapter$4 implements View.OnClickListener {
	final MySupportListAdapter adapter;

	MySupportListAdapter$4(MySupportListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast("线路已撤销，详细请咨询客服！", adapter.context);
	}
}
