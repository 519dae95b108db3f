/*
 * Pages through prebuilt views with matching titles. instantiateItem adds the view at a position
 * to the container and returns that view as the page's key, and destroyItem removes it again.
 * isViewFromObject compares view and key by identity. Titles are indexed by the same positions, so
 * titles needs at least as many entries as views.
 */
package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter  
{ 
	   
    private List<View> views; 
    private List<String> titles;
    public ViewPagerAdapter (List<View> views, List<String> titles) {
    	super();
    	this.views = views;
    	this.titles = titles;
	}
      
    /** 
     *判断页面视图是否就是该页面对象
     */  
  
    @Override  
    public boolean isViewFromObject(View view, Object object) { 
        // Identity is enough because the key handed back by instantiateItem is the page view
        // itself.
        return view == object;  
    }  
      
    /* 销毁一个页面 */  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object)  
    {  
        if(container != null && views != null) 
            container.removeView(views.get(position));  
  
    }  
      
    /* 创建一个页面 */  
    @Override  
    public Object instantiateItem(ViewGroup container, int position)  
    {  
        if(container != null && views != null) 
            container.addView(views.get(position));  
        return views.get(position);  
    } 
      
    /* 得到一共有多少个page */  
    @Override  
    public int getCount()  
    {  
        return views.size();  
    }  
      
    @Override  
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
