package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.ui.activity.LoginActivity;

// Opens the login screen
class RidingFragment$3 implements View.OnClickListener{

 final RidingFragment fragment;
 
 RidingFragment$3(RidingFragment paramRidingFragment)
 {
     fragment = paramRidingFragment;
     
 }

 @Override
 public void onClick(View paramView)
 {    
     	// getActivity() is null once the fragment is detached, so this relies on the click
     	// arriving while attached.
     	Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
	     fragment.startActivity(i);
 }
}
