package app.adapter;

import android.view.View;

/**
 * Row click handler that toggles the checkbox itself before reporting the row.
 */
class ChangeSZTListAdapter$1
  implements View.OnClickListener
{
  final ChangeSztAdapter adapter;
  final ChangeSztViewHolder holder;
  final int position;

  ChangeSZTListAdapter$1(ChangeSztAdapter adapter, ChangeSztViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // Flip first so onItemChecked sees the new state; swapping the two lines reports the old one.
    this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
    this.adapter.onItemChecked(this.holder, this.position);
  }
}
