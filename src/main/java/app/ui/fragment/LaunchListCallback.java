/*
 * Success callback for AttentionFragment's launch list; only onSuccess is overridden here.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import app.request.BaseResponseListener;

class LaunchListCallback extends BaseResponseListener {
	final AttentionFragment owner;

	LaunchListCallback(AttentionFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(String json) {
		// Hides the spinner, parses the JSON in the fragment, then stops the pull-to-refresh
		// indicator.
		owner.launchProgress.setVisibility(View.GONE);
		owner.handleLaunchResponse(json);
		owner.launchList.onRefreshComplete();
	}

}
