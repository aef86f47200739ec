package multimedia.video.converter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup shown at an anchor view that lists the titles of the added ActionItems. A tap on one
 * reports its position and action id to the listener, then dismisses the popup.
 */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final LinearLayout itemsView;
	private final PopupWindow window;
	private OnActionItemClickListener itemClickListener;

	/** orientation is LinearLayout's: 0 lays the items out in a row, 1 in a column. */
	public QuickAction(Context context, int orientation) {
		this.context = context;
		itemsView = new LinearLayout(context);
		itemsView.setOrientation(orientation);
		itemsView.setBackgroundColor(Color.rgb(38, 50, 56));
		window = new PopupWindow(itemsView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void addActionItem(final ActionItem action) {
		// This item's index in the popup, captured now: the first item added is 0, the next 1.
		// Nothing removes items, so the index stays valid.
		final int pos = itemsView.getChildCount();

		TextView item = new TextView(context);
		item.setText(action.getTitle());
		item.setTextColor(Color.WHITE);
		// Padding is in pixels, not dp.
		item.setPadding(32, 16, 32, 16);
		item.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A listener must be set before the first tap. It runs before the dismiss, so a
				// dismiss listener fires after it.
				itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				window.dismiss();
			}
		});
		itemsView.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Replaces any earlier dismiss listener. It also fires when the popup closes without a tap.
	 */
	public void setOnDismissListener(final OnDismissListener listener) {
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismiss();
			}
		});
	}

	public void show(View anchor) {
		// Shows the popup below the anchor, aligned to its left edge.
		window.showAsDropDown(anchor);
	}
}
