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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import text.Strings;

import prefs.ChangeHandler;
import prefs.Keys;

import data.ItemRepository;

import e.h_2;

import model.Item;

import strings.Decoder;

import java.util.List;

/**
 * Settings screen. Inflates the main preferences, adds a check box and a list preference
 * built from the item repository, and opens a mail composer when the mail preference is clicked.
 */
public class Activity3 extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = v();
        FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.f(android.R.id.content, new SettingsFragment());
        fragmentTransaction.c();
        e.a_2 actionBar = z();
        if (actionBar != null){
            actionBar.c(true);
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

            PreferenceManager preferenceManager = this.l0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            final Context context = e0();

            // Inflate the preference hierarchy and attach it to the manager
            preferenceManager.e = true;
            final a1.e_2 inflater = new a1.e_2(context, preferenceManager);
            final XmlResourceParser parser =
                    context.getResources().getXml(R.xml.main_preferences);
            final PreferenceScreen mPreferenceScreen;
            try {
                mPreferenceScreen = (PreferenceScreen) inflater.c(parser, null);
            } finally {
                parser.close();
            }

            Preference screen = mPreferenceScreen;
            screen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;

            if (rootKey != null) {
                final Preference root = mPreferenceScreen.findPreference(rootKey);
                if (root instanceof PreferenceScreen) {
                    screen = (PreferenceScreen) root;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            PreferenceScreen preferenceScreen = (PreferenceScreen) screen;

            PreferenceManager preferenceManager2 = this.l0;
            boolean bindPreferences = false;
            PreferenceGroup oldScreen = preferenceManager2.g;
            if (preferenceScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.H();
                }
                preferenceManager2.g = preferenceScreen;
                bindPreferences = true;
            }

            // Ask the fragment to bind the new screen
            if (bindPreferences && preferenceScreen != null) {

                n0 = true;
                if (o0){
                    if(!q0.hasMessages(1)) {
                        q0.obtainMessage(1).sendToTarget();
                    }
                }
            }

            final ChangeHandler changeHandler = new ChangeHandler(l());
            final byte boolBytes[] = {};
            final String code = new String(boolBytes);
            final String toggleTitle = Keys.toggleTitle;
            final CheckBoxPreference checkBoxPreference = new CheckBoxPreference(this.l0.a, null);
            final String checkBoxKey = Decoder.decode(code);
            if (!TextUtils.equals(checkBoxKey, checkBoxPreference.y)) {
                checkBoxPreference.y = checkBoxKey;
                checkBoxPreference.t();
            }
            checkBoxPreference.Q(Decoder.decode(toggleTitle));
            checkBoxPreference.L = Boolean.TRUE;
            final ToggleListener toggleListener = new ToggleListener(this, changeHandler, toggleTitle);
            checkBoxPreference.v = toggleListener;

            final List<Item> items = new ItemRepository().items;

            this.l0.g.W(checkBoxPreference);

            final int languagesAvailable = items.size();

            final Context context2 = this.l0.a;
            final byte[] listBytes = {
                    (byte) '/', (byte) '\u000e', (byte) '\u0003', (byte) 'I', (byte) '\u0014', (byte) '\u0013', (byte) '\u0013', (byte) '\u0016'
            };
            String listKeyNo = new String(listBytes);
            final String listTitle = Keys.listTitle;
            final String summary = new SummaryFormatter(this).toString();

            final ListPreference listPreference = new ListPreference(context2, null);
            final String listPreferenceKey = Decoder.decode(listKeyNo);
            if (!TextUtils.equals(listPreferenceKey, listPreference.y)) {
                listPreference.y = listPreferenceKey;
                listPreference.t();
            }
            listPreference.Q(Decoder.decode(listTitle));
            listPreference.f0 = Decoder.decode(listKeyNo);
            listPreference.S(Decoder.decode(summary));
            listPreference.L = Decoder.decode(listTitle)+ "0";

            String[] optionKeys = new String[languagesAvailable];
            String[] optionLabels = new String[languagesAvailable];

            int i=0;

            for(Item item:new ItemRepository().items){
                String code2 = Decoder.decode(Keys.listTitle)+ item.getValue();
                String code1 = Decoder.decode(item.getLabel());
                optionKeys[i]=code1;
                optionLabels[i]=code2;
                i++;
            }

            listPreference.l0=optionKeys;
            listPreference.m0=optionLabels;
            final LanguageListener languageListener = new LanguageListener(this, changeHandler);
            listPreference.v=languageListener;
            this.l0.g.W(listPreference);

            final byte emailBytes[] = {};
            final String code3 = Strings.decodeBytes(emailBytes);
            final PreferenceGroup screen1 = preferenceManager2.g;
            if (screen1 != null) {
                Preference email = screen1.findPreference(code3);
                if (email != null){
                    email.w = new Preference.OnPreferenceClickListener() {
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
