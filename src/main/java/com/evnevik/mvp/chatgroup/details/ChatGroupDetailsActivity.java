/*
 * Hosts the group details screen. Dependencies come from the profile component in setupComponent,
 * and createView and createPresenter pass the injected DetailsView and presenter to the
 * MvpActivity base. Activity results are routed by request code. Chosen member ids go to the
 * presenter. A picked or captured image goes to the view for cropping, and the crop result then
 * returns here and goes on to the presenter. A removal message is shown by the view. Back and the
 * toolbar home button both call presenter.showDetails(), and ChatGroupArgs travels as a
 * Serializable extra under one key shared by newIntent and getArgs.
 */
package com.evnevik.mvp.chatgroup.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.j.core.report.CrashReporter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chatgroup.details.di.ChatGroupDetailsModule;
import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgs;
import com.evnevik.mvp.chatgroup.details.presenter.ChatGroupDetailsPresenter;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ChatGroupDetailsActivity extends MvpActivity {

    /**
     * The class name is the extra key, so newIntent and getArgs stay in step as long as both use
     * this constant.
     */
    private static final String EXTRA_DETAILS = ChatGroupDetailsActivity.class.getName();

    /**
     * Package-visible so the members injector can assign it directly; it stays null if
     * setupComponent takes the splash-screen path.
     */
    DetailsView view;
    ChatGroupDetailsPresenter presenter;

    @Override
    protected ErrorView createView() {
        return getDetailsView();
    }

    @Override
    protected Presenter createPresenter() {
        return getDetailsPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1337 and 1341 share the image path. Codes not listed here are only logged, never
        // thrown.
        switch (requestCode) {
            case 1340:
                handleGroupMembersResult(resultCode, data);
                break;

            case 1337:
            case 1341:
                // Image handling is the first half of a two-step flow: it starts cropping, and the
                // crop output later arrives under its own request code and is passed to
                // handleCropResult.
                handleImageResult(resultCode, data);
                break;

            case 203:
                handleCropResult(resultCode, data);
                break;

            case 1346:
                // nothing to handle for this request
                break;

            case 1345:
                handleMemberRemovedResult(resultCode, data);
                break;

            default:
                CrashReporter.log(String.format(Locale.getDefault(), "Request code: %d not found", requestCode));
                break;
        }
    }

    protected DetailsView getDetailsView() {
        return view;
    }

    protected ChatGroupDetailsPresenter getDetailsPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        ProfileComponent profileComponent = TungstenApplication.fromContext(this)
                .getAppComponent()
                .getProfileComponentResolver()
                .getProfileConnection();
        // Without a profile component nothing is injected. The user is sent to the splash screen
        // and this activity finishes instead of running with null view and presenter.
        if (profileComponent != null) {
            profileComponent.plus(new ChatGroupDetailsModule(this))
                    .inject(this);
        } else {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.showDetails();
            // Returning true consumes the home press, so the default up navigation does not run.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish the activity here; what happens is left
        // to presenter.showDetails().
        presenter.showDetails();
    }

    public static Intent newIntent(Context context, ChatGroupArgs args) {
        Intent intent = new Intent(context, ChatGroupDetailsActivity.class);
        intent.putExtra(EXTRA_DETAILS, args);
        return intent;
    }

    public ChatGroupArgs getArgs() {
        // Returns null if the activity was started without this extra, for example by an intent
        // not built through newIntent.
        return (ChatGroupArgs) getIntent().getSerializableExtra(EXTRA_DETAILS);
    }

    private void handleGroupMembersResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String[] ids = data.getStringArrayExtra("RESULT_ADD_REMOVE_GROUP_MEMBERS");
            // Copied into a mutable ArrayList because Arrays.asList gives a fixed-size list backed
            // by the array.
            presenter.onMembersSelected(new ArrayList<>(Arrays.asList(ids)));
        }
    }

    private void handleImageResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = getImageUri(data);
            getDetailsView().cropImage(uri);
        }
    }

    // A camera capture comes back without data, so the presenter's stored uri is used instead
    private Uri getImageUri(Intent data) {
        boolean isCamera = data == null || data.getData() == null || (data.getAction() != null &&
                data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
        // For example, a gallery pick with a content uri and no action returns that uri, while a
        // null intent falls back to presenter.getUri().
        return isCamera ? presenter.getUri() : data.getData();
    }

    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            presenter.onImageCropped(result);
        }
    }

    private void handleMemberRemovedResult(int resultCode, Intent data) {
        // Acts only on result code 5, not RESULT_OK. Any other code, including RESULT_OK, shows
        // nothing.
        if (resultCode == 5) {
            String memberName = data.getStringExtra("PERSON_REMOVED_MESSAGE");
            view.showMessage(memberName);
        }
    }
}
