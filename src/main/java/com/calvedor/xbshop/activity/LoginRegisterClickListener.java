/*
 * Opens XBRegisterActivity from the login activity and waits for a result under request code 0, so
 * the login activity can react when that screen returns.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements android.view.View.OnClickListener
{
    
    public void onClick(View view)
    {
        Intent intent = new Intent(loginActivity, XBRegisterActivity.class);
        loginActivity.StartActivityForResult(intent, 0);
    }
    
    LoginRegisterClickListener(XBLoginActivity activity)
    {
        this.loginActivity = activity;
        
    }
    
    final XBLoginActivity loginActivity;
}
