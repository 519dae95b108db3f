/*
 * Shows an HTML detail page. init wires the back button to finish the activity and finds the web
 * view; the host then sets the header title and passes an HTML string to loadHtml.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.webkit.WebView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class MoreDetailVu extends BaseVu {
	
	private WebView webView;

	public MoreDetailVu(BaseHeadActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_more_detail;
	}
	
	/********************************************customize methods****************************************/
	
	public void loadHtml(String detailHtml) {
		// With about:blank as the base URL, relative links and resources have no server to resolve
		// against.
		webView.loadDataWithBaseURL("about:blank",detailHtml,"text/html", "utf-8", null);
	}

	@Override
	public void init() {
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		webView=(WebView)rootView.findViewById(R.id.wv_more_detail);

	}

	public void setTitle(String titleStr) {
		activity.setTitle(titleStr);
	}
}
