// Stand-in for the com.baoyz swipe menu list library, which no reachable registry serves.
// Own code, worked out from the app's callers.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows carry the menu the creator builds for the row's view type. A right-to-left
 * swipe (also in RTL layouts) shows it at the row's right edge. Each row is a FrameLayout: child 0
 * the adapter's view, child 1 a LinearLayout of one TextView per item, GONE while closed.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener itemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private int downPosition = INVALID_POSITION, openPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        return track(ev) || intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (track(ev)) {
            return true;
        }
        // Keep the gesture of a row even when the list itself does not take the down.
        return super.onTouchEvent(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && downPosition != INVALID_POSITION);
    }

    /** Follows the gesture; true while it is a horizontal swipe owned by this list. */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            downPosition = pointToPosition((int) downX, (int) downY);
            MenuRow open = rowAt(openPosition);
            if (open != null && (downPosition != openPosition
                    || downX < open.getLeft() + open.menuView.getLeft())) {
                closeMenu();
            }
            return false;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            downPosition = INVALID_POSITION;
            return false;
        }
        if (!swiping && downPosition != INVALID_POSITION
                && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            float dx = downX - ev.getX();
            float dy = Math.abs(ev.getY() - downY);
            // Once a swipe passes the touch slop, the menu opens or closes at once and the row
            // does not move before that, unlike the library, whose row follows the finger and
            // settles open or shut on release.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > dy) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel); // drop the list's pending press or click
                cancel.recycle();
                if (dx > 0) {
                    openMenu(downPosition);
                } else if (downPosition == openPosition) {
                    closeMenu();
                }
            } else if (dy > touchSlop) {
                downPosition = INVALID_POSITION; // a vertical scroll, not a swipe
            }
        }
        boolean result = swiping;
        if (action == MotionEvent.ACTION_UP) {
            swiping = false;
            downPosition = INVALID_POSITION;
        }
        return result;
    }

    private MenuRow rowAt(int position) {
        View child = position == INVALID_POSITION
                ? null : getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private void openMenu(int position) {
        MenuRow row = rowAt(position);
        if (row != null && position != openPosition && row.menuView.getChildCount() > 0) {
            closeMenu();
            openPosition = position;
            row.setOpen(true);
        }
    }

    private void closeMenu() {
        MenuRow row = rowAt(openPosition);
        if (row != null) {
            row.setOpen(false);
        }
        openPosition = INVALID_POSITION;
    }

    private class MenuRow extends FrameLayout {
        View content;
        SwipeMenu menu;
        LinearLayout menuView;
        int menuWidth;

        MenuRow(Context context) {
            super(context);
        }

        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp == null || lp.height == LayoutParams.MATCH_PARENT
                        ? LayoutParams.WRAP_CONTENT : lp.height;
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
        }

        void setMenu(SwipeMenu newMenu) {
            removeView(menuView);
            menu = newMenu;
            menuWidth = 0;
            menuView = new LinearLayout(getContext());
            menuView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            for (SwipeMenuItem item : menu.getMenuItems()) {
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                final int index = menuView.getChildCount();
                button.setOnClickListener(v -> onItemClick(index));
                menuView.addView(button, new LinearLayout.LayoutParams(item.width,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        /**
         * This shows or hides the menu and shifts the content by menuWidth at once, with no
         * animation, whereas the library scrolls the row open and closed smoothly.
         */
        void setOpen(boolean open) {
            menuView.setVisibility(open ? VISIBLE : GONE);
            content.setTranslationX(open ? -menuWidth : 0);
        }

        void onItemClick(int index) {
            int position = getPositionForView(this);
            if (itemClickListener == null || position == INVALID_POSITION
                    || !itemClickListener.onMenuItemClick(position, menu, index)) {
                setOpen(false);
                if (position == openPosition) {
                    openPosition = INVALID_POSITION;
                }
            }
        }
    }

    /** Delegates to the app's adapter and wraps each of its rows in a MenuRow. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow
                    ? (MenuRow) convertView : new MenuRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            int type = adapter.getItemViewType(position);
            if (row.menu == null || row.menu.getViewType() != type) {
                SwipeMenu menu = new SwipeMenu(type);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row.setMenu(menu);
            }
            row.setOpen(position + getHeaderViewsCount() == openPosition);
            return row;
        }

        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
        @Override public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }
    }
}
