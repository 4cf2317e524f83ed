/*
 * Shows a paged list of goods of one type under a title for that type. onCreate stores the "Type"
 * extra (1 when absent) before super.onCreate, because InitView passes listType to the
 * GoodsListAdapter and InitData uses it for the title. InitData requests page 0 through loadGoods.
 * The retry, load-more and callback classes each receive this activity, and the package-private
 * goodList, nextCursor, viewSwitcher and adapter fields are within their reach. onDestroy recycles
 * the adapter.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.GoodsListAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.control.XBGoodListView;

import java.util.ArrayList;

/**
 * 商品列表
 *
 */
public class XBGoodListActivity extends XBBaseActivity
{
    /**
     * 关闭按钮
     */
    private JKImageView backButton;

    /**
     * 商品列表
     */
    XBGoodListView goodListView;

    /**
     * 列表的Adapater
     */
    GoodsListAdapter goodListAdapter;

    /**
     * 标题文本
     */
    private TextView titleText;

    /**
     * 状态切换控件
     */
    JKViewSwitcher viewSwitcher;

    /**
     * 重新加载区域
     */
    private LinearLayout retryLayout;

    /**
     * 提供数据商品数据的VM
     */
    ArrayList<CollectBean> goodList = new ArrayList<CollectBean>();

    /**
     * 商品列表控件的显示类型
     * 1：旅游
     * 2：机票
     * 3：游轮
     */
    private int listType = 0;

    /**
     * 用于异步加载数据时，用一页当中的某一项作为游标主键，加载下一页数据
     */
    String nextCursor = null;
    
    /**
     * 每页数据的数量
     */
    private final int pageSize = 10;

    /**
     * 加载数据
     *
     * 调用商品列表的接口，第一页不传游标
     *
     * @param page
     */
    final void loadGoods(int page)
    {
        // Only the first page switches vsMain to child 3. Later pages leave the current child
        // showing.
        if (page == 0)
        {
            this.viewSwitcher.showChild(3);
        }

        // Page 0 always sends a null cursor. Any other page sends whatever nextCursor holds at
        // that moment, which stays null until something assigns it. Every request asks for
        // pageSize, that is 10 items.
        ApiRequests.lineListRequest(new GoodListLoadCallback(this, page), listType, page == 0 ? null : this.nextCursor, pageSize);
    }

    /**
     * 初始化视图的数据
     */
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        this.loadGoods(0);

        // Only listType 1, 2 and 3 set a title. Any other value leaves tvTitle as the layout
        // defines it.
        switch (this.listType)
        {
            case 1:
                this.titleText.setText("旅游");
                break;
            case 2:
                this.titleText.setText("机票");
                break;
            case 3:
                this.titleText.setText("游轮");
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void InitListener()
    {
        //关闭当前界面
        this.backButton.setOnClickListener(new GoodListCloseClickListener(this));
        //列表项点击事件
        this.goodListView.setOnItemClickListener(new GoodListItemClickListener(this));

        //重新加载区域，点击的事件
        this.retryLayout.setOnClickListener(new GoodListRetryClickListener(this));

        this.goodListView.setRefreshListener(new GoodListLoadMoreListener(this));
    }
    
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        setContentView(R.layout.xbshop_goodslist);

        backButton = (JKImageView)findViewById(R.id.jkivCancel);
        goodListView = (XBGoodListView)findViewById(R.id.xblvGoods);
        titleText = (TextView)findViewById(R.id.tvTitle);
        viewSwitcher = (JKViewSwitcher)findViewById(R.id.vsMain);
        retryLayout = (LinearLayout)findViewById(R.id.llTabFilter);

        goodListAdapter = new GoodsListAdapter(this, goodList, listType);

        //绑定到Adapter上
        goodListView.setAdapter(goodListAdapter);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //必须放于setContentView之前来获取Intent传过来的值
        listType = getIntent().getIntExtra("Type", 1);

        //注意：触发onCreate
        super.onCreate(savedInstanceState);

        if (!AppContext.verify(this)) return;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The adapter is null when InitView did not get as far as creating it, and recycle is
        // skipped in that case.
        if (goodListAdapter != null)
        {
            goodListAdapter.recycle();
        }
    }
}
