/*
 * List adapter that inflates item_channel for each PushBean and sets tv_channel_name to the bean's
 * title; no other field of the bean is shown.
 */
package com.jalrelor.linglong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.PushBean;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<PushBean> {
    public ChannelAdapter(List<PushBean> data) {
        super(R.layout.item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushBean pushBean) {
        helper.setText(R.id.tv_channel_name,pushBean.getTitle());
    }
}
