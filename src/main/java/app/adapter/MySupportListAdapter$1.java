package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Click handler that only shows a fixed toast; no navigation or state change.
 */
class MySupportListAdapter$1 implements View.OnClickListener {
	final MySupportListAdapter adapter;

	MySupportListAdapter$1(MySupportListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast("相关线路尚未开通，详细请咨询客服！", adapter.context);
	}
}
