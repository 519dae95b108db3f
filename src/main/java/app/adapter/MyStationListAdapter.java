/*
 * Shows a line's stations in a RecyclerView. Each row gets a name, a prefixed travel time and an
 * icon picked by its position, and a tap on a row passes that row's coordinate text and position
 * to a registered listener. onCreateViewHolder inflates a row, caches its child views in a holder
 * and makes the adapter the row's click listener. onBindViewHolder fills the row and leaves the
 * LatLng text in the view tag and the position in the view id, which onClick reads back.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

import zxzs.ppgj.R;

/**
 * Station list for one line. stationsName sets the row count, and lngLats needs an entry for
 * every row.
 */
public class MyStationListAdapter
  extends RecyclerView.Adapter
  implements View.OnClickListener
{
  private ItemClickListener clickListener = null;
  private LayoutInflater inflater;
  private ItemViewHolder lastHolder;
  private LinearLayout.LayoutParams layoutParams;
  private List<String> onStationNames;
  private List<String> lngLats;
  private List<String> stationWaystimes;
  private List<String> stationsName;
  private List<String> offStationNames;
  private int stationscount;
  
  public MyStationListAdapter(Context context, List<String> stationsName, List<String> onStationNames, List<String> offStationNames, List<String> lngLats, List<String> stationWaystimes, int stationscount)
  {
    this.inflater = LayoutInflater.from(context);
    this.stationsName = stationsName;
    this.onStationNames = onStationNames;
    this.offStationNames = offStationNames;
    this.lngLats = lngLats;
    this.stationWaystimes = stationWaystimes;
    this.stationscount = stationscount;
  }
  
  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
  {
    View view = this.inflater.inflate(R.layout.item_station_list, parent, false);
    this.lastHolder = new ItemViewHolder(view);
    this.lastHolder.container = ((LinearLayout)view.findViewById(R.id.rl_line_detail));
    this.lastHolder.titleView = ((TextView)view.findViewById(R.id.id_index_gallery_item_text));
    this.lastHolder.iconView = ((ImageView)view.findViewById(R.id.id_index_gallery_item_image));
    this.lastHolder.subtitleView = ((TextView)view.findViewById(R.id.tv_station_time));
    // One adapter listens to every row, so the tag and id set during binding are how onClick tells
    // rows apart.
    view.setOnClickListener(this);
    return this.lastHolder;
  }
  
  public void setOnItemClickListener(ItemClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  /**
   * Icon and size depend on position: first row, then the other onStationNames rows, then the
   * last row, then the rest.
   */
  public void bindItemViewHolder(ItemViewHolder holder, int position)
  {
    this.layoutParams = ((LinearLayout.LayoutParams)holder.container.getLayoutParams());
    
    holder.titleView.setText(this.stationsName.get(position).toString());
    // stationWaystimes may be shorter than stationsName, so rows past its end get an empty
    // subtitle instead of an IndexOutOfBoundsException.
    if (position >= this.stationWaystimes.size())
    {
      holder.subtitleView.setText("");
    }
    else
    {
      holder.subtitleView.setText("约" + this.stationWaystimes.get(position));
    }
    // The order of checks decides the icon. With 3 onStationNames and 6 rows, row 0 is start, rows
    // 1–2 are green, row 5 is end and rows 3–4 are orange. If onStationNames reaches the last row,
    // the green branch wins and no end icon shows.
    if (position == 0)
    {
      holder.iconView.setImageResource(R.drawable.img_station_start);
      holder.titleView.setTextSize(18.0F);
    }
    else if (position < this.onStationNames.size())
    {
      holder.iconView.setImageResource(R.drawable.img_station_green);
      holder.titleView.setTextSize(14.0F);
    }
    else if (position == this.stationsName.size() - 1)
    {
      holder.iconView.setImageResource(R.drawable.img_station_end);
      // Clears the time text set above.
      holder.subtitleView.setText("");
      holder.titleView.setTextSize(18.0F);
    }
    else
    {
      holder.iconView.setImageResource(R.drawable.img_station_orange);
      holder.subtitleView.setText("");
      holder.titleView.setTextSize(14.0F);
    }
    // lngLats are stored as "lng,lat"
    String[] lngLat = this.lngLats.get(position).split(",");
    // LatLng takes latitude first, so "113.3,23.1" gives latitude 23.1 and longitude 113.3. A
    // string without a comma throws here.
    LatLng latLng = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
    // Recycled views are rebound, so the tag and id always match the row currently shown.
    holder.itemView.setTag(latLng.toString());
    holder.itemView.setId(position);
  }
  
  @Override
  public int getItemCount()
  {
    // Only stationsName sets the count. The other lists are indexed by the same position.
    return this.stationsName.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindItemViewHolder((ItemViewHolder)holder, position);
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.clickListener != null) {
      // The tag is read as a String, which matches what bindItemViewHolder stores.
      this.clickListener.onItemClick(view, (String)view.getTag(), view.getId());
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createItemViewHolder(parent, viewType);
  }
}
