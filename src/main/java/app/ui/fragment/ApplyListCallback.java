/*
 * Success callback for AttentionFragment's apply list; only onSuccess is overridden here.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.request.BaseResponseListener;

class ApplyListCallback extends BaseResponseListener {
	final AttentionFragment owner;

	ApplyListCallback(AttentionFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(String json) {
		// Hides the spinner, parses the JSON in the fragment, then stops the pull-to-refresh
		// indicator.
		owner.applyProgress.setVisibility(View.GONE);
		owner.handleApplyResponse(json);
		owner.applyList.onRefreshComplete();
	}

}
