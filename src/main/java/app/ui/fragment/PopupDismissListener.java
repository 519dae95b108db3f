/*
 * Restores BuyTicketFragment's window when a popup closes: alpha goes back to 1.0 so the screen is
 * fully opaque again, and FLAG_DIM_BEHIND is added to the window's flags.
 */
package app.ui.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow.OnDismissListener;

class PopupDismissListener implements OnDismissListener {
    final BuyTicketFragment owner;

    PopupDismissListener(BuyTicketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        owner.getActivity().getWindow().setAttributes(lp);
        owner.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
