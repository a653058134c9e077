package com.talbelix.disaster.mobile.village.activity.setting;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;

/**
 * Shows the system preferences from R.xml.system_preference, stored in the shared preferences
 * named by PreferenceConstants.PREFERENCES_NAME, and sets the action bar title from an argument
 * passed in by the caller.
 */
public class SystemSettingFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The file name is set before the preferences are added, so every preference reads and
        // writes that named file.
        getPreferenceManager().setSharedPreferencesName(PreferenceConstants.PREFERENCES_NAME);
        addPreferencesFromResource(R.xml.system_preference);

        // The argument key is itself a string resource, and a fragment made without arguments has
        // no bundle to read it from.
        String title = getArguments().getString(getString(R.string.setting_extra_name));
        getActivity().getActionBar().setTitle(title);
    }

}
