package app.adapter;

import android.view.View;

/**
 * Callback for a tapped item. It passes the tapped view, its tag text and its position.
 */
public interface ItemClickListener {

    void onItemClick(View view,String tag,int position);

}
