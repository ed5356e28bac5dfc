/*
 * Inflates the preference screen, gives its more_apps entry an intent that views
 * ConstantKey.DEV_PRE_URL followed by DEV_NAME, and on every start hands itself to the host
 * activity's OnFragmentBackButtonPressedListener.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.dalvitra.oga.vastu.mandirarti.Utils.Utils;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.ConstantKey;

/**
 * The settings screen. Its one entry opens the developer's page on the store.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Runs after inflation because findPreference only finds inflated entries; without a
        // more_apps key it returns null and this call throws.
        findPreference("more_apps").setIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ConstantKey.DEV_PRE_URL + ConstantKey.DEV_NAME)));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A host activity that lacks the interface gets a toast instead of a crash.
        try {
            ((Utils.OnFragmentBackButtonPressedListener) getActivity()).FragmentBackButtonPressed(this);
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
