/*
 * Edits one traveller or contact taken from UserSession's contact list. onCreate reads Index,
 * Action and Delete before super.onCreate. InitView binds the views, and InitListener wires clear,
 * key, focus, save, delete and id-type listener classes, each built with this activity. InitData
 * sets the delete button, fills the fields when memberIndex is 0 or more, and lays out action 1
 * (titled 游客) or action 2 (titled 联系人). exitEdit hides the keyboard for all five inputs and
 * finishes, and the back key goes through it.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.session.UserSession;

/**
 * 联系人/游客
 */
public class XBMemberEditActivity extends XBBaseActivity
{
    /**
     * 中文标签：身份证
     */
    private final String idCardLabel = "身份证";
    
    /**
     * 中文标签：护照
     */
    private final String passportLabel = "护照";
    
    /**
     * 返回按钮
     */
    private JKImageView backButton;
    
    /**
     * 清除手机号输入
     */
    JKImageView clearMobileButton;
    
    /**
     * 清除其它信息(邮箱)输入
     */
    JKImageView clearEmailButton;
    
    /**
     * 清除身份证输入
     */
    JKImageView clearIdCardButton;
    
    /**
     * 清除护照输入
     */
    JKImageView clearPassportButton;
    
    /**
     * 姓名输入控件
     */
    EditText nameInput;
    
    /**
     * 其它信息(邮箱)输入控件
     */
    EditText emailInput;
    
    /**
     * 护照输入控件
     */
    EditText passportInput;
    
    /**
     * 手机输入控件
     */
    JKEditText mobileInput;
    
    /**
     * 身份证输入控件
     */
    JKEditText idCardInput;
    
    /**
     * 提示文本
     */
    private TextView hintText;
    
    /**
     * 顶部标题
     */
    private TextView titleText;
    
    /**
     * 保存按钮
     */
    TextView saveText;
    
    /**
     * 选择证件类型
     */
    private LinearLayout typeLayout;
    
    /**
     * 身份证选项
     */
    LinearLayout idCardLayout;
    
    /**
     * 护照选项
     */
    LinearLayout passportLayout;
    
    /**
     * 当前要编辑的用户的索引
     */
    int memberIndex = -1;
    
    /**
     * 当前操作模式
     * 
     * 1:游客
     * 2:联系人
     */
    int action = 0;
    
    /**
     * 是否可以删除参与人
     */
    private boolean canDelete = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取被编辑成员的索引
        memberIndex = getIntent().getIntExtra("Index", -1);

        // Extras are read before super.onCreate because InitData uses memberIndex, action and
        // canDelete. Any Action other than 1 or 2, including the default 0, leaves the layout as
        // inflated, apart from the deleteButton visibility and any filled fields.
        action = getIntent().getIntExtra("Action", 0);
        
        // 是否允许删除
        canDelete = getIntent().getBooleanExtra("Delete", false);
        
        super.onCreate(savedInstanceState);

        if (!AppContext.verify(this)) return;
    }
    
    @Override
    public void onBackPressed() { exitEdit(); }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        // 加载界面的布局
        this.setContentView(R.layout.xbshop_editcontact);
        
        // Several fields are bound to ids whose names differ from the field's own: mobileInput to
        // etIdCard, idCardInput to etPassport, passportInput to etPhone2, clearEmailButton to
        // jkivIdClear, and clearIdCardButton to jkivOtherClear. Match by id when changing the
        // layout.
        backButton = (JKImageView)findViewById(R.id.jkivCancel);
        
        // 手机号的清除按钮
        clearMobileButton = (JKImageView)findViewById(R.id.jkivClean);
        
        // 其它信息的清除按钮
        clearEmailButton =
            (JKImageView)findViewById(R.id.jkivIdClear);
            
        // 身份证的清除按钮
        clearIdCardButton =
            (JKImageView)findViewById(R.id.jkivOtherClear);
            
        // 护照的清除按钮
        clearPassportButton =
            (JKImageView)findViewById(R.id.jkivExtraClear);
            
        // 参与人姓名输入框
        nameInput = (EditText)findViewById(R.id.etName);
        
        // 其它信息
        emailInput = (EditText)findViewById(R.id.etOther);
        
        // 手机号
        mobileInput = (JKEditText)findViewById(R.id.etIdCard);
        
        // 身份证
        idCardInput = (JKEditText)findViewById(R.id.etPassport);
        
        // 护照
        passportInput = (EditText)findViewById(R.id.etPhone2);
        
        // deleteButton is bound to btnSave and gets the delete listener, while saveText is bound
        // to tvDelete and gets the submit listener.
        deleteButton = (Button)findViewById(R.id.btnSave);
        
        // 停靠身份证/护照的布局
        typeLayout = (LinearLayout)findViewById(R.id.llIdType);
        
        // 停靠身份证的布局
        idCardLayout = (LinearLayout)findViewById(R.id.llIdCard);
        
        // 停靠护照的布局
        passportLayout = (LinearLayout)findViewById(R.id.llPassport);
        
        // 联系人的提示文本
        hintText = (TextView)findViewById(R.id.tvHint);
        
        // 大标题
        titleText = (TextView)findViewById(R.id.tvTitle);
        
        // 游客不显示操作功能
        actionLayout = (LinearLayout)findViewById(R.id.llControl);
        
        // 保存按钮
        saveText = (TextView)findViewById(R.id.tvDelete);
    }
    
    /** 删除按钮 */
    private Button deleteButton;
    
    /** 停靠操作的面板 */
    private LinearLayout actionLayout;
    
    /**
     * nameInput gets no listener. Key listeners go to emailInput, idCardInput and passportInput,
     * and focus listeners go to those three plus mobileInput. Each of the four clear buttons has
     * its own listener.
     */
    @Override
    protected void InitListener()
    {
        // 关闭按钮
        backButton.setOnClickListener(
            new MemberEditBackClickListener(this));
            
        // 删除按钮
        deleteButton.setOnClickListener(
            new MemberEditDeleteClickListener(this));
            
        // 保存按钮
        saveText.setOnClickListener(
            new MemberEditSubmitClickListener(this));
            
        // 清除手机号的事件
        clearMobileButton.setOnClickListener(
            new MemberEditMobileClearListener(this));
            
        // 清除其它信息
        clearEmailButton.setOnClickListener(
            new MemberEditEmailClearListener(this));
            
        // 清除身份证
        clearIdCardButton.setOnClickListener(
            new MemberEditIdCardClearListener(this));
            
        // 清除护照
        clearPassportButton.setOnClickListener(
            new MemberEditPassportClearListener(this));
            
        // 其它信息的按键监听
        emailInput.setOnKeyListener(
            new MemberEditEmailKeyListener(this));
            
        // 身份证的按键监听
        idCardInput.setOnKeyListener(
            new MemberEditIdCardKeyListener(this));
            
        // 护照的按键监听
        passportInput.setOnKeyListener(
            new MemberEditPassportKeyListener(this));
            
        // 手机号输入框获取焦点
        mobileInput.setOnFocusChangeListener(
            new MemberEditMobileFocusListener(this));
            
        // 第一内容区域获取焦点
        emailInput.setOnFocusChangeListener(
            new MemberEditEmailFocusListener(this));
            
        // 第二内容区域获取焦点
        idCardInput.setOnFocusChangeListener(
            new MemberEditIdCardFocusListener(this));
            
        // 第三内容区域获取焦点
        passportInput.setOnFocusChangeListener(
            new MemberEditPassportFocusListener(this));
            
        // 选择身份证/护照的点击
        typeLayout.setOnClickListener(
            new MemberEditIdTypeClickListener(this));
    }
    
    /**
     * The steps run in a fixed order: delete button first, then fillMemberInfo, which may show id
     * layouts, then the action branches. This order lets the action branches set the final
     * visibility.
     */
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        // deleteButton is shown only when the caller passed Delete=true.
        if (canDelete)
        {
            deleteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            deleteButton.setVisibility(View.GONE);
        }
        
        // 赋值数据
        if (memberIndex >= 0)
        {
            // Skipped for any negative index, so a missing Index extra opens an empty form.
            this.fillMemberInfo();
        }
        
        // 游客信息
        if (action == 1)
        {
            // 隐藏操作面板
            this.actionLayout.setVisibility(View.GONE);
            
            // Traveller mode shows both id fields at once and hides typeLayout, so no type switch
            // is offered. The two hints mark the fields as alternatives.
            idCardLayout.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.VISIBLE);
            
            typeLayout.setVisibility(View.GONE);
            
            // 大标题
            titleText.setText("游客");
            
            idCardInput.setHint("身份证/护照二选一");
            passportInput.setHint("身份证/护照二选一");
        }
        // 联系人信息
        else if (action == 2)
        {
            // Contact mode locks the name field and hides both id layouts and the type selector,
            // so only mobile and the other-info field remain editable.
            nameInput.setEnabled(false);
            idCardLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.GONE);
            
            typeLayout.setVisibility(View.GONE);
            hintText.setText("请仔细核对手机信息，以确保出行顺畅");
            
            // 大标题
            titleText.setText("联系人");

            // 强制必填
            mobileInput.setHint("必填");
        }
    }
    
    /**
     * 将用户的信息填充到界面上
     */
    private void fillMemberInfo()
    {
        // Throws if memberIndex is past the end of getContacts().
        ContactBean contactBean =
            UserSession.getInstance().getContacts().get(memberIndex);
            
        // 填充姓名
        nameInput.setText(contactBean.name);
        
        // 填充手机号码
        mobileInput.setValue(contactBean.mobile);
        
        // 填充其它字段
        emailInput.setText(contactBean.email);
        
        // 填充其它字段
        idCardInput.setValue(contactBean.idCard);
        
        // 填充其它字段
        passportInput.setText(contactBean.passport);
        
        // idCard and passport must be non-null, or equals throws. These checks only ever show a
        // layout, never hide one. InitData overrides them for actions 1 and 2, so they decide
        // visibility only for other actions.
        if (!contactBean.idCard.equals(""))
        {
            // 显示身份证布局
            idCardLayout.setVisibility(View.VISIBLE);
        }
        
        // passport is checked independently of idCard, so both layouts can end up visible.
        if (!contactBean.passport.equals(""))
        {
            // 显示护照布局
            passportLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 收起键盘，并退出编辑
     */
    final void exitEdit(){
        // Each of the five inputs is passed to ScreenUtil.hideKeyboard before finish closes the
        // screen.
        ScreenUtil.hideKeyboard(this.nameInput);
        ScreenUtil.hideKeyboard(mobileInput);
        ScreenUtil.hideKeyboard(emailInput);
        ScreenUtil.hideKeyboard(idCardInput);
        ScreenUtil.hideKeyboard(passportInput);
        finish();
    }
}
