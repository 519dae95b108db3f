package app.adapter;

import android.view.View;

/**
 * Reports the row without touching the checkbox.
 */
class ChangeSZTListAdapter$2
  implements View.OnClickListener
{
  final ChangeSztAdapter adapter;
  final ChangeSztViewHolder holder;
  final int position;

  ChangeSZTListAdapter$2(ChangeSztAdapter adapter, ChangeSztViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // Whatever state the box already has is what onItemChecked reads.
    this.adapter.onItemChecked(this.holder, this.position);
  }
}
