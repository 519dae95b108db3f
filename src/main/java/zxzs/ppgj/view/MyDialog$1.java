package zxzs.ppgj.view;

import android.view.View;

class MyDialog$1 implements View.OnClickListener{
	final MessageDialog dialog;
	
	MyDialog$1(MessageDialog paramMessageDialog)
	{
		dialog = paramMessageDialog;
		
	}

	@Override
	public void onClick(View view)
	{
		// Only closes the dialog; login state and the activity are left untouched.
		dialog.dismiss();
	}
}
