/*
 * Shows an HTML notice page in a WebView. init finds the WebView, so loadHtml must come after
 * init.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.webkit.WebView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class UserKnowVu extends BaseVu {
	
	private WebView webView;
	
	public UserKnowVu(BaseHeadActivity _act) {
		activity = _act;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_user_know;
	}

	public void loadHtml(String html) {
		// With about:blank as the base URL, relative links in html do not resolve against any
		// server. The string is read as UTF-8 HTML, and the history URL is null.
		webView.loadDataWithBaseURL(  "about:blank", html, "text/html", "utf-8", null);
	}
	
	@Override
	public void init() {
		activity.setTitle("用户须知");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		webView = (WebView) rootView.findViewById(R.id.wb_user_know);
	}

}
