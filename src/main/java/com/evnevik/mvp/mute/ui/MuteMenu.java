/*
 * Shows a popup menu of mute choices for one target next to an anchor view and reports the choice
 * to a MuteSelectionListener. create stores the context, a title string, a menu resource, the
 * target and the listener; show inflates the menu, retitles and tints its header item, and wires
 * clicks to onMenuItemClick, which maps each known item id to a SnoozeDuration or to turning
 * muting off.
 */
package com.evnevik.mvp.mute.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.tungsten.app.R;
import com.evnevik.domain.notifications.model.SnoozeDuration;

import timber.log.Timber;

public final class MuteMenu<T> {
	private final Context context;
	@StringRes private final int titleRes;
	@MenuRes private final int menuRes;
	private final T target;
	private final View anchorView;
	private final MuteSelectionListener<T> listener;

	private MuteMenu(Context context, @StringRes int titleRes, @MenuRes int menuRes,
			T target, View anchorView, MuteSelectionListener<T> listener) {
		this.context = context;
		this.titleRes = titleRes;
		this.menuRes = menuRes;
		this.target = target;
		this.anchorView = anchorView;
		this.listener = listener;
	}

	public static <T> MuteMenu create(Context context, @StringRes int titleRes, @MenuRes int menuRes,
	                           T target, View anchorView, MuteSelectionListener<T> listener) {
		return new MuteMenu<T>(context, titleRes, menuRes, target, anchorView, listener);
	}

	public void show() {
		PopupMenu popup = new PopupMenu(context, anchorView);
		popup.getMenuInflater()
				.inflate(menuRes, popup.getMenu());
		// The inflated menu must contain an item with id menu_header; otherwise findItem returns
		// null and the next line throws.
		final MenuItem menuHeader = popup.getMenu()
				.findItem(R.id.menu_header);
		menuHeader.setTitle(titleRes);

		// The span covers the whole title, from index 0 to its length, and EXCLUSIVE_EXCLUSIVE
		// keeps it from spreading over text inserted at either edge.
		Spannable spanText = new SpannableString(menuHeader.getTitle());
		spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.profile_mute_header)), 0, menuHeader.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		menuHeader.setTitle(spanText);

		popup.setOnMenuItemClickListener(this::onMenuItemClick);
		//display the popup
		popup.show();
	}

	private boolean onMenuItemClick(MenuItem item) {
		// Returning false leaves the click unconsumed when no listener was given.
		if (listener == null) {
			return false;
		}

		switch (item.getItemId()) {
			case R.id.mute_20_minutes:
				listener.onMuteSelected(target, SnoozeDuration.MINUTES_20);
				break;
			case R.id.mute_1_hour:
				listener.onMuteSelected(target, SnoozeDuration.HOUR_1);
				break;
			case R.id.mute_4_hours:
				listener.onMuteSelected(target, SnoozeDuration.HOURS_4);
				break;
			case R.id.mute_8_hours:
				listener.onMuteSelected(target, SnoozeDuration.HOURS_8);
				break;
			case R.id.mute_24_hours:
				listener.onMuteSelected(target, SnoozeDuration.DAY);
				break;
			case R.id.mute_forever:
				listener.onMuteSelected(target, SnoozeDuration.FOREVER);
				break;
			case R.id.profile_mute_turn_off:
				listener.onMuteOff(target);
				break;
			default:
				// Ids outside the known set are only logged, yet the method still returns true
				// below, marking the click handled.
				Timber.e("Cannot handle menu item %s", item);
				break;
		}
		return true;
	}
}
