/*
 * Feedback screen with six tab-like layouts, each paired with a label, and a free-text input.
 * selectTab first paints all six back to the normal look (white background, transparent_black2
 * text). It then paints only the chosen one with the theme background and white text, so at most
 * one tab is highlighted at a time. Tabs are numbered 1 to 6; any other number, such as 0 or 7,
 * matches no case and leaves all six in the normal look. init must run before selectTab, because
 * the reset methods use every tab field.
 */
package zxzs.ppgj.vu.ActivityVu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.ui.base.BaseHeadActivity;
import zxzs.ppgj.pageview.BaseVu;

public class ComplainVu extends BaseVu {
	
	private LinearLayout tabLayout1;
	private LinearLayout tabLayout2;
	private LinearLayout tabLayout3;
	private LinearLayout tabLayout4;
	private LinearLayout tabLayout5;
	private LinearLayout tabLayout6;
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;
	private TextView tabText5;
	private TextView tabText6;
	private EditText complainInput;
	
	public ComplainVu(BaseHeadActivity _act) {
		activity = _act;
	}
	
	/**
	 * Clears any earlier highlight. The color is looked up again for each label, not cached.
	 */
	private void resetTextColors() {
		tabText1.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
		tabText2.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
		tabText3.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
		tabText4.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
		tabText5.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
		tabText6.setTextColor(activity.getResources().getColor(R.color.transparent_black2));
	}
	
	private void resetBackgrounds() {
		tabLayout1.setBackgroundColor(activity.getResources().getColor(R.color.white));
		tabLayout2.setBackgroundColor(activity.getResources().getColor(R.color.white));
		tabLayout3.setBackgroundColor(activity.getResources().getColor(R.color.white));
		tabLayout4.setBackgroundColor(activity.getResources().getColor(R.color.white));
		tabLayout5.setBackgroundColor(activity.getResources().getColor(R.color.white));
		tabLayout6.setBackgroundColor(activity.getResources().getColor(R.color.white));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_complain;
	}

	/**
	 * Example: selectTab(3) resets all six tabs, then gives ll_complain3 the theme background and
	 * tv3 white text.
	 */
	public void selectTab(int i) {
		resetTextColors();
		resetBackgrounds();
		int backgroundColor = activity.getResources().getColor(R.color.btn_app_theme3);
		int textColor = activity.getResources().getColor(R.color.white);
		switch (i) {
		case 1:
			if(tabLayout1 != null){
				tabLayout1.setBackgroundColor(backgroundColor);
				tabText1.setTextColor(textColor);
			}
			break;
		case 2:
			if (tabLayout2 != null) {
				tabLayout2.setBackgroundColor(backgroundColor);
				tabText2.setTextColor(textColor);
			}
			break;
		case 3:
			if (tabLayout3 != null) {
				tabLayout3.setBackgroundColor(backgroundColor);
				tabText3.setTextColor(textColor);
			}
			break;
		case 4:
			if (tabLayout4 != null) {
				tabLayout4.setBackgroundColor(backgroundColor);
				tabText4.setTextColor(textColor);
			}
			break;
		case 5:
			if (tabLayout5 != null) {
				tabLayout5.setBackgroundColor(backgroundColor);
				tabText5.setTextColor(textColor);
			}
			break;
		case 6:
			if (tabLayout6 != null) {
				tabLayout6.setBackgroundColor(backgroundColor);
				tabText6.setTextColor(textColor);
			}
			break;
		}
	}

	@Override
	public void init() {
		activity.setTitle("建议");
		activity.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		// Layouts and labels pair by number, ll_complain1 with tv1 and so on up to 6. selectTab
		// depends on this pairing, so keep the ids matched if the layout changes.
		tabLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_complain1);
		tabLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_complain2);
		tabLayout3 = (LinearLayout) rootView.findViewById(R.id.ll_complain3);
		tabLayout4 = (LinearLayout) rootView.findViewById(R.id.ll_complain4);
		tabLayout5 = (LinearLayout) rootView.findViewById(R.id.ll_complain5);
		tabLayout6 = (LinearLayout) rootView.findViewById(R.id.ll_complain6);
		tabText1 = (TextView) rootView.findViewById(R.id.tv1);
		tabText2 = (TextView) rootView.findViewById(R.id.tv2);
		tabText3 = (TextView) rootView.findViewById(R.id.tv3);
		tabText4 = (TextView) rootView.findViewById(R.id.tv4);
		tabText5 = (TextView) rootView.findViewById(R.id.tv5);
		tabText6 = (TextView) rootView.findViewById(R.id.tv6);
		complainInput = (EditText) rootView.findViewById(R.id.et_complain);
	}

	/**
	 * Returns the input as typed, with no trimming. An empty field gives an empty string.
	 */
	public String getComplainText() {
		return complainInput.getText().toString();
	}

}
