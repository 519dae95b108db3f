/*
 * Holds the login form views. init sets the header title, finds the phone and code fields, the
 * get-code button and the agreement checkbox, and underlines the agreement text. The host then
 * reads trimmed input through the getters and drives the get-code button's label and clickability.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.graphics.Paint;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class LoginVu extends BaseVu{

	private EditText phoneEdit,codeEdit;
	private Button getCodeButton;
	private CheckBox agreementBox;
	
	public LoginVu(BaseHeadActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}
	
	/********************************************customize methods****************************************/

	public void setGetCodeButtonText(String text) {
		getCodeButton.setText(text);
	}

	/**
	 * Changes clickability only, so the button keeps its enabled appearance while taps are
	 * ignored.
	 */
	public void setGetCodeClickable(boolean isClickable) {
		getCodeButton.setClickable(isClickable);
	}

	@Override
	public void init() {
		activity.setTitle("用户登录");
		phoneEdit=(EditText)rootView.findViewById(R.id.et_login_phone);
		codeEdit=(EditText)rootView.findViewById(R.id.et_login_code);
		getCodeButton =(Button)rootView.findViewById(R.id.btn_get_code);
		Button loginButton=(Button)rootView.findViewById(R.id.btn_login);
		agreementBox=(CheckBox)rootView.findViewById(R.id.cb_login);
		TextView agreementView=(TextView)rootView.findViewById(R.id.tv_login);

        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding it to existing flags.
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

	}

    /**
     * Trimmed, so input of only spaces comes back as an empty string.
     */
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    public boolean isAgreementChecked() {
        return agreementBox.isChecked();
    }
}
