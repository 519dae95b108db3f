/*
 * Waits 300 ms off the main thread, then opens MyOrderActivity with the "cancel" extra set to true
 * and finishes the order detail activity.
 */
package app.ui.activity.my;

import android.content.Intent;

class ReturnToOrderThread extends Thread
{
    final OrderDetailActivity activity;


    ReturnToOrderThread( OrderDetailActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        super.run();

        try
        {
            sleep(300L);
            Intent intent = new Intent(this.activity,
                    MyOrderActivity.class);
            intent.putExtra("cancel", true);
            this.activity.startActivity(intent);
            this.activity.finish();

        }
        catch ( InterruptedException ex )
        {
            // If the pause is interrupted, nothing is opened and the detail activity stays.
            ex.printStackTrace();
        }
    }
}
