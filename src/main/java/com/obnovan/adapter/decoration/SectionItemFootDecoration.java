/*
 * Groups a date-keyed list under date bands. getItemOffsets reserves mSectionHeight above the
 * first item with a date and above each item whose date differs from the previous one. onDraw
 * fills that gap with a background and the date text. onDrawOver paints a sticky band for the
 * first visible item's date at the top and slides it up as the next group arrives. All three index
 * the shared mData by layout position, so it must match the adapter's list, and the layout manager
 * must be a LinearLayoutManager.
 */
package com.obnovan.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.obnovan.R;
import com.obnovan.entity.FootListEntity;

import java.util.List;

public class SectionItemFootDecoration extends RecyclerView.ItemDecoration {
    //分组头部高度
    private int mSectionHeight = 100;

    private Paint mBgPaint;
    private TextPaint mTextPaint;
    private Rect mBounds;
    private List<FootListEntity.DataBean.ListBean> mData;

    public SectionItemFootDecoration(Context context, List<FootListEntity.DataBean.ListBean> data) {
        this.mData = data;

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(context.getResources().getColor(R.color.view_f4));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // setTextSize takes pixels here, so the text does not scale with screen density.
        mTextPaint.setTextSize(36);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_666));
        mBounds = new Rect();
    }

    /**
     * Call this whenever the adapter's list is replaced, or dates are read at positions from the
     * stale list.
     */
    public void setData(List<FootListEntity.DataBean.ListBean> data) {
        this.mData = data;
    }

    @Override
    public void onDraw(Canvas c, final RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //遍历
        for (int i = 0; i < parent.getChildCount(); i++) {

            final View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            // Skips views whose layout position has no matching entry in mData.
            if (mData == null || mData.isEmpty() || position > mData.size() - 1 || position <= -1) {
                continue;
            }

            // Position 0 has no predecessor, so it is handled here and never reaches
            // mData.get(position - 1).
            if (position == 0 && mData.get(position).getDate() != null) {
                //第一个有日期时始终显示
                drawSection(c, left, right, view, params, position);
            } else {
                //如果当前日期和上一个日期不一样,则在当前条目上面挂着悬浮头部
                if (mData.get(position).getDate() == null || mData.get(position).getDate().equals(mData.get(position - 1).getDate())) {
                    continue;
                }
                drawSection(c, left, right, view, params, position);
                Log.d("SectionItemDecoration:", "======" + mData.get(position - 1).getDate());
            }

        }
    }

    private void drawSection(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        // Fills exactly the band that getItemOffsets reserved: the 100 px above the item's top
        // margin.
        c.drawRect(left, view.getTop() - params.topMargin - mSectionHeight, right, view.getTop() - params.topMargin, mBgPaint);
        mTextPaint.getTextBounds(mData.get(position).getDate(), 0, mData.get(position).getDate().length(), mBounds);
        // Baseline sits (50 - textHeight/2) above the band's bottom; with a 26 px tall text it is
        // 37 px above, which centres the text at 50 px.
        c.drawText(mData.get(position).getDate(), view.getPaddingLeft(), view.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
    }

    //最后执行
    @Override
    public void onDrawOver(Canvas c, final RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // Returns a negative value when nothing is laid out, which the next check stops on.
        final int position = manager.findFirstVisibleItemPosition();
        if (position < 0) {
            return;
        }

        if (mData == null || mData.isEmpty()) {
            return;
        }

        final String currentTitle = mData.get(position).getDate();
        if (currentTitle == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(position);
        final View itemView = viewHolder.itemView;

        boolean flag = false;//是否平移了画布
        //当前停留的Item，和下一个是否在同一组 && 当前的Item的只剩一条的高度
        if ((position + 1) < mData.size() && currentTitle != null && !currentTitle.equals(mData.get(position + 1).getDate()) && (itemView.getHeight() + itemView.getTop()) < mSectionHeight) {
            // Saving first lets restore undo the translate so it does not carry into later
            // drawing.
            c.save();//保存画布当前的状态
            flag = true;
            //画布偏移
            c.translate(0, itemView.getHeight() + itemView.getTop() - mSectionHeight);

        }

        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mSectionHeight, mBgPaint);
        mTextPaint.getTextBounds(currentTitle, 0, currentTitle.length(), mBounds);
        // Same centring as drawSection, measured from the parent's top padding instead of an
        // item's top.
        c.drawText(currentTitle, itemView.getPaddingLeft(), parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);

        if (flag) {
            c.restore();  //恢复画布到之前保存的状态
        }

    }

    //获取控件的偏移量：如果不设置偏移量会覆盖原来的View，不好看
    //先执行this.getItemOffsets()再执行this.draw()
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Uses the same checks as onDraw, so offsets are reserved exactly where bands are drawn.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (mData == null || mData.isEmpty() || position > mData.size() - 1 || position <= -1) {
            return;
        }
        if (position == 0 && mData.get(position).getDate() != null) {
            // Only the top offset is set, opening room above the item for its band.
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            //相邻两个条目的日期不一样　设置偏移量
            if (mData.get(position).getDate() == null || mData.get(position).getDate().equals(mData.get(position - 1).getDate())) {
                return;
            }
            outRect.set(0, mSectionHeight, 0, 0);
        }
    }

}
