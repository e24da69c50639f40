/*
 * Lets a logged-in user pick a channel, set frame rate, bitrate and picture layout, and then start
 * a live push once camera and microphone permission are held. A channel tap leads to
 * loadUserChannels, which posts the member id and session id to the server and shows
 * ChannelDialogFragment with the returned list. onMessage takes a ChannelDataEvent from EventBus
 * and keeps its PushBean in selectedPush. A tap on rl_sure checks permissions, then startPush
 * passes the push URL, seek bar progress, the frame-rate label and layoutMode to
 * ActivityLauncher.startLivePublish. EventBus registration spans onCreate to onDestroy.
 */
package com.jalrelor.linglong.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.ChannelListBean;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.core.AppConfig;
import com.jalrelor.linglong.event.ChannelDataEvent;
import com.jalrelor.linglong.ui.navigation.ActivityLauncher;
import com.jalrelor.linglong.ui.dialog.ChannelDialogFragment;
import com.jalrelor.linglong.ui.dialog.LoginDialog;
import com.jalrelor.linglong.util.GsonUtil;
import com.jalrelor.linglong.util.ToastUtil;

import java.util.List;

import me.shihao.library.XRadioGroup;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class LiveFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.rl_live_channel)
    RelativeLayout mRlLiveChannel;
    @Bind(R.id.tv_channel_name)
    TextView mTvChannelName;
    @Bind(R.id.tv_min)
    TextView mTvMin;
    @Bind(R.id.tv_max)
    TextView mTvMax;
    @Bind(R.id.rb_left)
    RadioButton mRbLeft;
    @Bind(R.id.rb_centre)
    RadioButton mRbCentre;
    @Bind(R.id.rb_right)
    RadioButton mRbRight;
    @Bind(R.id.xRadioGroup)
    XRadioGroup mXRadioGroup;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.tv_frame_rate)
    TextView mTvFrameRate;
    @Bind(R.id.iv_reduce)
    ImageView mIvReduce;
    @Bind(R.id.rl_sure)
    RelativeLayout mRlSure;
    @Bind(R.id.seekBar)
    SeekBar mSeekBar;

    /**
     * Starts at 25, and the minus button never takes it below 25; the plus button has no upper
     * bound. Its value is mirrored into mTvFrameRate, and startPush reads that label rather than
     * this field.
     */
    private int frameRate = 25;//帧率
    /**
     * The radio listener sets 2 for rb_left, 1 for rb_centre and 0 for rb_right. It starts at 2,
     * the value that rb_left sets.
     */
    private int layoutMode = 2;//画面显示模式，由单选组选择

    /**
     * 选中的推流数据
     */
    private PushBean selectedPush;

    public LiveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveFragment.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        // Stores both parameters under the keys param1 and param2; nothing in this class reads
        // them back.
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessage receive ChannelDataEvent. It is undone in onDestroy, so a
        // view that is destroyed and made again does not register twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_live, container, false);
        // Fills the @Bind fields from the inflated view. They are null before this call, so they
        // can only be used from onViewCreated onward.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after binding because it sets listeners on mSeekBar and mXRadioGroup.
        initListeners();
    }


    //频道选择、帧率增减和“确定”按钮点击事件
    @OnClick({R.id.rl_live_channel, R.id.iv_reduce, R.id.iv_add, R.id.rl_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            //频道选择
            case R.id.rl_live_channel:
                // Without a login only the login dialog is shown and no request is sent, since
                // loadUserChannels needs the member id and session id.
                if (!AppConfig.INSTANCE.isLoggedIn()) {
                    //未登录跳转到登录弹框
                    LoginDialog.newInstance().show(getFragmentManager().beginTransaction(), "");
                    return;
                }
                //网络请求用户频道列表
                loadUserChannels();
                break;

            case R.id.iv_reduce:
                // Decrement, then clamp. At 25 a tap gives 24, which is reset to 25, so the label
                // stays at 25; at 30 a tap shows 29.
                frameRate--;
                if (frameRate <= 25) {
                    frameRate = 25;
                }
                // startPush parses this label with Integer.valueOf, so its text must stay a plain
                // integer.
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
        // Request code 3 ties this request to the checks in onPermissionsGranted and
        // onPermissionsDenied.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // True only when both permissions are held. Otherwise the system request is shown with a
        // rationale. onPermissionsGranted only shows a toast, so after a grant the push starts on
        // the next rl_sure tap.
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
        // selectedPush is set only by onMessage; until a channel has been chosen, a tap shows a
        // toast instead of starting the push.
        if (selectedPush == null) {
            ToastUtil.show("请选择频道");
        } else {
            // The raw seek bar progress is passed on as the bitrate in kbps, and the label text is
            // parsed for the frame rate, so a label of 27 gives 27.
            int bitRateKbps = mSeekBar.getProgress();
            String frameRateStr = mTvFrameRate.getText().toString();
            ActivityLauncher.startLivePublish(getActivity(),
                    selectedPush.getPushUrl(), bitRateKbps, Integer.valueOf(frameRateStr), layoutMode);
        }

    }

    private void initListeners() {
        // All three callbacks are empty; the progress is read only when startPush runs.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mXRadioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                // An id outside these three cases leaves layoutMode unchanged.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 3 is acted on; results for any other code are ignored.
        if (requestCode == 3) {
            ToastUtil.show("授权成功");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 3) {
            ToastUtil.show("授权失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChannelDataEvent channelDataEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so it can set mTvChannelName directly.
        // The string concatenation turns a null title into the text "null".
        selectedPush = channelDataEvent.getPushBean();
        String title = selectedPush.getTitle();
        mTvChannelName.setText("" + title);
    }

    /**
     * Holds the most recent list parsed in loadUserChannels and is replaced on each successful
     * request.
     */
    private List<PushBean> channelList;

    /**
     * 请求用户频道列表
     */
    private void loadUserChannels() {
        int mid = AppConfig.INSTANCE.getMemberId();
        String sessionId = AppConfig.INSTANCE.getSessionId();
        // The system property linglong.live.server supplies the server base, with a built-in
        // default when it is unset; the channel path is appended to it.
        OkGo.post(System.getProperty("linglong.live.server", "https://www.livestream.example") + "/core/app/get_user_channel")
                .params("mid", mid)
                .params("session_id", sessionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any failure, such as bad JSON or a missing code or msg key, ends in the
                        // catch below with a toast.
                        try {
                            // The reply is read twice: once with JSONObject for code and msg, and
                            // again with Gson below for the list.
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            switch (code) {
                                // Code 0 means success; for any other code the server's msg is
                                // shown as a toast.
                                case 0:
                                    ChannelListBean channelListBean = GsonUtil.fromJson(s, ChannelListBean.class);
                                    channelList = channelListBean.getData();
                                    // An empty list shows a toast and no dialog is opened.
                                    if (channelList.size() == 0) {
                                        ToastUtil.show("频道列表为空");
                                        return;
                                    }
                                    // The dialog receives the whole list. A channel picked there
                                    // reaches this fragment through onMessage.
                                    ChannelDialogFragment dialog = ChannelDialogFragment.newInstance(channelList);
                                    dialog.show(getFragmentManager().beginTransaction(), "");
                                    break;
                                default:
                                    ToastUtil.show(msg);
                                    break;
                            }

                        } catch (Exception e) {
                            ToastUtil.show("获取频道失败");
                        }

                    }
                });
    }
}
