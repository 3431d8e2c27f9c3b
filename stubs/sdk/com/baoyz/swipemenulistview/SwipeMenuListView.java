// Stand-in for the swipe menu list (com.baoyz.swipemenulistview.SwipeMenuListView): a ListView whose
// rows carry a menu (from the menu creator) after their content. Swiping a row to the left shows its
// menu, swiping right or touching another row hides it. Tapping a menu item calls the menu item click
// listener with the row position, the row's menu and the item index; when that answers false the
// menu closes.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * The menu shows or hides all at once when the finger lifts: any leftward swipe past the touch
 * slop opens it, and the row never slides. In the library, the row follows the finger and then
 * animates open or shut.
 */
public class SwipeMenuListView extends ListView {

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private int openPosition = INVALID_POSITION;
	private int touchSlop;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	private void setOpenPosition(int position) {
		openPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MenuRow) {
				((MenuRow) child).showMenu(((MenuRow) child).position == openPosition);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			if (downPosition != INVALID_POSITION) {
				downPosition -= getHeaderViewsCount();
			}
			if (openPosition != INVALID_POSITION && downPosition != openPosition) {
				setOpenPosition(INVALID_POSITION);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				setOpenPosition(dx < 0 ? downPosition : INVALID_POSITION);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Told of a tapped menu item: row position, the row's menu, item index; false closes the menu. */
	public interface OnMenuItemClickListener {

		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/** A row: the adapter's view, then the menu (hidden until the row is swiped). */
	private final class MenuRow extends LinearLayout {

		int position;
		View content;
		final LinearLayout menuView;
		final SwipeMenu menu;

		MenuRow(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			menuView = new LinearLayout(context);
			menuView.setOrientation(HORIZONTAL);
			menuView.setVisibility(GONE);
			menu = new SwipeMenu(context);
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			for (int i = 0; i < menu.items.size(); i++) {
				menuView.addView(itemView(menu.items.get(i), i));
			}
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		private View itemView(SwipeMenuItem item, final int index) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setText(item.title);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			view.setTextColor(item.titleColor);
			if (item.background != null) {
				view.setBackground(item.background);
			}
			view.setLayoutParams(new LayoutParams(item.width > 0 ? item.width
					: LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean keepOpen = menuItemClickListener != null
							&& menuItemClickListener.onMenuItemClick(position, menu, index);
					if (!keepOpen) {
						setOpenPosition(INVALID_POSITION);
					}
				}
			});
			return view;
		}

		void setContent(View view) {
			if (view != content) {
				if (content != null) {
					removeView(content);
				}
				content = view;
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
			}
		}

		void showMenu(boolean show) {
			menuView.setVisibility(show ? VISIBLE : GONE);
		}
	}

	/** Puts each of the adapter's views into a MenuRow; everything else is the adapter's. */
	private final class MenuAdapter implements WrapperListAdapter {

		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView
					: new MenuRow(getContext());
			row.position = position;
			row.setContent(adapter.getView(position, row.content, parent));
			row.showMenu(position == openPosition);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
