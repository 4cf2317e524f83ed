/*
 * Builds a list of dated package choices from the "DateList" Parcelable extra and shows it in a
 * window as wide as the screen. onCreate reads the extra and resizes the window before
 * super.onCreate, so the data is in place when InitData calls populateChoices. InitView must
 * already have bound choiceContainer, because every row is added to it. Each row shows its date
 * and weekday, price and stock, is greyed when stock is zero, and passes its XBDateData to a
 * ChoiceDialogItemClickListener.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBChoicePackageListData;
import com.calvedor.xbshop.bean.XBDateData;
import com.calvedor.xbshop.config.DisplayFormat;

/**
 * 选择日期页面
 *
 */
@SuppressLint("InflateParams")
public class XBGoodDetailChoiceDialog extends XBBaseActivity
{
    /**
     * 日期列表的容器
     */
    private LinearLayout choiceContainer;
    
    /**
     * 日期套餐数据
     */
    private XBChoicePackageListData choicePackageData;
    
    /**
     * 根据套餐数据，动态生成日期列表
     */
    public void populateChoices(XBChoicePackageListData choicePackageData)
    {
        // Builds one row per item, in list order. An empty list leaves the container empty, and a
        // missing DateList extra leaves choicePackageData null, so this line throws.
        for (int i = 0; i < choicePackageData.items.size(); i++)
        {
            XBDateData dateData = choicePackageData.items.get(i);
            // The row is inflated with a null parent, so layout_ attributes on its root element
            // are ignored and the container's defaults apply when addView attaches it.
            View contentView =
                LayoutInflater.from(this).inflate(R.layout.xbshop_choicepackageitem, null);
            LinearLayout parentLayout =
                (LinearLayout)contentView.findViewById(R.id.llParent);
            TextView dateText = (TextView)contentView.findViewById(R.id.tvDate);
            TextView priceText = (TextView)contentView.findViewById(R.id.tvPrice);
            TextView leftText = (TextView)contentView.findViewById(R.id.tvLeftNum);
            TextView postfixText = 
                (TextView)contentView.findViewById(R.id.tvPrefix);
            TextView secondPriceText = 
                (TextView)contentView.findViewById(R.id.tvPrice2);
            ViewSwitcher switcher = 
                (ViewSwitcher)contentView.findViewById(R.id.vsLoading);
            // The text is the formatted startDay, then two spaces, then the name
            // DisplayFormat.weekdayName gives for field 3 of DateUtils.getTimeField.
            dateText.setText(DateUtils.formatDate(true, dateData.startDay) + "  " +
                DisplayFormat.weekdayName(
                    DateUtils.getTimeField(dateData.startDay, 3)));
            
            // A positive cutPrice takes precedence over suitPrice and also reveals tvPrice2. A
            // cutPrice of zero or below shows suitPrice and hides tvPrice2. Either amount is
            // divided by 100 before it is turned into text.
            if (dateData.cutPrice > 0)
            {
                priceText.setText(
                    JKConvert.toString(dateData.cutPrice / 100));
                secondPriceText.setVisibility(View.VISIBLE);
            }
            else
            {
                priceText.setText(
                    JKConvert.toString(dateData.suitPrice / 100));
                secondPriceText.setVisibility(View.GONE);
            }
            
            leftText.setText(JKConvert.toString(dateData.stock));
            
            // 已经卖完了
            if (dateData.stock == 0)
            {
                // Only a stock of exactly 0 disables the row, greys the date, price and tvPrefix
                // texts to rgb(164,164,164) and switches vsLoading to its second child. leftText
                // and tvPrice2 keep their colours.
                parentLayout.setEnabled(false);
                dateText.setTextColor(Color.rgb(164, 164, 164));
                priceText.setTextColor(Color.rgb(164, 164, 164));
                postfixText.setTextColor(Color.rgb(164, 164, 164));
                switcher.setDisplayedChild(1);
            }
            
            // The listener is attached to every row, but a disabled view does not deliver touch
            // clicks, so sold-out rows stay inert.
            parentLayout.setOnClickListener(
                new ChoiceDialogItemClickListener(
                    this,
                    dateData));
            
            choiceContainer.addView(contentView);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        choicePackageData =
            getIntent().getParcelableExtra("DateList");
        
        // 设置对话框的宽度为整个屏幕的宽度
        WindowManager.LayoutParams layoutParams =
            getWindow().getAttributes();
        // The width comes from getScreenSize(1).x, and the attributes are written back before
        // super.onCreate.
        layoutParams.width = ScreenUtil.getScreenSize(1).x;
        getWindow().setAttributes(layoutParams);
        
        super.onCreate(savedInstanceState);

        if (!AppContext.verify(this)) return;
    }
    
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.xbshop_choicepackage);
        
        choiceContainer =
            (LinearLayout)findViewById(R.id.llPackageList);
    }
    
    @Override
    protected void InitListener()
    {
        
    }
    
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        populateChoices(choicePackageData);
    }
}
