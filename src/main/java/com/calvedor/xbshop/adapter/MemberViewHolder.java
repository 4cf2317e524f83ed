/*
 * Holds the views of one inflated item_member row so MemberListAdapter can rebind it without
 * repeated lookups.
 */
package com.calvedor.xbshop.adapter;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

class MemberViewHolder{
	final MemberListAdapter adapter;
	JKImageView editView;
	JKImageView checkView;
	
	TextView nameView;
	TextView labelView;
	TextView valueView;
	MemberViewHolder(MemberListAdapter adapter){
		this.adapter = adapter;
	}

}
