/*
 * Declares injection of dependencies into a chat group fragment instance.
 */
package com.evnevik.mvp.chatgroup.list.di;

import com.evnevik.mvp.chatgroup.list2.ChatGroupFragment;

public interface FragmentInjector {

	public abstract void inject(ChatGroupFragment chatFragment);

}
