/*
 * Validates the public profile's name and handle, checks through a use case that the handle is
 * free, and only then has the view move on with the name, handle and image URL. The view, the view
 * model and the use case are inherited from BasePresenter, which receives every dependency through
 * the constructor and asks createListener for the input listener.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.presenter;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCase;
import com.evnevik.domain.registration.param.AssertHandleAvailabilityParam;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.signup.presenter.BasePresenter;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.android.CameraUriFactory;

public class PublicProfilePresenter extends BasePresenter<PublicProfileView, SignupView.InputListener> {

  /**
   * The constructor is package-private, so code outside this package gets instances from
   * PublicProfilePresenter_Factory.
   */
  PublicProfilePresenter(PublicProfileView viewState, TextFormatter formatter, HandleValidator validator,
                         LinkRepository linkRepository,
          CameraUriFactory cameraUriFactory,
                         AssertHandleAvailabilityUseCase assertHandleAvailabilityUseCase,
                         ErrorMessageMapper errorMessageMapper) {
    super(viewState, formatter, validator, linkRepository, cameraUriFactory, assertHandleAvailabilityUseCase, errorMessageMapper);
  }

  @Override
  protected SignupView.InputListener createListener() {
    // The presenter returns itself, so it serves as its own input listener.
    return this;
  }

  @Override
  public void onSubmit(String name, String handle, String imageUrl) {
    // Invalid input disables submit and returns before progress is shown or the availability check
    // starts.
    if(!isValidInput(name, handle)){
      view.setSubmitEnabled(false);
      return;
    }

    viewModel.setInProgress(true);

    // The profile is only submitted once the handle is confirmed to be available
    assertHandleAvailabilityUseCase.execute(new AssertHandleAvailabilityParam(handle), new BasePresenter.CompletionObserver(
            () -> submitProfile( name, handle, imageUrl)));
  }

  private void submitProfile( String name, String handle, String imageUrl) {
    view.submitName(name, handle, imageUrl);
  }

  @Override
  protected boolean isPublic() {
    return true;
  }

}
