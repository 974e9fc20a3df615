/*
 * Login screen built in code: its only content is one button that stores a random UUID as the
 * token through LoginChecker and then closes the activity. After that, any LoginChecker.isLogin
 * call in the app reports true.
 */
package com.synorel.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.synorel.shoppingguide.util.common.LoginChecker;

import java.util.UUID;

/**
 * 登录页。替身：这里没有登录服务，一个“登录”按钮存下新的 token 后关闭。
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnLogin = new Button(this);
        btnLogin.setText("登录");
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A UUID string is never empty, so isLogin turns true; apply updates the in-memory
                // preferences before finish runs.
                LoginChecker.saveToken(UserLoginActivity.this, UUID.randomUUID().toString());
                finish();
            }
        });
        setContentView(btnLogin);
    }
}
