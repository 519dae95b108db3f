package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Same fixed toast as MySupportListAdapter$1; it only informs and never navigates.
 */
class MySupportListAdapter$2 implements View.OnClickListener {
	final MySupportListAdapter adapter;

	MySupportListAdapter$2(MySupportListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast("相关线路尚未开通，详细请咨询客服！", adapter.context);
	}
}
