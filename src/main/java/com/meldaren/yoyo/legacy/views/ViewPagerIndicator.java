package com.meldaren.yoyo.legacy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, centred in the view. The current page's dot is
 * drawn with the selected drawable and the others with the unselected one; the row follows the
 * pager's page changes.
 */
public class ViewPagerIndicator extends View {

    /**
     * Dot size used when a drawable has no intrinsic size, and the gap between dots, in dp.
     */
    private static final int DEFAULT_DOT_SIZE_DP = 8;
    private static final int DOT_SPACING_DP = 8;

    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;
    private ViewPager mViewPager;
    /**
     * With RTL the row is mirrored: the first page's dot is at the right end.
     */
    private boolean mIsRTL;
    private final int mDefaultDotSize;
    private final int mDotSpacing;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = (viewPager, oldAdapter, newAdapter) -> {
        requestLayout();
        invalidate();
    };

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultDotSize = Math.round(DEFAULT_DOT_SIZE_DP * density);
        mDotSpacing = Math.round(DOT_SPACING_DP * density);
    }

    public void setDrawables(Drawable selected, Drawable unselected) {
        mSelectedDrawable = selected;
        mUnselectedDrawable = unselected;
        requestLayout();
        invalidate();
    }

    /**
     * Follows the given pager from now on; a pager set earlier is no longer followed.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        requestLayout();
        invalidate();
    }

    public void setRTL(boolean isRTL) {
        mIsRTL = isRTL;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = getPaddingLeft() + getPaddingRight()
                + count * getDotWidth() + Math.max(0, count - 1) * mDotSpacing;
        int height = getPaddingTop() + getPaddingBottom() + getDotHeight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int count = getPageCount();
        if (count == 0 || mSelectedDrawable == null || mUnselectedDrawable == null) {
            return;
        }

        int dotWidth = getDotWidth();
        int dotHeight = getDotHeight();
        int rowWidth = count * dotWidth + (count - 1) * mDotSpacing;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int left = getPaddingLeft() + (contentWidth - rowWidth) / 2;
        int top = getPaddingTop() + (contentHeight - dotHeight) / 2;
        int current = mViewPager.getCurrentItem();

        for (int page = 0; page < count; page++) {
            int slot = mIsRTL ? count - 1 - page : page;
            int dotLeft = left + slot * (dotWidth + mDotSpacing);
            Drawable drawable = (page == current) ? mSelectedDrawable : mUnselectedDrawable;
            drawable.setBounds(dotLeft, top, dotLeft + dotWidth, top + dotHeight);
            drawable.draw(canvas);
        }
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The larger of the two drawables' sizes, so both kinds of dot fit the same slot.
     */
    private int getDotWidth() {
        int width = Math.max(intrinsic(mSelectedDrawable, true), intrinsic(mUnselectedDrawable, true));
        return width > 0 ? width : mDefaultDotSize;
    }

    private int getDotHeight() {
        int height = Math.max(intrinsic(mSelectedDrawable, false), intrinsic(mUnselectedDrawable, false));
        return height > 0 ? height : mDefaultDotSize;
    }

    private static int intrinsic(Drawable drawable, boolean width) {
        if (drawable == null) {
            return -1;
        }
        return width ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
    }
}
