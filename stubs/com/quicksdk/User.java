package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's accounts (a sign-in service, not rebuilt): a sign-in dialog with
 * one account field; the account signs in with a new random token.
 */
public class User {
    private static final User instance = new User();
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            QuickSDK.getInstance().getLoginNotifier().onFailed("账号不能为空", "");
                            return;
                        }
                        // No password is checked; uid, platform uid and user name all take the
                        // typed name, so typing it again later gives the same uid.
                        userInfo = new UserInfo(name, name, name, UUID.randomUUID().toString());
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    public boolean isLogin(Activity activity) {
        return userInfo != null;
    }

    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("未登录", "");
            return;
        }
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    /**
     * Only stored; nothing is reported to the channel's servers.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
        createRole = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
