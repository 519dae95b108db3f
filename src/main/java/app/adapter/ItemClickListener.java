package app.adapter;

import android.view.View;

/**
 * Callback for a tapped item. It passes the tapped view, a url string and an int id.
 */
public interface ItemClickListener {

    void onItemClick(View view,String url,int id);

}
