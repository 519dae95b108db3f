/*
 * Opens LoginActivity whenever a view carrying this listener is clicked, building the intent from
 * the fragment's current activity at click time.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.ui.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final AttentionFragment fragment;

    LoginClickListener(AttentionFragment attentionFragment) {
        fragment = attentionFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
