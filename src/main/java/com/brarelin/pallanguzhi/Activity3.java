package com.brarelin.pallanguzhi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import text.Strings;

import prefs.ChangeHandler;
import prefs.Keys;

import data.ItemRepository;

import model.Item;

import strings.Decoder;

import java.util.List;

/**
 * Settings screen. Inflates the main preferences, adds a check box and a list preference
 * built from the item repository, and opens a mail composer when the mail preference is clicked.
 */
public class Activity3 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.replace(android.R.id.content, new SettingsFragment());
        fragmentTransaction.commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {

            PreferenceManager preferenceManager = this.mPreferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            final Context context = requireContext();

            // Inflate the preference hierarchy and attach it to the manager
            preferenceManager.mNoCommit = true;
            final PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            final XmlResourceParser parser =
                    context.getResources().getXml(R.xml.main_preferences);
            final PreferenceScreen mPreferenceScreen;
            try {
                mPreferenceScreen = (PreferenceScreen) inflater.inflate(parser, null);
            } finally {
                parser.close();
            }

            Preference screen = mPreferenceScreen;
            screen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.mNoCommit = false;

            if (rootKey != null) {
                final Preference root = mPreferenceScreen.findPreference(rootKey);
                if (root instanceof PreferenceScreen) {
                    screen = (PreferenceScreen) root;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            PreferenceScreen preferenceScreen = (PreferenceScreen) screen;

            PreferenceManager preferenceManager2 = this.mPreferenceManager;
            boolean bindPreferences = false;
            PreferenceGroup oldScreen = preferenceManager2.mPreferenceScreen;
            if (preferenceScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.onDetached();
                }
                preferenceManager2.mPreferenceScreen = preferenceScreen;
                bindPreferences = true;
            }

            // Ask the fragment to bind the new screen
            if (bindPreferences && preferenceScreen != null) {

                mHavePrefs = true;
                if (mInitDone){
                    if(!mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            final ChangeHandler changeHandler = new ChangeHandler(getActivity());
            final byte boolBytes[] = {};
            final String code = new String(boolBytes);
            final String toggleKey = Keys.toggleKey;
            final CheckBoxPreference checkBoxPreference = new CheckBoxPreference(this.mPreferenceManager.mContext, null);
            final String checkBoxTitle = Decoder.decode(code);
            if (!TextUtils.equals(checkBoxTitle, checkBoxPreference.mTitle)) {
                checkBoxPreference.mTitle = checkBoxTitle;
                checkBoxPreference.notifyChanged();
            }
            checkBoxPreference.setKey(Decoder.decode(toggleKey));
            checkBoxPreference.mDefaultValue = Boolean.TRUE;
            final ToggleListener toggleListener = new ToggleListener(this, changeHandler, toggleKey);
            checkBoxPreference.mOnChangeListener = toggleListener;

            final List<Item> items = new ItemRepository().items;

            this.mPreferenceManager.mPreferenceScreen.addPreference(checkBoxPreference);

            final int languagesAvailable = items.size();

            final Context context2 = this.mPreferenceManager.mContext;
            final byte[] listBytes = {
                    (byte) '/', (byte) '\u000e', (byte) '\u0003', (byte) 'I', (byte) '\u0014', (byte) '\u0013', (byte) '\u0013', (byte) '\u0016'
            };
            String listTitle = new String(listBytes);
            final String listKey = Keys.listKey;
            final String summary = new SummaryFormatter(this).toString();

            final ListPreference listPreference = new ListPreference(context2, null);
            final String listPreferenceTitle = Decoder.decode(listTitle);
            if (!TextUtils.equals(listPreferenceTitle, listPreference.mTitle)) {
                listPreference.mTitle = listPreferenceTitle;
                listPreference.notifyChanged();
            }
            listPreference.setKey(Decoder.decode(listKey));
            listPreference.mDialogTitle = Decoder.decode(listTitle);
            listPreference.setSummary(Decoder.decode(summary));
            listPreference.mDefaultValue = Decoder.decode(listKey)+ "0";

            String[] optionLabels = new String[languagesAvailable];
            String[] optionValues = new String[languagesAvailable];

            int i=0;

            for(Item item:new ItemRepository().items){
                String value = Decoder.decode(Keys.listKey)+ item.getValue();
                String label = Decoder.decode(item.getLabel());
                optionLabels[i]=label;
                optionValues[i]=value;
                i++;
            }

            listPreference.mEntries=optionLabels;
            listPreference.mEntryValues=optionValues;
            final LanguageListener languageListener = new LanguageListener(this, changeHandler);
            listPreference.mOnChangeListener=languageListener;
            this.mPreferenceManager.mPreferenceScreen.addPreference(listPreference);

            final byte emailBytes[] = {};
            final String code3 = Strings.decodeBytes(emailBytes);
            final PreferenceGroup screen1 = preferenceManager2.mPreferenceScreen;
            if (screen1 != null) {
                Preference email = screen1.findPreference(code3);
                if (email != null){
                    email.mOnClickListener = new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            try {
                                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                final byte[] subjectBytes = {
                                        (byte) '3', (byte) '\u000e', (byte) '\u0001', (byte) 'B', (byte) '\u0000', (byte) '\u001c', (byte) '\u0013', (byte) '\u0006', (byte) '\u0015', (byte) '\u000e', (byte) '\u001d', (byte) 'G', (byte) '\u001e', (byte) '\u001a', (byte) 'P', (byte) '\'',
                                        (byte) '\t', (byte) '\t', (byte) '\u0005', (byte) '\f', (byte) '\u0006', (byte) '\u0016', (byte) '\u0011'
                                };
                                final String subjectHeader = new String(subjectBytes);
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, Decoder.decode(subjectHeader));
                                final byte[] messageBytes = {
                                };
                                final String message = new String(messageBytes);
                                emailIntent.putExtra(Intent.EXTRA_TEXT, Decoder.decode(message));
                                final byte[] emailAddressBytes= {};
                                final String emailAddress = new String(emailAddressBytes);
                                emailIntent.setData(Uri.parse(Decoder.decode(emailAddress)));
                                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Activity3.SettingsFragment.this.startActivity(emailIntent);
                            } catch (ActivityNotFoundException activityNotFoundException) {
                            }
                            return true;
                        }
                    };
                }
            }

        }

    }


}
