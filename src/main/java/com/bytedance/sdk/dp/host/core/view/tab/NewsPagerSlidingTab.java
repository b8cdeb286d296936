package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The channel titles above the news pager: a click selects the channel's page, and the selected
 * title is coloured and underlined by the indicator.
 */
public class NewsPagerSlidingTab extends HorizontalScrollView {

    /** A channel tab: its category and its title. */
    public static class TabInfo {
        private final String category;
        private String text;

        public TabInfo(String category, String text) {
            this.category = category;
            this.text = text;
        }

        public String getCategory() {
            return category;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private boolean enableScroll = true;
    private int threshold;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private int normalColor = 0xff222222;
    private int selectedColor = 0xfff04142;
    private int indicatorWidth;
    private int indicatorHeight;
    private boolean roundCorner;
    private int textSizePx;
    private int selected;

    public NewsPagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedColor);
    }

    public void setTabTextColorNormal(int color) {
        normalColor = color;
        updateTabs();
    }

    public void setTabTextColorSelected(int color) {
        selectedColor = color;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** Without scrolling, as many tabs as the threshold or fewer share the strip's width. */
    public void setEnableScroll(boolean enable) {
        enableScroll = enable;
        setFillViewport(!enable);
    }

    public void setThreShold(int count) {
        threshold = count;
    }

    public void setBottomDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTabContainerGravity(int gravity) {
        container.setGravity(gravity);
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    /** The indicator moves to the selected tab at once; no animation is drawn. */
    public void setEnableIndicatorAnim(boolean enable) {
    }

    public void setTextSize(int px) {
        textSizePx = px;
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                updateTabs();
                View tab = container.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
        selected = pager.getCurrentItem();
        buildTabs();
    }

    private void buildTabs() {
        container.removeAllViews();
        if (viewPager.getAdapter() == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        boolean share = !enableScroll && viewPager.getAdapter().getCount() <= threshold;
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(share ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, share ? 1 : 0));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        View tab = container.getChildAt(selected);
        if (tab == null) {
            return;
        }
        int width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        RectF rect = new RectF(left, getHeight() - indicatorHeight, left + width, getHeight());
        float radius = roundCorner ? indicatorHeight / 2f : 0;
        canvas.drawRoundRect(rect, radius, radius, indicatorPaint);
    }
}
