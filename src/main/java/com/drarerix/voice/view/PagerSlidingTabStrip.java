/*
 * Builds a horizontally scrolling row of tabs bound to a ViewPager and paints a moving indicator
 * under them. setViewPager registers an internal page listener and builds one tab per adapter
 * page, either a view from a TabViewProvider adapter or a ColorTextView title, optionally
 * separated by dividers. Page scroll callbacks store currentPosition and positionOffset, scroll
 * the strip to the current tab, blend the text of neighbouring tabs and invalidate, so onDraw
 * places the indicator between the current and next tab. Tab clicks reach an optional listener and
 * change the page, and page events are passed on to an outside listener set on the strip.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.R;
import com.drarerix.voice.listener.PositionClickListener;
import com.drarerix.voice.view.text.ColorTextView;

import aldevel.appbase.util.ViewUtils;

public class PagerSlidingTabStrip extends HorizontalScrollView {

  private ViewPager viewPager;
  /**
   * The only listener the strip puts on the pager; it passes every callback on to
   * pageChangeListener.
   */
  private final TabPageChangeListener pageChangeHandler = new TabPageChangeListener();
  PositionClickListener tabClickListener;
  /**
   * -1 matches no tab, so until setSelectedPosition is called any tab click moves the pager.
   */
  private int selectedPosition = -1;
  /**
   * Page count from the last updateTabs; tab lookups, styling and drawing all loop or guard on it.
   */
  private int tabCount;

  public ViewPager.OnPageChangeListener pageChangeListener;
  public LinearLayout tabsContainer;

  private int indicatorWidth = 0;
  private int indicatorHeight = 0;
  /**
   * Used only when indicatorWidth is 0. Unless tab padding exceeds this default, getIndicatorLeft
   * and getIndicatorRight clamp to the tab's own edges, so the indicator spans the whole tab.
   */
  private int indicatorOffset = 65536;
  private int indicatorBottomMargin = 0;
  private int indicatorColor = 0;
  private Drawable indicatorDrawable = null;
  private Drawable selectedTabBackground = null;
  private boolean useTabBackground = false;
  private int tabRightMargin = 0;
  private Paint indicatorPaint;

  private int underlineHeight = 0;
  private int underlineColor = 0;
  private int dividerColor = 0;
  private int dividerWidth = 0;
  private int dividerHeight = 0;

  private boolean shouldExpand = false;
  private boolean animateIndicator = false;
  /**
   * -1 leaves the first or last tab without an extra margin; 0 or more is applied in addTab.
   */
  private int firstTabMargin = -1;
  private int lastTabMargin = -1;
  private int tabPadding = 0;
  private float textSize = 0;
  private float selectedTextSize = 0;
  private int textColor = 0;
  private int selectedTextColor = 0;
  private int textStyle = 0;
  private int selectedTextStyle = 0;
  private int scrollPadding = 0;

  private LinearLayout.LayoutParams tabLayoutParams;
  private LinearLayout.LayoutParams expandedTabLayoutParams;
  private LinearLayout.LayoutParams dividerLayoutParams;

  /**
   * Last value passed to scrollTo, kept so an unchanged position skips the call.
   */
  private int lastScrollX = 0;
  private int currentPosition = 0;
  /**
   * Fraction from 0 to 1 of the way from currentPosition toward the next page, as reported by
   * onPageScrolled.
   */
  private float positionOffset = 0;
  /**
   * These shape how the indicator's left and right edges follow positionOffset; different curves
   * let one edge lead the other.
   */
  private Interpolator leftInterpolator = new LinearInterpolator();
  private Interpolator rightInterpolator = new LinearInterpolator();

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setOnTabClickListener(PositionClickListener listener) {
    tabClickListener = listener;
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
  }

  public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Fill viewport stretches the tab row to at least the strip's width so expanded tabs can share
    // it. setWillNotDraw(false) is needed for onDraw, where the indicator is painted, to run at
    // all.
    setFillViewport(true);
    setWillNotDraw(false);
    setOverScrollMode(View.OVER_SCROLL_NEVER);

    tabsContainer = new LinearLayout(context);
    tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    tabsContainer.setLayoutParams(
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    addView(tabsContainer);

    //按R.styleable.PagerSlidingTabStrip中的索引读取属性
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

    shouldExpand = typedArray.getBoolean(14,
        shouldExpand);
    scrollPadding = typedArray.getDimensionPixelOffset(
        13, scrollPadding);
    firstTabMargin = typedArray.getDimensionPixelSize(
        11,
        firstTabMargin);
    lastTabMargin = typedArray.getDimensionPixelSize(
        12,
        lastTabMargin);
    tabPadding = typedArray.getDimensionPixelSize(16,
        tabPadding);
    textSize = typedArray.getDimension(23,
        textSize);
    selectedTextSize = typedArray.getDimension(19,
        selectedTextSize);
    textColor = typedArray.getColor(21,
        textColor);
    textStyle = typedArray.getInt(24,
        textStyle);
    selectedTextStyle = typedArray.getInt(20,
        selectedTextStyle);
    selectedTextColor = typedArray.getColor(18,
        selectedTextColor);
    animateIndicator = typedArray.getBoolean(22,
        animateIndicator);

    // Absent size attributes keep WRAP_CONTENT and MATCH_PARENT as the tab size.
    int tabWidth = typedArray.getDimensionPixelSize(25,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    int tabHeight = typedArray.getDimensionPixelSize(15,
        ViewGroup.LayoutParams.MATCH_PARENT);


    dividerColor = typedArray.getColor(0,
        dividerColor);
    dividerWidth = typedArray.getDimensionPixelSize(2,
        dividerWidth);
    dividerHeight = typedArray.getDimensionPixelSize(1,
        dividerHeight);

    indicatorWidth = typedArray.getDimensionPixelSize(10,
        indicatorWidth);
    indicatorOffset = typedArray.getDimensionPixelSize(8,
        indicatorOffset);
    indicatorHeight = typedArray.getDimensionPixelSize(6,
        indicatorHeight);
    indicatorBottomMargin = typedArray.getDimensionPixelSize(
        7,
        indicatorBottomMargin);
    indicatorColor = typedArray.getColor(3,
        indicatorColor);
    // getDrawable returns null when the attribute is absent, which the later drawing code checks.
    indicatorDrawable = typedArray.getDrawable(4);
    selectedTabBackground = typedArray.getDrawable(9);
    useTabBackground = typedArray.getBoolean(5,
        false);

    tabRightMargin = typedArray.getDimensionPixelSize(17,
        tabRightMargin);

    underlineColor = typedArray.getColor(26,
        underlineColor);
    underlineHeight = typedArray.getDimensionPixelSize(27,
        underlineHeight);

    typedArray.recycle();

    indicatorPaint = new Paint();
    indicatorPaint.setAntiAlias(true);
    indicatorPaint.setStyle(Paint.Style.FILL);

    tabLayoutParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
    // Width 0 with weight 1 splits the row equally among tabs when shouldExpand is set.
    expandedTabLayoutParams = new LinearLayout.LayoutParams(0, tabHeight, 1);
    if (selectedTextSize == 0) {
      selectedTextSize = textSize;
    }

    // Divider params exist only when both divider sizes are positive; every use is behind
    // hasDividers.
    if (hasDividers()) {
      dividerLayoutParams =
          new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
    }
  }

  public void setViewPager(ViewPager pager) {
    viewPager = pager;
    // setOnPageChangeListener replaces any listener set the same way, so outside code listens
    // through the strip's own setter. The pager needs its adapter before this call, since
    // updateTabs reads it and builds no tabs without one.
    viewPager.setOnPageChangeListener(pageChangeHandler);
    updateTabs();
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  /**
   * Returns the view at the specified position in the tabs view hierarchy.
   */
  public View getTabAt(int position) {
    // With dividers the row alternates tab and divider, so tab i is child 2i; tab 2 is child 4.
    return tabsContainer.getChildAt(hasDividers() ? position * 2 : position);
  }

  public void setLeftInterpolator(Interpolator interpolator) {
    if (interpolator != null) {
      leftInterpolator = interpolator;
    }
  }

  public void setRightInterpolator(Interpolator interpolator) {
    if (interpolator != null) {
      rightInterpolator = interpolator;
    }
  }

  public void updateTabs() {
    // Tabs are rebuilt from scratch, so a changed adapter needs another call.
    tabsContainer.removeAllViews();

    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter == null) {
      tabCount = 0;
      return;
    }
    tabCount = adapter.getCount();

    // Provider tabs are added as given; only text tabs get styled.
    if (adapter instanceof TabViewProvider) {
      TabViewProvider customTabProvider = (TabViewProvider) adapter;
      for (int i = 0; i < tabCount; i++) {
        addTab(i, customTabProvider.getTabView(i));
      }
    } else {
      for (int i = 0; i < tabCount; i++) {
        addTextTab(i, adapter.getPageTitle(i));
      }
      updateTabStyles();
    }

    if (tabCount > 0) {
      // Removing before adding keeps repeated calls from stacking the listener, which waits for
      // the next layout, when tab positions are known.
      getViewTreeObserver().removeOnGlobalLayoutListener(initialLayoutListener);
      getViewTreeObserver().addOnGlobalLayoutListener(initialLayoutListener);
    }
  }

  private ViewTreeObserver.OnGlobalLayoutListener initialLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      // Removes itself so only the first layout after updateTabs scrolls to the pager's current
      // item.
      getViewTreeObserver().removeOnGlobalLayoutListener(this);
      currentPosition = viewPager.getCurrentItem();
      scrollToTab(currentPosition, 0);
    }
  };

  private void addTextTab(final int index, CharSequence title) {
    ColorTextView textView = new ColorTextView(getContext());
    textView.setTextSize(textSize);
    textView.setColors(textColor, selectedTextColor);
    textView.setText(title);
    textView.refresh();
    textView.setPadding(tabPadding, 0, tabPadding, 0);

    addTab(index, textView);
  }

  private void addTab(final int index, View view) {
    view.setFocusable(true);
    view.setOnClickListener(v -> PagerSlidingTabStrip.this.onTabClicked(index, v));

    if (firstTabMargin >= 0 && index == 0) {
      ViewUtils.setLeftMargin(view, firstTabMargin);
    }

    if (lastTabMargin >= 0 && index == tabCount - 1) {
      ViewUtils.setRightMargin(view, lastTabMargin);
    }

    LinearLayout.LayoutParams layoutParams = shouldExpand ? expandedTabLayoutParams : tabLayoutParams;
    // All tabs other than a first or last with its own margin share this params object and its
    // rightMargin.
    layoutParams.rightMargin = tabRightMargin;
    boolean firstWithMargin = firstTabMargin >= 0 && index == 0;
    boolean lastWithMargin = lastTabMargin >= 0 && index == tabCount - 1;
    if (firstWithMargin || lastWithMargin) {
      // The first and last tabs get their own copy so their margins survive addView.
      layoutParams = new LinearLayout.LayoutParams(layoutParams);
      if (firstWithMargin) {
        layoutParams.leftMargin = firstTabMargin;
      }
      if (lastWithMargin) {
        layoutParams.rightMargin = lastTabMargin;
      }
    }

    if (hasDividers()) {
      if (index > 0) {
        // A divider goes before every tab but the first, at odd positions: tab 2 lands at 4 after
        // its divider at 3. This needs tabs added in ascending order.
        tabsContainer.addView(createDivider(), index * 2 - 1, dividerLayoutParams);
      }
      tabsContainer.addView(view, index * 2, layoutParams);
    } else {
      tabsContainer.addView(view, index, layoutParams);
    }
  }

  private void onTabClicked(int index, View view) {
    int current = viewPager.getCurrentItem();
    //现在和下一个页面相差一页以内那么更换页面的时候有滚动，如果相差超过一页则没有滚动
    boolean smoothScroll = current >= 0 && index >= 0 && Math.abs(current - index) <= 1;

    // The listener hears every click, even on the tab already showing, before the page changes.
    if (tabClickListener != null) {
      tabClickListener.onClick(index);
    }

    // The pager change is skipped only when the click matches selectedPosition, which changes only
    // through setSelectedPosition.
    if (index != selectedPosition) {
      viewPager.setCurrentItem(index, smoothScroll);
    }
  }

  private void scrollToTab(int tabPosition, int positionOffset) {
    final int tabCount = this.tabCount;
    if (tabCount == 0) {
      return;
    }
    final View selectedChild = getTabAt(tabPosition);
    // A tab at left 500 with offset 60 and scrollPadding 100 scrolls to 460; results below 0 clamp
    // to 0.
    int newScrollX = Math.max(selectedChild.getLeft() + positionOffset - scrollPadding, 0);
    if (newScrollX != lastScrollX) {
      lastScrollX = newScrollX;
      scrollTo(newScrollX, 0);
    }
  }

  private void updateTabStyles() {
    if (viewPager.getAdapter() instanceof TabViewProvider) {
      return;
    }
    int index = viewPager.getCurrentItem();
    for (int i = 0; i < tabCount; i++) {
      // The cast holds because provider adapters returned above, so every tab here came from
      // addTextTab.
      ColorTextView view = (ColorTextView) getTabAt(i);
      if (i == index) {
        // The current page's tab gets full progress and the selected style and size; the others
        // get progress 0 and the normal style and size.
        setTabTextOffset(view, 1.0f);
        view.setStyle(selectedTextStyle);
        // With useTabBackground, the selected tab takes selectedTabBackground and the others take
        // indicatorDrawable; without it, backgrounds are left as they are.
        if (useTabBackground) {
          if (selectedTabBackground != null) {
            view.setBackground(selectedTabBackground);
          }
        }
        view.setTextSize(selectedTextSize);
      } else {
        setTabTextOffset(view, 0.0f);
        if (useTabBackground) {
          if (indicatorDrawable != null) {
            view.setBackground(indicatorDrawable);
          }
        }
        view.setStyle(textStyle);
        view.setTextSize(textSize);
      }
      view.refresh();
    }
  }

  private void updateTabsForOffset(int index, float offset) {
    if (viewPager.getAdapter() instanceof TabViewProvider) {
      return;
    }

    // Offset 0 means the pager has settled, and updateTabStyles covers that case.
    if (offset == 0) {
      return;
    }

    View pressedView = getTabAt(index);
    View selectedView = getTabAt(index + 1);

    // For the last tab the next child is missing, so getChildAt gives null, the instanceof fails
    // and nothing changes.
    if (pressedView instanceof ColorTextView && selectedView instanceof ColorTextView) {
      ColorTextView pressedTabTextView = (ColorTextView) pressedView;
      ColorTextView selectedTabTextView = (ColorTextView) selectedView;

      pressedTabTextView.setMode(1);
      selectedTabTextView.setMode(0);

      // Offset 0.3 gives the leaving tab 0.7 and the next tab 0.3, so the two sum to 1 throughout
      // the swipe.
      float pressedValue = 1.0f - offset;
      float selectedValue = 0.0f + offset;

      setTabTextOffset(pressedTabTextView, pressedValue);
      setTabTextOffset(selectedTabTextView, selectedValue);

      pressedTabTextView.refresh();
      selectedTabTextView.refresh();
    }
  }

  private void setTabTextOffset(ColorTextView container, float offset) {
    container.setProgress(offset);
  }

  private boolean hasDividers() {
    return dividerWidth > 0 && dividerHeight > 0;
  }

  private View createDivider() {
    View result = new View(tabsContainer.getContext());
    result.setBackgroundColor(dividerColor);
    return result;
  }

  private boolean isLastTab(int position) {
    // An empty strip also counts as last, so no next tab is read.
    return tabCount == 0 || position >= (tabCount - 1);
  }

  private float getIndicatorLeft(View view) {
    float result;
    if (indicatorWidth > 0) {
      int contentWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
      // A tab at left 100, width 200 and padding 20 on each side has a content width of 160. An
      // indicator of width 40 then runs from 180 to 220, centered in the content.
      result =
          view.getLeft() + view.getPaddingLeft() + (contentWidth - indicatorWidth) / 2.0f;
    } else {
      result = view.getLeft() + view.getPaddingLeft() - indicatorOffset;
    }
    // The clamps here and in getIndicatorRight keep the indicator inside the tab's own bounds.
    return Math.max(result, view.getLeft());
  }

  private float getIndicatorRight(View view) {
    float result;
    if (indicatorWidth > 0) {
      int contentWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
      result =
          view.getLeft() + view.getPaddingLeft() + (contentWidth + indicatorWidth) / 2.0f;
    } else {
      result = view.getRight() - view.getPaddingRight() + indicatorOffset;
    }
    return Math.min(result, view.getRight());
  }

  private void drawIndicator(Canvas canvas) {
    if (indicatorHeight <= 0) {
      return;
    }

    View currentTab = getTabAt(currentPosition);
    float lineLeft = getIndicatorLeft(currentTab);
    float lineRight = getIndicatorRight(currentTab);
    if (positionOffset > 0.0f && !isLastTab(currentPosition)) {
      View nextTab = getTabAt(currentPosition + 1);
      float nextTabLeft = getIndicatorLeft(nextTab);
      float nextTabRight = getIndicatorRight(nextTab);
      // A current left of 180, a next left of 380 and offset 0.5 with a linear interpolator give
      // 280.
      lineLeft += (nextTabLeft - lineLeft) * leftInterpolator.getInterpolation(positionOffset);
      lineRight +=
          (nextTabRight - lineRight) * rightInterpolator.getInterpolation(positionOffset);
    }
    int height = getHeight();
    int bottom = height - indicatorBottomMargin;
    // The indicator bar ends indicatorBottomMargin above the strip's bottom and is indicatorHeight
    // tall.
    int top = bottom - indicatorHeight;

    // With useTabBackground the indicator is always a plain colored rectangle, since
    // indicatorDrawable then serves as the unselected tab background.
    if (useTabBackground) {
      indicatorPaint.setColor(indicatorColor);
      canvas.drawRect(lineLeft, top, lineRight, bottom, indicatorPaint);
    } else {
      if (indicatorDrawable != null) {
        indicatorDrawable.setBounds(Math.round(lineLeft), top, Math.round(lineRight), bottom);
        indicatorDrawable.draw(canvas);
      } else {
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, top, lineRight, bottom, indicatorPaint);
      }
    }
  }

  private void drawUnderline(Canvas canvas) {
    if (underlineHeight > 0) {
      int height = getHeight();
      int top = height - underlineHeight;
      indicatorPaint.setColor(underlineColor);
      // The underline spans the whole tab row and is drawn after the indicator, so it paints over
      // it where they overlap.
      canvas.drawRect(0, top, tabsContainer.getWidth(), height, indicatorPaint);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Drawing is skipped in layout preview and when there are no tabs, since drawIndicator reads
    // the current tab.
    if (isInEditMode() || tabCount == 0) {
      return;
    }

    drawIndicator(canvas);
    drawUnderline(canvas);
  }

  private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Position fields are stored before the empty check so later drawing uses current values.
      currentPosition = position;
      PagerSlidingTabStrip.this.positionOffset = positionOffset;

      if (tabCount == 0) {
        return;
      }

      // The scroll offset grows with the swipe: halfway past a 200 px tab adds 100 px.
      scrollToTab(position, (int) (getTabAt(position).getWidth() * positionOffset));

      if (animateIndicator) {
        // A near-zero offset on the pager's current item means the swipe has settled, so full
        // styles are restored; otherwise the neighbouring tabs blend.
        if (currentPosition == viewPager.getCurrentItem() && positionOffset < 0.00001f) {
          updateTabStyles();
        } else {
          updateTabsForOffset(position, positionOffset);
        }
      }

      // The strip is redrawn only when there is an indicator or underline to move.
      if (indicatorHeight > 0 || underlineHeight > 0) {
        invalidate();
      }

      if (pageChangeListener != null) {
        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (pageChangeListener != null) {
        pageChangeListener.onPageScrollStateChanged(state);
      }
    }

    @Override
    public void onPageSelected(int position) {
      // Without animateIndicator, styles switch at once on selection rather than during the swipe.
      if (!animateIndicator) {
        updateTabStyles();
      }

      if (pageChangeListener != null) {
        pageChangeListener.onPageSelected(position);
      }
    }
  }

  /**
   * Adapters that implement this supply their own tab views, which get no text styling or
   * blending.
   */
  public interface TabViewProvider {

    View getTabView(int position);
  }

  /**
   * No-op scroll callbacks, so subclasses only implement onPageSelected. Given as a tab click
   * listener, a click on a tab reaches onPageSelected with the tab's position.
   */
  public abstract static class OnPageSelectedListener implements ViewPager.OnPageChangeListener, PositionClickListener {

    @Override
    public void onClick(int position) {
      onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }
}
