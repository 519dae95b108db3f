package zxzs.ppgj.view;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.ui.activity.LoginActivity;
import app.utils.PrefsHelper;

class MyDialog$3 implements View.OnClickListener{

	final MessageDialog dialog;
	
	MyDialog$3(MessageDialog paramMessageDialog)
	{
		dialog = paramMessageDialog;
		
	}

	@Override
	public void onClick(View view)
	{		
		// Cleared before launching login so the login screen opens logged out.
		PrefsHelper.clearUser(dialog.context);
	    Intent i = new Intent(dialog.context, LoginActivity.class);
	    dialog.context.startActivity(i);
	    // Back will not return to this activity.
	    dialog.activity.finish();
	}
}
