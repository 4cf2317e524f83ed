/*
 * Login screen with phone and password inputs, their clear buttons, links to registration and
 * password recovery, and a submit path. submitLogin checks that both fields are non-empty, shows a
 * progress dialog and sends loginRequest, whose LoginResponseCallback receives both this activity
 * and that dialog. The listener classes each get this activity and can reach the package-private
 * fields and submitLogin. A RESULT_OK result for request code 0 closes this screen with RESULT_OK
 * too. Every focus gain posts a LoginKeyboardHandler message.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;

/**
 * 用户登录框架
 */
public class XBLoginActivity extends XBBaseActivity
{
    /**
     * 关闭按钮
     */
    private JKImageView backButton;
    
    /**
     * 顶部的注册文本链接
     */
    private TextView registerText;
    
    /** 忘记密码链接按钮 */
    private TextView forgotPasswordText;
    
    /**
     * 登陆按钮
     */
    Button loginButton;
    
    /**
     * 手机号码输入框
     */
    JKEditText phoneInput;
    
    /**
     * 密码输入框
     */
    EditText passwordInput;
    
    /**
     * 清除用户手机号码的按钮
     */
    JKImageView clearPhoneButton;
    
    /**
     * 清除用户密码的按钮
     */
    JKImageView clearPasswordButton;
    
    /**
     * 提交登录的请求
     *
     * 1.检查输入值的合法性
     * 2.显示进度
     * 3.向服务器提交登录内容
     */
    final void submitLogin(){
        String phone = phoneInput.getValue();
        String password = passwordInput.getText().toString();

        // Phone is checked first, so with both fields empty only the phone message shows. Only
        // emptiness is tested, so spaces count as input.
        if (phone.length() == 0) {
            ToastHelper.showToast("手机号不能为空", 1);
        } else if (password.length() == 0) {
            ToastHelper.showToast("密码不能为空", 1);
        } else {
            MessageProgressDialog progressDialog = new MessageProgressDialog(this);
            progressDialog.setProgressMessage("正在登录...");
            progressDialog.show();

            // Each attempt creates its own progress dialog. Passing it to LoginResponseCallback is
            // the only place it is kept, since no field refers to it.
            ApiRequests.loginRequest(new LoginResponseCallback(this,progressDialog), phoneInput.getValue(), passwordInput.getText().toString());
        }
    }
    
    /**
     * 注册请求的请求码
     */
    private final int registerRequestCode = 0;
    
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        // 加载界面的布局
        this.setContentView(R.layout.xbshop_login);
        // 初始化组件
        backButton = (JKImageView)findViewById(R.id.jkivCancel);
        clearPhoneButton = (JKImageView)findViewById(R.id.jkivClear);
        clearPasswordButton = (JKImageView)findViewById(R.id.jkivClear2);
        registerText = (TextView)findViewById(R.id.tvRegister);
        forgotPasswordText = (TextView)findViewById(R.id.tvForgetPass);
        loginButton = (Button)findViewById(R.id.btnNext);
        phoneInput = (JKEditText)findViewById(R.id.etPhone);
        passwordInput = (EditText)findViewById(R.id.etPass);
    }
    
    @Override
    protected void InitListener()
    {
        backButton.setOnClickListener(new LoginCloseClickListener(this));
        
        // 注册按钮的响应事件
        registerText.setOnClickListener(
            new LoginRegisterClickListener(this));
            
        // 忘记密码的响应事件
        forgotPasswordText.setOnClickListener(
            new LoginForgotClickListener(this));
            
        // 登陆按钮
        loginButton.setOnClickListener(
            new LoginSubmitClickListener(this));
            
        // 密码输入框
        passwordInput.setOnKeyListener(
            new LoginEnterKeyListener(this));
        
        // 手机号码设置监听事件
        phoneInput.setOnFocusChangeListener(new LoginUserFocusListener(this));
        
        // 密码设置监听事件
        passwordInput.setOnFocusChangeListener(
            new LoginPasswordFocusListener(this));
        
        // 手机号码的X
        clearPhoneButton.setOnClickListener(new LoginClearPhoneClickListener(this));
        
        // 密码的X
        clearPasswordButton.setOnClickListener(
            new LoginClearPasswordClickListener(this));
    }
    
    /**
     * 返回的结果成功时，结束登录界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results with any other result code, or RESULT_OK for a different request code, are
        // ignored.
        if (resultCode == Activity.RESULT_OK)
        {
            // 设定回执的信息
            if (requestCode == this.registerRequestCode)
            {
                // Success is passed on to whoever started this screen before it closes.
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }
    
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppContext.verify(this)) return;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LoginKeyboardHandler myHandler =
            new LoginKeyboardHandler(this);
            // The message is sent with a 1 ms delay, on every focus gain and not only the first.
            myHandler.sendEmptyMessageDelayed(0, 1);
        }
    }

}
