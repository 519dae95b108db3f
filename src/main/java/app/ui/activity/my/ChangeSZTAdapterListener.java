/*
 * Passes the label from the adapter's select-all callback to the activity's presenter, which shows
 * it as the choose-all text.
 */
package app.ui.activity.my;

import app.adapter.SelectAllListener;

class ChangeSZTAdapterListener
    implements SelectAllListener
{
    final ChangeSZTActivity activity;


    ChangeSZTAdapterListener(
        ChangeSZTActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void onSelectLabelChanged( String label )
    {
        this.activity.presenter.setChooseAllText(label);
    }
}
