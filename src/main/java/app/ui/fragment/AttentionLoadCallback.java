package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.request.BaseResponseListener;

class AttentionLoadCallback extends BaseResponseListener {
	final AttentionFragment fragment;

	AttentionLoadCallback(AttentionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(String json) {
		fragment.buyProgress.setVisibility(View.GONE);
		fragment.handleBuyResponse(json);
		fragment.buyList.j();
	}
}
