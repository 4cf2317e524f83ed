/*
 * Builds the city picker as one list: the located city first, then the hot cities, then the cities
 * for each letter from A to Z. The list is shown through CityListAdapter, with a side bar for
 * jumping through it. InitView fills and binds the list once, and refreshLocation later rewrites
 * only the entry at index 0, so that entry must stay first. InitListener uses backButton and
 * cityListView, which InitView assigns.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKHeaderListView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKSideBar;
import com.DalbeTo.app.AppContext;
import com.android.locator.core.LocationManager;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.CityListAdapter;
import com.calvedor.xbshop.bean.XBAreaItem;
import com.calvedor.xbshop.config.CityManager;

import java.util.ArrayList;

public class XBChangeLocationActivity extends XBBaseActivity {	
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private JKHeaderListView cityListView;
	/**
	 * The same list instance is handed to cityAdapter in InitView, and index 0 holds the located
	 * entry that InitView adds first.
	 */
	ArrayList<XBAreaItem> cityList;
	private CityListAdapter cityAdapter;
	
	/*
	 * 构造函数
	 */
    public XBChangeLocationActivity() {
    	this.cityList = new ArrayList<XBAreaItem>();
    }
    
    /*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
	}

	/*
	 * 父类方法重写：初始化控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new ChangeLocationBackListener(this));
		this.cityListView.setOnItemClickListener(new ChangeLocationItemListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_change_location);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
        this.cityListView = (JKHeaderListView) findViewById(R.id.cityListView);
        JKSideBar sideBar=(JKSideBar) findViewById(R.id.sideBar);     
        LocationManager lm = LocationManager.getInstance();
        XBAreaItem item = new XBAreaItem();
        // The value from LocationManager.getCityName is stored in cityCode, then converted with
        // JKConvert.toInt to look up the display name in cityNames.
        item.cityCode = lm.getCityName();
        item.cityName = CityManager.cityData.cityNames.get(JKConvert.toInt(item.cityCode));
        // This group and groupId -2 keep the located entry apart from the real cities that follow.
        item.group = "定位城市";
        item.groupId = -2;
        this.cityList.add(item);
        this.cityList.addAll(CityManager.cityData.hotCities);
        // Letters are visited in order, so each letter's cities follow the previous letter's. The
        // int loop variable is cast to char to build a one-letter key such as "A".
        for(int ch = 'A'; ch <= 'Z'; ch ++) {
        	String chIndex=new String(new char[]{(char) ch});
        	ArrayList<XBAreaItem> cities = CityManager.cityData.citiesByLetter.get(chIndex);
        	this.cityList.addAll(cities);
        }

        this.cityAdapter = new CityListAdapter(this, this.cityList);
        this.cityListView.setAdapter(this.cityAdapter);
        // The side bar is linked to the inner list returned by getWrappedList, not to the header
        // list view itself.
        sideBar.setListView(this.cityListView.getWrappedList());
	}
	
	/*
	 * 更新当前位置
	 * 返回值：无
	 * 参数：无
	 */
	public void refreshLocation() {
		LocationManager lm = LocationManager.getInstance();
		// Repeats the lookup from InitView on entry 0 only, then notifies the adapter so the new
		// name is drawn.
		this.cityList.get(0).cityCode = lm.getCityName();
		this.cityList.get(0).cityName = CityManager.cityData.cityNames.get(JKConvert.toInt(this.cityList.get(0).cityCode));
		this.cityAdapter.notifyDataSetChanged();
	}

	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}

	/*
	 * 父类方法重写：Activity回到前台
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
