/*
 * List adapter that puts each PrivateEntity into a row of the given layout, writing its name to
 * tv_name and its yuanyin to tv_content.
 */
package com.elmelix.mp3jianji;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器
 */
public class PrivateAdapter extends BaseQuickAdapter<PrivateEntity, BaseViewHolder> {

    /**
     * The layout passed as layoutResId must contain views with ids tv_name and tv_content, because
     * convert writes to both.
     */
    public PrivateAdapter(int layoutResId, List<PrivateEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getYuanyin());
    }
}
