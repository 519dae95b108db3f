package zxzs.ppgj.ui.activity.my.more;

import android.view.View;

/**
 * Back-button handler: finish() removes this screen and returns to the previous one.
 */
class UserGuideActivity$1 implements View.OnClickListener{

    final UserGuideActivity activity;
   
    UserGuideActivity$1(UserGuideActivity paramUserGuideActivity)
    {
        activity = paramUserGuideActivity;
       
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
