/*
 * Success callback for AttentionFragment's support list; only onSuccess is overridden here.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.request.BaseResponseListener;

class SupportListCallback extends BaseResponseListener {
	final AttentionFragment owner;

	SupportListCallback(AttentionFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(String json) {
		// Hides the spinner, parses the JSON in the fragment, then stops the pull-to-refresh
		// indicator.
		owner.supportProgress.setVisibility(View.GONE);
		owner.handleSupportResponse(json);
		owner.supportList.onRefreshComplete();
	}

}
