package zxzs.ppgj.ui.activity.my.more;

import android.view.View;

/**
 * Back-button handler that holds its activity so a click can finish it.
 */
class UseDealActivity$1 implements View.OnClickListener{

    final UseDealActivity activity;
   
    UseDealActivity$1(UseDealActivity paramUseDealActivity)
    {
        activity = paramUseDealActivity;
       
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
