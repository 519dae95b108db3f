package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Only shows a fixed toast for this row state; nothing else happens.
 */
class MySupportListAdapter$5 implements View.OnClickListener {
	final MySupportListAdapter adapter;

	MySupportListAdapter$5(MySupportListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast("线路已终止，详细请咨询客服！", adapter.context);
	}
}
