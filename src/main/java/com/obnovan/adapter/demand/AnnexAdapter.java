/*
 * Binds each attachment of a demand's detail into a list row, showing its title, creation time, an
 * icon chosen by MIME type and a "see" view. The see view does not act by itself. It reports the
 * row position through the itemOnlistnner callback, which the owning screen registers with
 * setItemListnner.
 */
package com.obnovan.adapter.demand;

import android.content.Context;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.obnovan.R;
import com.obnovan.adapter.BaseRecyclerAdapter;
import com.obnovan.entity.DemandDetaiAnnexEntity;
import com.obnovan.holder.RecycleViewHolder;
import com.obnovan.utils.TextIsEmpty;

import java.util.List;

public class AnnexAdapter extends BaseRecyclerAdapter<DemandDetaiAnnexEntity.DataBean.AttachmentBean> {

    private itemOnlistnner itemOnlistnner;

    public AnnexAdapter(Context context, List<DemandDetaiAnnexEntity.DataBean.AttachmentBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(RecycleViewHolder holder, DemandDetaiAnnexEntity.DataBean.AttachmentBean itemBean, int position) {
        NiceImageView nice_annex = holder.getView(R.id.nice_annex);
        holder.setText(R.id.tv_annex_title, TextIsEmpty.isString(itemBean.getTitle()));
        holder.setText(R.id.tv_annex_time, TextIsEmpty.isString(itemBean.getCreate_time()));
        TextView tv_annex_see = holder.getView(R.id.tv_annex_see);
        // The lambda captures the position of this bind, and it is reattached on every bind, so a
        // recycled row reports its current position rather than an old one.
        tv_annex_see.setOnClickListener(v -> itemOnlistnner.onItemAnnex(position));
        setImage(itemBean.getMime(), nice_annex);
    }

    // Picks the file-type icon from the attachment's MIME type
    private void setImage(String mime, NiceImageView nice_annex) {
        if (mime.equals("image/png")) {
            nice_annex.setImageResource(R.drawable.ic_png);
        } else if (mime.equals("application/pdf")) {
            nice_annex.setImageResource(R.drawable.ic_pdf);
        } else if (mime.equals("image/jpeg")) {
            nice_annex.setImageResource(R.drawable.ic_jpg);
        } else {
            // Any type other than the three matched ones, for example "image/gif", also gets the
            // jpg icon.
            nice_annex.setImageResource(R.drawable.ic_jpg);
        }

    }

    public void setItemListnner(AnnexAdapter.itemOnlistnner listnner) {
        this.itemOnlistnner = listnner;
    }

    /**
     * Receives the adapter position of the row whose see view was tapped.
     */
    public interface itemOnlistnner {
        void onItemAnnex(int position);
    }
}
