/*
 * Screen view for changing a card binding: a list with a select-all button, a status text, and a
 * bind dialog whose confirm tap is passed to a BindCallback. showContent and showEmpty each show
 * one of the content layout and the status text and hide the other. setAdapter ends by showing the
 * list, and showResult ends by showing the message. showBindDialog stores its callback in a field
 * and then starts ShowKeyboardThread, which later writes inputMethodManager from its own thread.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zxzs.ppgj.R;
import app.adapter.ChangeSztAdapter;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class ChangeSZTVu extends BaseVu {
	
	private ListView listView;
	private Button queryButton;
	private LinearLayout contentLayout;
	private TextView statusText;
	private Button bindConfirmButton;
	private Button chooseAllButton;
	
	public ChangeSZTVu(BaseHeadActivity _act) {
		activity = _act;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_sztong;
	}

	/**
	 * Sets only the label. getChooseAllText reads back whatever this method last wrote, or the
	 * layout's text if it was never called.
	 */
	public void setChooseAllText(String text) {
		chooseAllButton.setText(text);
	}

	public void setAdapter(ChangeSztAdapter adapter) {
		listView.setAdapter(adapter);
		showContent();
	}

	/**
	 * Each showBindDialog call replaces this callback. The confirm listener reads the field when
	 * it is clicked, not when it is created, so if a second dialog was opened, confirming the
	 * first one also calls the newest callback.
	 */
	BindCallback bindCallback = null;
	public void showBindDialog(BindCallback bindCallback) {
		this.bindCallback = bindCallback;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("绑定深圳通");
		View layout = View.inflate(activity, R.layout.dialog_bind_card, null);
		final EditText inputEdit = (EditText) layout.findViewById(R.id.et_layout_sztong_card);
		Button cancelButton = (Button) layout.findViewById(R.id.btn_bind_card_cancel);
		bindConfirmButton = (Button) layout.findViewById(R.id.btn_bind_card_ok);
		builder.setView(layout);
		// show() both builds and displays the dialog. This returned instance is the one the cancel
		// button dismisses and the confirm button hands to the callback.
		final AlertDialog dialog = builder.show();
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		bindConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm does not dismiss the dialog itself. The callback receives the dialog and
				// the input field and decides whether to close it, for example after checking the
				// card number.
				ChangeSZTVu.this.bindCallback.onConfirm(inputEdit, dialog);
			}
		});
		// The keyboard toggle runs on a separate thread after a short delay, not right after
		// show().
		new ShowKeyboardThread(this).start();
	}
	
	/**
	 * Set by ShowKeyboardThread, not in this class. It stays null until that thread has run.
	 */
	InputMethodManager inputMethodManager;

	@Override
	public void init() {
		activity.setTitle("修改深圳通");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		listView = (ListView) rootView.findViewById(R.id.lv_return_ticket);
		queryButton = (Button) rootView.findViewById(R.id.btn_query_change);
		chooseAllButton = (Button) rootView.findViewById(R.id.btn_choose_all);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_return_ticket);
		statusText = (TextView) rootView.findViewById(R.id.tv_return_ticket);
	}

	/**
	 * Sets the message first and then hides the list, so the text is already in place when it
	 * becomes visible.
	 */
	public void showResult(String text) {
		statusText.setText(text);
		showEmpty();
	}

	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.GONE);
	}

	public String getChooseAllText() {
		return chooseAllButton.getText().toString();
	}

	public void showEmpty() {
		contentLayout.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
	}

}
