package com.zallevex.settings;


import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentSettingsBinding;
import com.zallevex.databinding.LayoutDetailsBinding;
import com.zallevex.settings.fragments.SecuritySettingsFragment;
import com.zallevex.settings.fragments.SettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 39: from settings, open the security settings, turn off password recovery and save it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest extends AppTestBase {

    @Test
    public void savesDisabledPasswordRecovery() throws Exception {
        SignedIn.signUp(RuntimeEnvironment.getApplication());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await("the settings", () -> shown(activity) instanceof SettingsFragment && binding(shown(activity), LayoutDetailsBinding.class) != null);
        binding(shown(activity), LayoutDetailsBinding.class).rowSix.performClick();

        await("the security settings", () -> shown(activity) instanceof SecuritySettingsFragment
                && binding(shown(activity), FragmentSettingsBinding.class) != null
                && binding(shown(activity), FragmentSettingsBinding.class).emailSwitch.isShown());
        FragmentSettingsBinding security = binding(shown(activity), FragmentSettingsBinding.class);
        security.emailSwitch.performClick();
        security.logoutButton.performClick();

        await("the saved setting", () -> {
            try {
                return SignedIn.answer(DataRepository.from(activity).getZallevexApi().getSecuritySettings())
                        .result.restoreDisabled;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static Fragment shown(SettingsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The binding of the given type in the fragment's views (a loader may wrap the screen's own root). */
    private static <T extends ViewDataBinding> T binding(Fragment fragment, Class<T> type) {
        return fragment.getView() == null ? null : find(fragment.getView(), type);
    }

    private static <T extends ViewDataBinding> T find(View view, Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) return type.cast(binding);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
