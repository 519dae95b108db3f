package app.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Line-number box watcher: the clear icon shows while the box holds text and hides when it is empty.
 */
class LineNoTextWatcher implements TextWatcher {
    final BuyTicketFragment owner;

    LineNoTextWatcher(BuyTicketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.lineNoDeleteImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
