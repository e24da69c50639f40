/*
 * Shows a dialog listing PushBean channels that were passed to newInstance as a serialized
 * argument. onCreate restores the list; onCreateDialog inflates the layout, binds the views, then
 * fills the RecyclerView and wires listeners, which need both the list and the Context saved in
 * onAttach. Tapping a row posts a ChannelDataEvent carrying that row's PushBean on the default
 * EventBus and closes the dialog, while the close icon only dismisses.
 */
package com.jalrelor.linglong.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrelor.linglong.ListDividerDecoration;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.event.ChannelDataEvent;
import com.jalrelor.linglong.ui.adapter.ChannelAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelDialogFragment extends DialogFragment {
    @Bind(R.id.recycleView)
    RecyclerView mRecycleView;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    private Context context;

    private List<PushBean> pushBeans;
    private ChannelAdapter adapter;

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * Serializable, such as ArrayList, or the cast throws.
     */
    public static ChannelDialogFragment newInstance(List<PushBean> pushBeans) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", (Serializable) pushBeans);
        fragment.setArguments(args);
        return fragment;
    }

    public ChannelDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context kept here builds the dialog, the inflater and the layout manager in
        // onCreateDialog.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pushBeans = (List<PushBean>) getArguments().getSerializable("param1");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Dialog_Share);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_channel, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Binding must happen before setupRecyclerView and setListeners, because both use the
        // bound views.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        setListeners();
        return builder.create();
    }


    private void setListeners() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // position indexes pushBeans directly, which holds because the adapter was built
                // from this same list.
                PushBean pushBean = pushBeans.get(position);
                ChannelDataEvent event = new ChannelDataEvent(pushBean);
                // The chosen channel reaches the caller only through subscribers on the default
                // EventBus; the dialog returns nothing directly.
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    private void setupRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChannelAdapter(pushBeans);
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new ListDividerDecoration(getActivity(), OrientationHelper.VERTICAL));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields when the view is destroyed; the next onCreateDialog
        // binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
