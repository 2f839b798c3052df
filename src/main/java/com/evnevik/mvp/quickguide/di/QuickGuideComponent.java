/*
 * Declares the single entry point that fills a QuickGuideActivity's injected fields.
 */
package com.evnevik.mvp.quickguide.di;

import com.evnevik.mvp.quickguide.QuickGuideActivity;

public interface QuickGuideComponent {
  public void inject(QuickGuideActivity target);
}
