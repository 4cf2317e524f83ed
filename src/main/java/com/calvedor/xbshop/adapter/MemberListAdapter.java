/*
 * Adapter that lists contacts for XBChoiceMemberActivity, marking the selected ones and
 * highlighting the current one. Each getView call reuses or inflates an item_member row and caches
 * its views in a MemberViewHolder tag. It then binds the check icon, edit state, name colour and
 * an identity or mobile line, and attaches a fresh MemberClickListener that calls
 * activity.openMemberEdit with the row position.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.activity.XBChoiceMemberActivity;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter  {
	private LayoutInflater inflater;
	private ArrayList<ContactBean> members = new ArrayList<ContactBean>();
	/**
	 * Package-private so MemberClickListener can reach openMemberEdit through the adapter.
	 */
	XBChoiceMemberActivity activity;
	/**
	 * 1 shows an ID card or passport line; any other value shows the mobile number.
	 */
	private int type = 0;
	/**
	 * Must be non-null with non-null elements, as must currentId, because getView calls equals on
	 * them for every row.
	 */
	private String[] selectedIds;
	private String currentId;
	public MemberListAdapter(XBChoiceMemberActivity activity , ArrayList<ContactBean> contacts,int type,String[] selIds,String currId)
	{
		this.activity = activity;
		members = contacts;
		inflater = LayoutInflater.from(activity);
		this.type = type;
		selectedIds = selIds;
		currentId = currId;
	}
	@Override
	public int getCount() {
		return members.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = new MemberViewHolder(this);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_member, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_member_name);
			holder.labelView = (TextView)convertView.findViewById(R.id.tv_member_label); 
			holder.valueView = (TextView)convertView.findViewById(R.id.tv_member_value);
			holder.editView = (JKImageView)convertView.findViewById(R.id.iv_member_edit);
			holder.checkView = (JKImageView)convertView.findViewById(R.id.iv_member_check);
			
			convertView.setTag(holder);
		}else
			
			holder = (MemberViewHolder)convertView.getTag();
		if(members.size()>0)
		{
			// Reset to unchecked first, since a recycled row may still show the previous contact's
			// checked icon.
			holder.checkView.setImageResource(R.drawable.ic_unchecked);
			for (int i = 0; i < selectedIds.length; i++) {
				if(selectedIds[i].equals(members.get(position).contactId))
				{
					holder.checkView.setImageResource(R.drawable.ic_checked);
					break;
				}
			}
			
			// selected members other than the current one cannot be clicked
			holder.editView.setEnabled(true);
			// E.g. with selectedIds {"a","b"} and currentId "b", row "a" is disabled while rows
			// "b" and "c" stay enabled.
			for (int i = 0; i < selectedIds.length; i++) {
				if(selectedIds[i].equals(members.get(position).contactId)&&(!currentId.equals(members.get(position).contactId)))
				{
					holder.editView.setEnabled(false);
					break;
				}
			}
			
			holder.nameView.setText(members.get(position).name);
			
			// The else branch restores the default colour so a recycled row doesn't keep the
			// highlight.
			if(currentId.equals(members.get(position).contactId))
				holder.nameView.setTextColor(0xFFF47517);
			else
				holder.nameView.setTextColor(0xFF3F3F3F);
			if(this.type == 1)
			{
				// An empty passport shows the formatted ID card, an empty ID card shows the
				// passport, and if both are set the ID card wins; both fields must be non-null.
				if(members.get(position).passport.equals(""))
				{
					holder.labelView.setText("身份证：");	
					holder.valueView.setText(DisplayFormat.formatIdNumber(members.get(position).idCard));
				}else if(members.get(position).idCard.equals(""))
				{
					holder.labelView.setText("护照：");	
					holder.valueView.setText(members.get(position).passport);
				}else
				{
					holder.labelView.setText("身份证：");	
					holder.valueView.setText(DisplayFormat.formatIdNumber(members.get(position).idCard));
				}
			}else
			{
				holder.labelView.setText("手机号：");
				holder.valueView.setText(DisplayFormat.formatIdNumber(members.get(position).mobile));
			}
			// Rebound on every call so a recycled row's icon targets its current position.
			holder.editView.setOnClickListener(new MemberClickListener(this,position));
			
		}
		return convertView;
	}


}
