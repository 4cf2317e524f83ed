/*
 * Plain data holder; children starts empty, so entries can be appended without a null check.
 */
package com.DalbeTo.Data;

import java.util.ArrayList;

/**
 * One directory as the file tree shows it: its path and its entries (folders first, then files).
 */
public class FileTreeNode {
	public String path;
	public ArrayList<String> children = new ArrayList<String>();
}
