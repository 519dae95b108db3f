package zxzs.ppgj.view;

import android.view.View;

/**
 * Like the first listener, this only dismisses the dialog.
 */
class MyDialog$2 implements View.OnClickListener{
	final MessageDialog dialog;
	
	MyDialog$2(MessageDialog paramMessageDialog)
	{
		dialog = paramMessageDialog;
		
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
