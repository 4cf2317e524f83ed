package com.calvedor.xbshop.activity;

import android.view.View;

class LoginCloseClickListener implements android.view.View.OnClickListener
{
    final XBLoginActivity loginActivity;
    
    /**
     * Closes without calling setResult, unlike a successful login, which sets RESULT_OK first.
     */
    public void onClick(View view)
    {
        loginActivity.finish();
    }
    
    LoginCloseClickListener(XBLoginActivity activity)
    {
        this.loginActivity = activity;
        
    }
}
