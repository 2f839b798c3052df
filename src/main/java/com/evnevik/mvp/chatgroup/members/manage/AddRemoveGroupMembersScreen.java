/*
 * Presenter-side screen for choosing members to add to or remove from a group chat. It inflates a
 * data-bound layout, passes it the view model and navigator, and reports back through the hosting
 * MainView. The chosen member identifiers leave the screen as a String array in an activity
 * result, and then the activity finishes. The two validation errors use different channels: too
 * many members shows a formatted error through Dialogs, and too few shows an alert through the
 * navigation object.
 */
package com.evnevik.mvp.chatgroup.members.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.binding.AddRemoveGroupMembersBinding;
import com.evnevik.mvp.chatgroup.members.manage.item.AddRemoveGroupMembersViewModel;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ResourceProvider;

import java.util.Set;

public class AddRemoveGroupMembersScreen extends ErrorPresenter implements AddRemoveGroupMembersView {

  /**
   * Inflated once in the constructor and kept for the whole screen life; getContentView hands its
   * root to the host.
   */
  private final AddRemoveGroupMembersBinding binding;
  private final com.evnevik.mvp.navigation.Navigator messageDisplayer;
  private final Dialogs errorMessenger;
  private final ResourceProvider stringResolver;

  public AddRemoveGroupMembersScreen(MainView view, com.evnevik.mvp.navigation.Navigator messageDisplayer,
                                     Dialogs errorMessenger, ResourceProvider stringResolver) {
    super(view);
    // Inflation needs the MainView's context, so the binding exists before start or any setter can
    // run.
    this.binding = AddRemoveGroupMembersBinding.inflate(LayoutInflater.from(view.getContext()));
    this.messageDisplayer = messageDisplayer;
    this.errorMessenger = errorMessenger;
    this.stringResolver = stringResolver;
  }

  @Override
  public void start() {
    // The base start runs first, then pending bindings are flushed, so the model and navigator set
    // earlier are written into the views now rather than on the next frame.
    super.start();
    binding.executePendingBindings();
  }

  @Override
  public View getContentView() {
    return binding.getRoot();
  }

  @Override
  public void setViewModel(AddRemoveGroupMembersViewModel viewModel) {
    binding.setModel(viewModel);
  }

  @Override
  public void setNavigator(Navigator navigator) {
    // The navigator is stored in the binding variable named membersModel.
    binding.setMembersModel(navigator);
  }

  @Override
  public void returnSelectedMembers(Set<String> selectedMembers) {
    Intent resultIntent = new Intent();
    // The array follows the set's iteration order, so the receiver gets no fixed order; an empty
    // set gives an empty array.
    resultIntent.putExtra("RESULT_ADD_REMOVE_GROUP_MEMBERS", selectedMembers.toArray(new String[0]));
    // The result is set before finish so the caller receives RESULT_OK together with the extra.
    view.setResultWithData(Activity.RESULT_OK, resultIntent);
    view.finish();
  }

  @Override
  public void showTooManyMembersError() {
    // The value 20 is the single format argument of the string resource, and the formatted text is
    // turned into a plain String for the error dialog.
    errorMessenger.showError(stringResolver.getText(R.string.group_create__too_many_interlocutors,
        new Object[]{20}).toString());
  }

  @Override
  public void showNotEnoughMembersError() {
    messageDisplayer.showAlert(R.string.group_members_add_remove_not_enough_interlocutors);
  }

  @Override
  public void refresh() {
    // When toolbarBinding is null, only the title is set.
    if (binding.toolbarBinding != null) {
      binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_close);
      binding.toolbarBinding.toolbar.setNavigationContentDescription(R.string.chatui__close);
    }
    view.showTitle(R.string.group_details__add_people);
  }
}
