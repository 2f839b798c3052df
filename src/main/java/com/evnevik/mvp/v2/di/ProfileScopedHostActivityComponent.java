package com.evnevik.mvp.v2.di;

import com.evnevik.mvp.v2.ProfileScopedHostActivity;
import com.evnevik.mvp.v2.device.details.DeviceDetailsFragment;
import com.evnevik.mvp.v2.device.list.DeviceListFragment;
import com.evnevik.mvp.v2.stickers.preview.StickersPreviewFragment;

/**
 * Component which builds during {@link ProfileScopedHostActivity} creation from the profile
 * component and injects that {@link ProfileScopedHostActivity} and its fragments.
 */
public interface ProfileScopedHostActivityComponent {

  /**
   * Built from the profile component, so the activity and these fragments get dependencies only
   * while a profile connection exists.
   */
  void inject(ProfileScopedHostActivity target);
  void inject(StickersPreviewFragment target);
  void inject(DeviceListFragment target);
  void inject(DeviceDetailsFragment target);
}
