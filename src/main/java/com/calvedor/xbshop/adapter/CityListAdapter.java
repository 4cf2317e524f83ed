/*
 * Feeds a sticky-header city list from a list of XBAreaItem. Rows and headers come from each
 * item's group and groupId, and fast-scroll labels come from sections built once in the
 * constructor. getPositionForSection and getSectionForPosition both walk the list from the top and
 * count a new section at every change of group, skipping the located-city group. So each group's
 * rows must be contiguous for the index to line up. getView and getHeaderView recycle views
 * through CityItemHolder and HeaderHolder stored as view tags.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBAreaItem;
import com.calvedor.xbshop.config.CityManager;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityListAdapter
  extends BaseAdapter
  implements SectionIndexer, StickyListHeadersAdapter
{
  private ArrayList<XBAreaItem> cities;
  private LayoutInflater inflater;
  /**
   * Fast-scroll labels: index 0 is the hot-city label, then letters in alphabetical order.
   */
  private String[] sections = null;
  
  public CityListAdapter(JKBaseActivity activity, ArrayList<XBAreaItem> cities)
  {
    this.cities = cities;
    this.inflater = LayoutInflater.from(activity);
    // Sections: hot cities first, then every initial letter A-Z that has cities
    ArrayList list = new ArrayList();
    list.add("热门");
    // 65 to 90 are the char codes of 'A' to 'Z'. A letter is kept only when CityManager's
    // citiesByLetter holds at least one city for it, so empty letters get no section.
    int letter = 65;
    while (letter <= 90)
    {
      String initial = new String(new char[] { (char)letter });
      if (CityManager.cityData.citiesByLetter.get(initial).size() > 0) {
        list.add(initial);
      }
      letter += 1;
    }
    this.sections = (String[])list.toArray(new String[0]);
  }
  
  @Override
  public long getHeaderId(int position)
  {
    // The sticky-header library shows one header per run of rows with equal ids, so all rows of a
    // group must share one groupId.
    return this.cities.get(position).groupId;
  }
  
  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    HeaderHolder holder;
    if (convertView == null)
    {
      holder = new HeaderHolder(this);
      convertView = this.inflater.inflate(R.layout.city_list_header, null);
      holder.title = (TextView)convertView.findViewById(R.id.header_title);
      convertView.setTag(holder);
    }
    else
    {
      holder = (HeaderHolder)convertView.getTag();
    }
    holder.title.setText(this.cities.get(position).group);
    // Only the hot-city group title is drawn grey.
    if (this.cities.get(position).group.equals("热门城市")) {
      holder.title.setTextColor(Color.GRAY);
    }
    // Header views are reused (the sticky header too), so the other groups get the layout's colour back
    else {
      holder.title.setTextColor(0xFF333333);
    }
    return convertView;
  }
  
  @Override
  public int getCount()
  {
    return this.cities.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public int getPositionForSection(int section)
  {
    // Starts at -1 so the first group that is not the located-city group becomes section 0.
    // Example: row 0 is located, rows 1-3 are hot, rows 4-5 are A. Section 1 is reached at i=4,
    // where group A begins, so 4 is returned. A section past the last group falls through to 0.
    int sectionIndex = -1;
    String group = "";
    int i = 0;
    while (i < this.cities.size())
    {
      // A new section begins wherever the group string differs from the previous row's.
      if (!group.equals(this.cities.get(i).group))
      {
        group = this.cities.get(i).group;
        if (!group.equals("定位城市"))
        {
          sectionIndex += 1;
          if (sectionIndex == section) {
            return i;
          }
        }
      }
      i += 1;
    }
    return 0;
  }
  
  @Override
  public int getSectionForPosition(int position)
  {
    // Uses the same counting as getPositionForSection. With the rows in that example, position 5
    // lies in group A and returns 1.
    int sectionIndex = -1;
    String group = "";
    int i = 0;
    while (i < this.cities.size())
    {
      if (!group.equals(this.cities.get(i).group))
      {
        group = this.cities.get(i).group;
        // The located-city group has no section of its own
        if (group.equals("定位城市"))
        {
          i += 1;
          continue;
        }
        sectionIndex += 1;
      }
      if (i == position) {
        return sectionIndex;
      }
      i += 1;
    }
    return 0;
  }
  
  @Override
  public Object[] getSections()
  {
    return this.sections;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CityItemHolder holder;
    if (convertView == null)
    {
      holder = new CityItemHolder(this);
      convertView = this.inflater.inflate(R.layout.city_list_item, null);
      holder.title = (TextView)convertView.findViewById(R.id.city_name);
      holder.logo = (JKImageView)convertView.findViewById(R.id.city_check);
      holder.switcher = (JKViewSwitcher)convertView.findViewById(R.id.city_switcher);
      convertView.setTag(holder);
    }
    else
    {
      holder = (CityItemHolder)convertView.getTag();
    }
    // groupId -2 is the located-city row
    if (this.cities.get(position).groupId != -2)
    {
      holder.switcher.showChild(0);
      holder.title.setText(this.cities.get(position).cityName);
      // The check view marks the row whose cityCode equals the current city code. Visibility is
      // set both ways because a recycled row keeps its previous state.
      if (CityManager.getCurrentCityCode().equals(this.cities.get(position).cityCode)) {
        holder.logo.setVisibility(View.VISIBLE);
      } else {
        holder.logo.setVisibility(View.GONE);
      }
    }
    else if (CityManager.isLocated())
    {
      holder.switcher.showChild(0);
      holder.title.setText(this.cities.get(position).cityName);
      if (CityManager.getCurrentCityCode().equals(this.cities.get(position).cityCode)) {
        holder.logo.setVisibility(View.VISIBLE);
      } else {
        holder.logo.setVisibility(View.GONE);
      }
    }
    else
    {
      holder.switcher.showChild(1);
    }
    return convertView;
  }
}
