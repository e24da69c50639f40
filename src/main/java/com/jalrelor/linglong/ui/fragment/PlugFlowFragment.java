/*
 * Starts a live push to an address that comes in either as a serialized PushBean argument or later
 * through a ChannelDataEvent, with frame rate, bitrate and layout chosen on screen. onCreate reads
 * the argument, onViewCreated shows its display address and sets the radio listener, and onMessage
 * replaces pushBean and the shown address. A tap on rl_sure checks camera and microphone
 * permission, then startPush hands the push URL, seek bar progress, frame-rate label and
 * layoutMode to ActivityLauncher.startLivePublish. View binding and EventBus registration both
 * span onCreateView to onDestroyView.
 */
package com.jalrelor.linglong.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.event.ChannelDataEvent;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;
import com.jalrelor.linglong.util.ToastUtil;

import me.shihao.library.XRadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class PlugFlowFragment extends Fragment {

    @Bind(R.id.rb_left)
    RadioButton mRbLeft;
    @Bind(R.id.rb_centre)
    RadioButton mRbCentre;
    @Bind(R.id.iv_reduce)
    ImageView mIvReduce;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.xRadioGroup)
    XRadioGroup mXRadioGroup;
    @Bind(R.id.rl_sure)
    RelativeLayout mRlSure;
    @Bind(R.id.tv_frame_rate)
    TextView mTvFrameRate;
    @Bind(R.id.seekBar)
    SeekBar mSeekBar;
    @Bind(R.id.tv_push_address)
    TextView mTvPushAddress;

    private int frameRate = 25;//帧率
    private int layoutMode = 2;//画面显示模式，由单选组选择
    /**
     * Read from the push_info argument and replaced by each ChannelDataEvent. It stays null when
     * no argument was given and no event has arrived.
     */
    private PushBean pushBean;

    public PlugFlowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlugFlowFragment.
     */
    public static PlugFlowFragment newInstance(PushBean pushBean) {
        PlugFlowFragment fragment = new PlugFlowFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("push_info", pushBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, pushBean stays null, and both showPushAddress and
            // startPush skip their work.
            pushBean = (PushBean) getArguments().getSerializable("push_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_plug_flow, container, false);
        ButterKnife.bind(this, inflate);
        // Registering here and unregistering in onDestroyView limits delivery of onMessage to the
        // time mTvPushAddress is bound.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs mTvPushAddress, so it runs after the bind in onCreateView.
        showPushAddress();
        initListeners();
    }

    //在界面上显示推流地址
    private void showPushAddress() {
        // A null bean or empty display text leaves the label as the layout defines it. The display
        // text from getPushShow is a different value from the getPushUrl that startPush uses.
        if (pushBean == null || TextUtils.isEmpty(pushBean.getPushShow())) {
            return;
        }
        mTvPushAddress.setText(pushBean.getPushShow());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls pair with the bind and register calls in onCreateView, so a recreated view
        // binds and registers afresh.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_reduce, R.id.iv_add, R.id.rl_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                // Same clamp as in LiveFragment: at 25 a tap gives 24, which is reset to 25.
                frameRate--;
                if (frameRate <= 25) {
                    frameRate = 25;
                }
                mTvFrameRate.setText(String.valueOf(frameRate));
                break;
            case R.id.iv_add:
                frameRate++;
                mTvFrameRate.setText(String.valueOf(frameRate));
                break;
            case R.id.rl_sure://点击确定，申请相机、麦克风权限
                requestPermissionsAndStart();
                break;
        }
    }

    /**
     * 申请权限并开始推流
     */
    private void requestPermissionsAndStart() {
        // With both permissions already held the push starts at once. Otherwise only the request
        // is made with code 3, and no code in this class starts the push after it is answered.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            startPush();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "直播需要麦克风和摄像头的使用权限", 3, perms);
        }

    }

    /**
     * 开启推流
     */
    private void startPush() {
        int bitRateKbps = mSeekBar.getProgress();
        String frameRateStr = mTvFrameRate.getText().toString();
        // Checks the URL, not the display text. After onMessage this is the most recently received
        // channel's bean.
        if (pushBean == null||TextUtils.isEmpty(pushBean.getPushUrl())){
            ToastUtil.show("推流地址不能为空");
        }else {
            // The label text is parsed for the frame rate, so 26 gives 26; the seek bar progress
            // is passed as the bitrate in kbps.
            ActivityLauncher.startLivePublish(getActivity(), pushBean.getPushUrl(), bitRateKbps, Integer.valueOf(frameRateStr), layoutMode);
        }
    }

    private void initListeners() {

        mXRadioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                // Same mapping as in LiveFragment: rb_left gives 2, rb_centre 1, and rb_right 0.
                // Any other id leaves layoutMode unchanged.
                switch (checkedId) {
                    case R.id.rb_left:
                        layoutMode = 2;
                        break;
                    case R.id.rb_centre:
                        layoutMode = 1;
                        break;
                    case R.id.rb_right:
                        layoutMode = 0;
                        break;
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChannelDataEvent channelDataEvent) {
        // pushBean is replaced even when the new one is null or has no display text. In that case
        // the label keeps the old address while startPush checks the new bean.
        pushBean = channelDataEvent.getPushBean();
        if (pushBean == null|| TextUtils.isEmpty(pushBean.getPushShow())){
            return;
        }
        mTvPushAddress.setText(pushBean.getPushShow());
    }
}
