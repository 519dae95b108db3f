/*
 * Success callback for AttentionFragment's buy list; only onSuccess is overridden here.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.request.BaseResponseListener;

class BuyListCallback extends BaseResponseListener {
	final AttentionFragment fragment;

	BuyListCallback(AttentionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(String json) {
		// Hides the spinner, parses the JSON in the fragment, then stops the pull-to-refresh
		// indicator.
		fragment.buyProgress.setVisibility(View.GONE);
		fragment.handleBuyResponse(json);
		fragment.buyList.onRefreshComplete();
	}
}
