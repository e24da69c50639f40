/*
 * Login screen. initData refills the account and password saved by LoginManager when the remember
 * flag is set. The button turns to its ready background once the password reaches six characters.
 * onClick toggles password visibility, starts a login, or opens the capture screen. login posts
 * the trimmed credentials with OkGo. On response code 0 it saves the credentials and remember
 * flag, stores the member and session ids in AppConfig, opens the push flow screen and finishes.
 */
package com.jalrelor.linglong.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.LoginBean;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.core.LoginManager;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;
import com.jalrelor.linglong.util.GsonUtil;
import com.jalrelor.linglong.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * description: 登     录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.iv_password)
    ImageView mIvPassword;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_Qcode)
    TextView mTvQcode;
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Starts false to match the masked input, and flips together with the icon's selected state on
     * each tap.
     */
    private boolean passwordVisible = false;
    /**
     * Holds the trimmed text of the last login attempt.
     */
    private String account;
    private String password;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The password watcher is added later, in setupListeners, so setText here does not trigger
        // it. The length check below styles the button for the restored text instead.
        if(LoginManager.getInstance().isPassword()){
            String userName =LoginManager.getInstance().getUserName();
            String userPassword =LoginManager.getInstance().getUserPassword();
            mEtAccount.setText(userName);
            mEtPassword.setText(userPassword);
            mCheckBox.setChecked(true);

        }
        // Six characters is only a styling threshold. A tap on the button logs in with a password
        // of any length, including an empty one.
        if (mEtPassword.getText().toString().length() >= 6) {
            mTvLogin.setBackgroundResource(R.drawable.login_btn_select);
        } else {
            mTvLogin.setBackgroundResource(R.drawable.login_btn);
        }

    }


    @OnClick({R.id.iv_password, R.id.tv_login, R.id.tv_Qcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_password:
                if (passwordVisible) {
                    passwordVisible =false;
                    mIvPassword.setSelected(false);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible =true;
                    mIvPassword.setSelected(true);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mEtPassword.postInvalidate();
                break;
            case R.id.tv_login:
                // Both values are trimmed, so spaces typed around either field are never sent or
                // saved.
                account = mEtAccount.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();
                login(account, password);
                break;
            case R.id.tv_Qcode:
                ActivityLauncher.startCapture(LoginActivity.this);
                break;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole current text on every change, so deleting back below
                // six switches the background again. For example, five characters gives login_btn
                // and six gives login_btn_select.
                if (s.toString().length() >= 6) {
                    mTvLogin.setBackgroundResource(R.drawable.login_btn_select);
                } else {
                    mTvLogin.setBackgroundResource(R.drawable.login_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void login(final String userAccount, final String userPassword) {
        // The server base comes from the linglong.app.server system property when it is set,
        // otherwise from the built-in default; the login path is appended to it.
        String url = System.getProperty("linglong.app.server", "https://www.app.example") + "/core/app/login";
        OkGo.post(url)
                .params("account",userAccount)
                .params("password", userPassword)
                .params("login_way", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        parseLoginResponse(body,call,response);
                    }
                    void parseLoginResponse(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt and getString throw when code or msg is missing or
                            // unconvertible. That lands in the catch, so even a code-0 reply
                            // without msg shows the generic failure toast.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            switch (code) {
                                // Only code 0 counts as success. The remember flag is read from
                                // the checkbox when the response arrives, and name, password and
                                // flag are all set before saveLoginInfo is called.
                                case 0:
                                    LoginBean loginBean = GsonUtil.fromJson(body, LoginBean.class);
                                    LoginBean.DataBean data = loginBean.getData();
                                    LoginManager.getInstance().setUserName(userAccount);
                                    LoginManager.getInstance().setUserPassword(userPassword);
                                    LoginManager.getInstance().setIsPassword(mCheckBox.isChecked());
                                    LoginManager.getInstance().saveLoginInfo(LoginActivity.this);
                                    AppConfig.INSTANCE.setLoggedIn(true);
                                    AppConfig.INSTANCE.setMemberId(data.getMemberId());
                                    AppConfig.INSTANCE.setSessionId(data.getSessionId());
                                    ActivityLauncher.startPlugFlow(LoginActivity.this, null, false);
                                    finish();
                                    break;
                                default:
                                    // Any other code shows the server's msg text as the toast.
                                    ToastUtil.show(msg);
                                    break;
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or in the success steps, including a
                            // non-JSON body, ends here.
                            ToastUtil.show("登录失败");
                        }
                    }
                });




    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled, and the result code is never checked. A PushBean under
        // push_info with a non-empty push URL opens the push flow screen with it and true. A
        // missing intent, a null bean or an empty URL is ignored.
        if (requestCode == 2){
            if (data != null) {
                PushBean push = (PushBean) data.getSerializableExtra("push_info");
                if (push!= null && !TextUtils.isEmpty(push.getPushUrl())) {
                    ActivityLauncher.startPlugFlow(LoginActivity.this, push, true);
                }
            }

        }
    }


}
