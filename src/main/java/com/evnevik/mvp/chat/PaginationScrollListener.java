/*
 * Watches a RecyclerView's scrolling and asks a PageLoader for another page when the list is
 * scrolled near its start and already holds enough items. The Builder collects settings, and the
 * constructor checks for a LinearLayoutManager and attaches the scroll callback at once. Each
 * trigger sets loading, increments the page counter and posts the loader call. The caller must
 * report each finished page through onPageLoaded, which clears loading and decides whether further
 * loads may fire.
 */
package com.evnevik.mvp.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class PaginationScrollListener {

	private final RecyclerView recyclerView;
	private final LinearLayoutManager layoutManager;
	private final PageLoader loader;
	private final int visibleThreshold;
	private final int triggerPosition;

	/**
	 * Incremented before each load, so the first page requested is 2.
	 */
	private int currentPage = 1;
	private boolean loading = false;
	/**
	 * While true, no further load fires; onPageLoaded sets it.
	 */
	private boolean hasMorePages = false;
	private boolean enabled;

	private PaginationScrollListener(Builder builder) {
		enabled = builder.enabled;
		recyclerView = builder.recyclerView;
		loader = builder.loader;
		visibleThreshold = builder.visibleThreshold;
		triggerPosition = builder.triggerPosition;

		if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalArgumentException("The RecyclerView is required to have a LinearLayoutManager");
		}

		layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

		addScrollListener();
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void onPageLoaded(int totalItemCount) {
		loading = false;
		// A page smaller than triggerPosition blocks further loads. With triggerPosition 20,
		// loading 12 items stops pagination, while 20 items keeps it going.
		hasMorePages = totalItemCount < triggerPosition;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Set while a page is being fetched, so no further load is triggered until it is cleared.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Clears only the loading flag; the page counter and the blocking flag keep their values.
	 */
	public void reset() {
		loading = false;
	}

	private void addScrollListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if (!enabled) {
					Timber.d("Scroll listeners not enabled, ending.");
					return;
				}

				// This is the total item count, not a visible position.
				int lastVisibleItem = layoutManager.getItemCount();

				// Fires near the top of the list. With visibleThreshold 5 and triggerPosition 20,
				// a first visible position of 3 with 40 items loads the next page, but a position
				// of 8 does not.
				if (layoutManager.findFirstVisibleItemPosition() < visibleThreshold && lastVisibleItem >= triggerPosition && !loading && !hasMorePages) {
					// Set synchronously so that further onScrolled calls made before the posted
					// load runs cannot queue a second request.
					loading = true;
					currentPage++;
					scheduleLoad();
				}
			}
		});
	}

	private void scheduleLoad() {
		// Posting runs the loader after the current scroll callback returns, on the view's message
		// queue.
		recyclerView.post(this::loadNextPage);
	}

	private void loadNextPage() {
		loader.loadPage(currentPage);
	}

	public static final class Builder {
		private RecyclerView recyclerView;
		private PageLoader loader;
		private int visibleThreshold;
		private int triggerPosition;
		private boolean enabled;

		private Builder() {
		}

		public Builder setRecyclerView(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
			return this;
		}

		public Builder setLoader(PageLoader loader) {
			this.loader = loader;
			return this;
		}

		public Builder setVisibleThreshold(int visibleThreshold) {
			this.visibleThreshold = visibleThreshold;
			return this;
		}

		public Builder setTriggerPosition(int triggerPosition) {
			this.triggerPosition = triggerPosition;
			return this;
		}

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		/**
		 * A RecyclerView must be set first, because the constructor dereferences it.
		 */
		public PaginationScrollListener build() {
			return new PaginationScrollListener(this);
		}
	}

	public interface PageLoader {
		void loadPage(int page);
	}
}
