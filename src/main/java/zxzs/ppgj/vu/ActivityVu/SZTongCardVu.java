/*
 * Shows a SZTong card screen with the card number, HTML rendered in a WebView, and change and book
 * buttons, plus a bind dialog on demand. The dialog's confirm button passes the input field and
 * the dialog to the stored SZTongCardBindCallback, its cancel button just dismisses, and a
 * SZTongCardKeyboardThread toggles the keyboard shortly after it opens. The host sets title,
 * button text, card number and HTML after init.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class SZTongCardVu extends BaseVu {

	/**
	 * 深圳通卡号
	 */
	private TextView cardNoText;
	private WebView webView;
	private Button changeButton;
	private Button bindButton;
	private Button bookButton;
	public SZTongCardVu(BaseHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sztong_card;
	}

	/**
	 * Takes a View visibility constant such as View.GONE.
	 */
	public void setBookVisibility(int visiable){
		bookButton.setVisibility(visiable);
	}
	public void setTitle(String string) {

		activity.setTitle(string);
	}

	/**
	 * The callback is kept in a field, so opening a second dialog also changes the callback of the
	 * first dialog's bind button. The dialog stays open after onBind; the callback dismisses it.
	 */
	public void showBindDialog(SZTongCardBindCallback callback) {
		this.bindCallback = callback;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		alertDialogBuilder.setTitle("绑定深圳通");
		View view = View.inflate(activity, R.layout.dialog_bind_card, null);
		final EditText accountText = (EditText) view.findViewById(R.id.et_layout_sztong_card);
		Button cancelButton = (Button) view.findViewById(R.id.btn_bind_card_cancel);
		// The bindButton field is overwritten by each new dialog.
		bindButton = (Button) view.findViewById(R.id.btn_bind_card_ok);
		alertDialogBuilder.setView(view);
		// show() both builds and displays the dialog, so the listeners below are attached while it
		// is already visible.
		final AlertDialog dialog = alertDialogBuilder.show();
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bindButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bindCallback.onBind(accountText,dialog);

			}
		});
		// Started after show so the keyboard toggle comes once the dialog is up; the thread writes
		// inputMethodManager.
		new SZTongCardKeyboardThread(this).start();
	}

	/**
	 * Read at click time, so the callback in this field when the button is pressed is the one
	 * called.
	 */
	SZTongCardBindCallback bindCallback = null;
	/**
	 * Package-private so SZTongCardKeyboardThread can set it; null until that thread has run.
	 */
	InputMethodManager inputMethodManager;

	@Override
	public void init() {
		activity.setBackClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
		cardNoText = (TextView) rootView.findViewById(R.id.tv_sztong_card);
		webView = (WebView) rootView.findViewById(R.id.wv_sztong_card);
		changeButton = (Button) rootView.findViewById(R.id.btn_sztong_change);
		bookButton = (Button) rootView.findViewById(R.id.btn_sztong_book);
	}

	public void setChangeText(String string) {
		changeButton.setText(string);
	}

	public void setCardNo(String cardNo) {
		cardNoText.setText(cardNo);
	}

	public void loadHtml(String html) {
		// Loads the string as UTF-8 HTML with about:blank as its base URL and no history URL.
		webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
	}
}
