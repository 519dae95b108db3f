package zxzs.ppgj.ui.activity.my.more;

import android.view.View;

/**
 * Back-button handler that holds its activity so a click can finish it.
 */
class QuestionActivity$1 implements View.OnClickListener{

    final QuestionActivity activity;
   
    QuestionActivity$1(QuestionActivity paramQuestionActivity)
    {
        activity = paramQuestionActivity;
       
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
