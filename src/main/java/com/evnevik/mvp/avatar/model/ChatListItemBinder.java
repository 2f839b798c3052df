package com.evnevik.mvp.avatar.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.avatar.ScrollStateListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Adapter of the chat list. Besides binding the rows it tells the listener whether the user is
 * scrolling the list (true while dragging or settling, false once it is idle again).
 */
public class ChatListItemBinder extends BindingRecyclerViewAdapter<Object> {
    private final ScrollStateListener scrollStateListener;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            scrollStateListener.onInteractionStateWithScrollListChange(newState != RecyclerView.SCROLL_STATE_IDLE);
        }
    };

    public ChatListItemBinder(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
