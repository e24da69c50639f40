/*
 * Shows the camera and microphone permission rows and asks for each permission through
 * EasyPermissions when its row is tapped. initData reads the current grant state and draws each
 * row either as granted (already background, not clickable, icon and description hidden) or as
 * pending. The system result comes back through onRequestPermissionsResult, which EasyPermissions
 * turns into onPermissionsGranted or onPermissionsDenied, keyed by request code 0 for camera and 2
 * for microphone. Skip and next both open the login screen and close this one.
 */
package com.jalrelor.linglong.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.logging.core.Logger;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 授 权
 */
public class EmpowerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.tv_skip)
    TextView mTvSkip;
    @Bind(R.id.rl_empower_camera)
    RelativeLayout mRlEmpowerCamera;
    @Bind(R.id.rl_empower_microphone)
    RelativeLayout mRlEmpowerMicrophone;
    @Bind(R.id.tv_empower_next)
    TextView mTvEmpowerNext;
    @Bind(R.id.iv_camera)
    ImageView mIvCamera;
    @Bind(R.id.tv_camera_desc)
    TextView mTvCameraDesc;
    @Bind(R.id.iv_microphone)
    ImageView mIvMicrophone;
    @Bind(R.id.tv_mic_desc)
    TextView mTvMicDesc;
    @Bind(R.id.activity_empower)
    RelativeLayout mActivityEmpower;

    /**
     * Each array holds exactly one permission, so each request and each granted or denied callback
     * concerns a single row.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA};
    String[] micPermissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empower;
    }

    /**
     * Also called after a grant, so both rows are redrawn from the real grant state. A permission
     * granted earlier, outside this screen, shows as granted from the start.
     */
    @Override
    protected void initData() {
        //权限已授权
        if (EasyPermissions.hasPermissions(this, micPermissions)) {
            mRlEmpowerMicrophone.setBackgroundResource(R.drawable.empower_mic_already);
            mRlEmpowerMicrophone.setClickable(false);
            mIvMicrophone.setVisibility(View.GONE);
            mTvMicDesc.setVisibility(View.GONE);
        } else {
            mRlEmpowerMicrophone.setBackgroundResource(R.drawable.empower_btn_bg);
            mRlEmpowerMicrophone.setClickable(true);
            mIvMicrophone.setVisibility(View.VISIBLE);
            mTvMicDesc.setVisibility(View.VISIBLE);
        }
        //权限已授权
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            mRlEmpowerCamera.setBackgroundResource(R.drawable.empower_camera_already);
            mRlEmpowerCamera.setClickable(false);
            mIvCamera.setVisibility(View.GONE);
            mTvCameraDesc.setVisibility(View.GONE);
        } else {
            mRlEmpowerCamera.setBackgroundResource(R.drawable.empower_btn_bg);
            mRlEmpowerCamera.setClickable(true);
            mIvCamera.setVisibility(View.VISIBLE);
            mTvCameraDesc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Skip and next behave the same, and login opens whether or not either permission was granted.
     */
    @OnClick({R.id.tv_skip, R.id.rl_empower_camera, R.id.rl_empower_microphone, R.id.tv_empower_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                ActivityLauncher.startLogin(EmpowerActivity.this);
                finish();
                break;
            case R.id.rl_empower_camera:
                requestCameraPermission();
                break;
            case R.id.rl_empower_microphone:
                requestMicPermission();
                break;
            case R.id.tv_empower_next:
                ActivityLauncher.startLogin(EmpowerActivity.this);
                finish();
                break;
        }
    }

    // 请求麦克风权限
    private void requestMicPermission() {
        // The granted branch repeats initData's granted styling for this row only. Request code 2
        // below must match the check in both result callbacks.
        if (EasyPermissions.hasPermissions(this, micPermissions)) {
            //权限已授权
            mRlEmpowerMicrophone.setBackgroundResource(R.drawable.empower_mic_already);
            mRlEmpowerMicrophone.setClickable(false);
            mIvMicrophone.setVisibility(View.GONE);
            mTvMicDesc.setVisibility(View.GONE);
        } else {
            EasyPermissions.requestPermissions(this, "直播需要麦克风使用权限", 2, micPermissions);
        }
    }

    // 请求摄像头权限
    private void requestCameraPermission() {
        // Mirrors the microphone path with request code 0; changing either code means changing
        // onPermissionsGranted and onPermissionsDenied too.
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            //权限已授权
            mRlEmpowerCamera.setBackgroundResource(R.drawable.empower_camera_already);
            mRlEmpowerCamera.setClickable(false);
            mIvCamera.setVisibility(View.GONE);
            mTvCameraDesc.setVisibility(View.GONE);
        } else {
            EasyPermissions.requestPermissions(this, "直播需要摄像头权限", 0, cameraPermissions);
        }
    }

    //权限参数，代表申请的权限
    //权限回调结果，参数一代表回调结果：0为允许，-1为拒绝
    //回调成功或失败的实现接口
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handing the raw result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied; without this call neither callback runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Logger.log("111");
        initData(); // shows the granted row in its already state
        // A request code other than 0 or 2 still refreshes the rows but shows no toast.
        if (requestCode == 0) {
            showToast("申请摄像头使用权限成功");
        } else if (requestCode == 2) {
            showToast("申请麦克风使用权限成功");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Logger.log("222");
        // A denial only shows a toast. The row keeps its pending styling and stays clickable, so
        // the user can tap it to ask again.
        if (requestCode == 0) {
            showToast("申请摄像头使用权限失败");
        } else if (requestCode == 2) {
            showToast("申请麦克风使用权限失败");
        }

    }


}
