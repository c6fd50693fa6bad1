package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_register: the robot video and its speech bubble, the header, the step
 * pass button and one data binding per wizard step (the layouts included as reg_0 to reg_12 and
 * reg_9_2). RegisterActivity builds it after looking up every view.
 */
public final class RegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final VideoView appRobot;
    public final TextView dialogPopup;
    /** The root layout; its background tells the tag steps (10 to 12) from the others. */
    public final RelativeLayout backgroundLayout;
    public final RelativeLayout pageHeader;
    public final GenderChoiceBinding genderStep;
    public final BirthdayFormBinding ageStep;
    public final FlexTagsDetailBinding tags1Step;
    public final FlexStepTagsBinding tags0Step;
    public final FlexTagsTitleDetailBinding tags2Step;
    public final ScaleScrollBinding heightStep;
    public final SchoolListBinding eduStep;
    public final JobBinding jobStep;
    public final EditLocationDetailBinding addressStep;
    public final WeddingListBinding weddingStep;
    public final EditStepBinding nameStep;
    public final AvatarUploadBinding avatarStep;
    public final UploadStepBinding dynamicStep;
    public final PageListBinding dynamicStep2;
    public final TextView stepPass;

    public RegisterBinding(@NonNull RelativeLayout rootView, VideoView appRobot, TextView dialogPopup,
                           RelativeLayout backgroundLayout, RelativeLayout pageHeader,
                           GenderChoiceBinding genderStep, BirthdayFormBinding ageStep,
                           FlexTagsDetailBinding tags1Step, FlexStepTagsBinding tags0Step,
                           FlexTagsTitleDetailBinding tags2Step, ScaleScrollBinding heightStep,
                           SchoolListBinding eduStep, JobBinding jobStep,
                           EditLocationDetailBinding addressStep, WeddingListBinding weddingStep,
                           EditStepBinding nameStep, AvatarUploadBinding avatarStep,
                           UploadStepBinding dynamicStep, PageListBinding dynamicStep2, TextView stepPass) {
        this.rootView = rootView;
        this.appRobot = appRobot;
        this.dialogPopup = dialogPopup;
        this.backgroundLayout = backgroundLayout;
        this.pageHeader = pageHeader;
        this.genderStep = genderStep;
        this.ageStep = ageStep;
        this.tags1Step = tags1Step;
        this.tags0Step = tags0Step;
        this.tags2Step = tags2Step;
        this.heightStep = heightStep;
        this.eduStep = eduStep;
        this.jobStep = jobStep;
        this.addressStep = addressStep;
        this.weddingStep = weddingStep;
        this.nameStep = nameStep;
        this.avatarStep = avatarStep;
        this.dynamicStep = dynamicStep;
        this.dynamicStep2 = dynamicStep2;
        this.stepPass = stepPass;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
