package zxzs.ppgj.ui.activity.my.more;

import android.view.View;

/**
 * Back-button handler that holds its activity so a click can finish it.
 */
class AbousUsActivity$1 implements View.OnClickListener{

    final AbousUsActivity activity;
   
    AbousUsActivity$1(AbousUsActivity paramAbousUsActivity)
    {
        activity = paramAbousUsActivity;
       
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
