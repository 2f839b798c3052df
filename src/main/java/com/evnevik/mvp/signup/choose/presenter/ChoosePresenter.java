/*
 * Drives the persona chooser screen. The constructor creates a view model on the public page and
 * binds it to the view. restoreState registers the presenter as the view's listener and starts the
 * logged-in users query; its subscriber records whether active profiles exist and, if so, moves
 * the model to the anonymous page. Page events from the view then update the model: onStep selects
 * a persona for page 0 or 1, and onStepProgress feeds the page offset and scroll progress.
 * saveState keeps nothing, so a restore always reloads profiles.
 */
package com.evnevik.mvp.signup.choose.presenter;

import com.annimon.stream.Stream;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.mvp.signup.choose.view.ChooseContract;
import com.evnevik.util.DensityScale;
import com.evnevik.util.schedulers.CallbackSubscriber;
import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class ChoosePresenter extends LifecyclePresenter<ChooseContract> implements ChooseContract.ChooseListener {

  // ViewPager page positions
  private static final int PUBLIC_PERSONA = 0;
  /**
   * Page indexes must match the order in which ChooseViewModel.initPersonas adds the slides.
   */
  private static final int ANONYMOUS_PERSONA = 1;

  private final LoggedInUsersUseCase profileRepository;
  private final ChooseContract view;
  private final ChooseViewModel viewModel;

  /**
   * False until the profile query succeeds; written by ProfileListSubscriber and read by
   * selectPublicPersona.
   */
  private boolean hasExistingProfiles;

  ChoosePresenter(LoggedInUsersUseCase profileRepository, ChooseContract view) {
    super(view);

    this.profileRepository = profileRepository;
    this.view = view;
    this.viewModel = new ChooseViewModel(PUBLIC_PERSONA);

    this.view.bind(viewModel);
  }

  @Override public void restoreState(Map<String, Serializable> data) {
    super.restoreState(data);
    view.setListener(this);
    // The result arrives through ProfileListSubscriber, so hasExistingProfiles may still be false
    // for page events that come in before then.
    profileRepository.execute(new ProfileListSubscriber());
  }

  @Override public void start() {
    profileRepository.dispose();
    super.start();
  }

  @Override public Map<String, Serializable> saveState() {
    // An empty map means nothing is written back, and restoreState starts from a fresh query each
    // time.
    return Collections.emptyMap();
  }

  public void selectPublicPersona() {
    viewModel.setPublicSelected(true);
    // The alert is shown each time the public page is reached while profiles exist, not just once.
    if (hasExistingProfiles) {
      view.showProfileExistsAlert();
    }
  }

  public void selectAnonymousPersona() {
    viewModel.setPublicSelected(false);
  }

  @Override public void onNextPage() {
    view.openSignupWithPassword();
  }

  @Override public void onPreviousPage() {
    view.openSignupWithPhone();
  }

  /**
   * Example: a swipe that settles on page 1 stores position 1 and sets publicSelected to false.
   * Any page other than 0 or 1 still stores the position first and then throws.
   */
  @Override public void onStep(int position) {
    viewModel.setPosition(position);
    switch (position) {
      case PUBLIC_PERSONA:
        selectPublicPersona();
        break;
      case ANONYMOUS_PERSONA:
        selectAnonymousPersona();
        break;
      default:
        throw new NoSuchElementException("Couldn't find position in ViewPager");
    }
  }

  @Override public void onStepProgress(int position, float positionOffset) {
    // On the anonymous page the offset is pinned to 1. On any other page the raw offset passes
    // through; for example position 0 with offset 0.4 gives a pageOffset of 0.4 and a scroll
    // progress of DensityScale.scaleFactor(0.4). Scroll progress is not touched on page 1, so it
    // keeps its last value.
    viewModel.setPageOffset(position == ANONYMOUS_PERSONA ? 1 : positionOffset);
    if (position != ANONYMOUS_PERSONA) {
      viewModel.setScrollProgress(DensityScale.scaleFactor(positionOffset));
    }
  }

  private class ProfileListSubscriber extends CallbackSubscriber<List<LoggedInUser>> {
    @Override public void onNext(List<LoggedInUser> users) {
      onProfilesLoaded(users);
    }

    public void onProfilesLoaded(List<LoggedInUser> users) {
      // Only users with a non-empty phone number count. Example: 3 users, one with an empty phone,
      // gives size 2, so hasExistingProfiles becomes true.
      List<LoggedInUser> activeUsers = Stream.of(users)
          .filter(ProfileListSubscriber::isActive)
          .toList();
      final int size = activeUsers.size();

      hasExistingProfiles = size > 0;
      viewModel.setHasProfiles(hasExistingProfiles);
      if (hasExistingProfiles) {
        // Only the page position moves here; publicSelected changes only when the view reports the
        // page through onStep.
        viewModel.setPosition(ANONYMOUS_PERSONA);
      }
    }

    private static boolean isActive(LoggedInUser user) {
      return !user.isPhoneNumberEmpty();
    }

    @Override public void handleError(Throwable e) {
      // On failure the error is only logged, and hasExistingProfiles and the model keep their
      // previous values.
      Timber.e(e, "Cannot get profile list");
    }
  }
}
