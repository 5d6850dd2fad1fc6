/*
 * Edits a display name and email. It loads any saved profile, and the save button is enabled only
 * while both fields are non-empty. Saving checks the email first. On the first save it grants a
 * one-time 100 coin bonus, marks the profile as updated and posts ReloadDataEvent. Every valid
 * save stores the profile and hides the guide text. The guide stays visible only until the saved
 * update flag equals 1.
 */
package mmo.cashcube.moneycube.dialog.presention.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dto.ProfileDTO;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.save.Utils;
import mmo.cashcube.moneycube.util.AlertDialogHolder;
import mmo.cashcube.moneycube.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends Fragment {
    TextView tvSave;
    EditText etDisplayName;
    EditText etEmail;
    /**
     * Set by newInstance, then overwritten with getActivity() when the view is created.
     */
    Activity activity;
    TextView tvGuide;
    public static ProfileFragment newInstance(Activity activity) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.activity = activity;
        return profileFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.profile_task,container,false);

        tvSave = view.findViewById(R.id.tb_profile_save);
        etDisplayName = view.findViewById(R.id.etDisplayName);
        etEmail = view.findViewById(R.id.etEmail);
        tvGuide = view.findViewById(R.id.tvGuide);

        // Each keystroke re-checks whether saving is allowed.
        etDisplayName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSave();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSave();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Filling the fields also fires the watchers. The explicit enableSave call below covers
        // the case where no profile is saved and the fields stay empty.
        ProfileDTO profile = AppUtil.getInstance().getProfile(activity);
        if(profile!= null){
            etDisplayName.setText(profile.getDisplayName());
            etEmail.setText(profile.getEmail());
        }
        enableSave();

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String displayName = etDisplayName.getText().toString();
                String email = etEmail.getText().toString();
                // An invalid email stops here, before any balance, flag or profile write.
                if(!ValidateUtils.isEmail(email)){
                    AlertDialogHolder.getInstance().show(getContext(),getString(R.string.alert_email_invalid),getString(R.string.all_ok));
                    return;
                }
                ProfileDTO profileDTO = new ProfileDTO(displayName, email);
                // the first profile update earns a one-time bonus
                boolean isEdit = AppUtil.getInstance().checkUpdateProfile(activity) == 1;
                // Order on the first save: credit the balance, notify the user, set the flag so
                // the bonus cannot repeat, then post the reload event.
                if(!isEdit){
                    AppUtil.getInstance().updateBalance(100L,activity);
                    Toast.makeText(activity,"Congratulation! you got +100 coin", Toast.LENGTH_LONG).show();
                    AppUtil.getInstance().setUpdateProfile(activity);
                    EventBus.getDefault().post(new ReloadDataEvent());
                }else {
                    Toast.makeText(activity,"Your Profile updated", Toast.LENGTH_LONG).show();
                }
                // Stored in both branches, whether or not the bonus was paid.
                AppUtil.getInstance().setProfile(profileDTO,activity);
                // a save always leaves the update flag set, so the guide hides
                tvGuide.setVisibility(View.GONE);
            }
        });
        // Shown when the flag is anything other than 1, such as on a first visit.
        tvGuide.setVisibility(AppUtil.getInstance().checkUpdateProfile(activity) == 1? View.GONE:View.VISIBLE);
        return view;
    }

    /**
     * Needs both fields non-empty. A disabled button is dimmed to 0.3 alpha, and an enabled one is
     * fully opaque.
     */
    void enableSave(){
        boolean enable = Utils.isNotEmpty(etDisplayName.getText().toString())
                && Utils.isNotEmpty(etEmail.getText().toString());
        tvSave.setEnabled(enable);
        tvSave.setAlpha(enable? 1f: 0.3f);
    }
}
