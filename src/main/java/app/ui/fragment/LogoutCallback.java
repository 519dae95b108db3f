/*
 * Receives the logout response for MyFragment, logs it and passes it to MyFragment.logout, which
 * clears the stored user and returns to the login screen.
 */
package app.ui.fragment;

import android.content.Context;

import app.request.BaseResponseListener;
import app.utils.DebugLog;

class LogoutCallback extends BaseResponseListener {
    final MyFragment owner;

    LogoutCallback(MyFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String json) {
        DebugLog.error(json);
        owner.logout(json);
    }

}
