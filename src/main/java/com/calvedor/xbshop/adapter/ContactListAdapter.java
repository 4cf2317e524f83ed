/*
 * Binds ContactBean entries to record_item rows through a ContactViewHolder stored as each row's
 * tag. Row text is rebuilt on every call, so a recycled row never keeps an earlier contact's name
 * or labels.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseActivity;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

/**
 * Lists contact entries. Each row shows the name, a formatted id number and an identity label, all
 * built by DisplayFormat.
 */
public class ContactListAdapter extends BaseAdapter
{
    /**
     * The empty initial list is always replaced by the constructor's argument.
     */
    private ArrayList<ContactBean> items = new ArrayList<ContactBean>();
    private LayoutInflater inflater;
    
    public ContactListAdapter(JKBaseActivity activity, ArrayList<ContactBean> items)
    {
        // The caller's list is kept by reference, so changes there appear after
        // notifyDataSetChanged.
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId return fixed values, so entries cannot be looked up through them.
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Replaced by the tagged holder when a recycled view is passed in.
        ContactViewHolder holder = new ContactViewHolder(this);
        if (convertView == null)
        {
            // Inflated without a parent, so the root layout params of record_item are not applied.
            convertView = inflater.inflate(R.layout.record_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.recordName);
            // The view ids are reused from record_item: recordStatus shows the formatted mobile
            // and recordAmount the identity label.
            holder.mobileView = (TextView)convertView.findViewById(R.id.recordStatus);
            holder.identityView = (TextView)convertView.findViewById(R.id.recordAmount);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ContactViewHolder)convertView.getTag();
        }
        
        // Rows are bound by plain position with no modulo, so position must stay below
        // items.size().
        if (items.size() > 0)
        {
        	holder.nameView.setText(items.get(position).name);
        	holder.mobileView.setText(DisplayFormat.formatIdNumber(items.get(position).mobile));
            // identityLabel receives the whole entry rather than a single field.
            holder.identityView.setText(DisplayFormat.identityLabel(items.get(position)));
        }
        // An empty list returns the view with whatever text it last had.
        return convertView;
    }
    
}
