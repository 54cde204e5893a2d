/*
 * Runs Activity3 under Robolectric and checks its settings rows. The check box is saved to the
 * default SharedPreferences and survives a rebuild. The first row starts a SENDTO intent, and home
 * finishes the activity. The list offers the ItemRepository items and stores the pick. The second
 * test commits its own SettingsFragment and idles the main looper so the queued commit runs.
 */
package com.brarelin.pallanguzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.BackStackRecord;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import data.ItemRepository;
import model.Item;
import prefs.Keys;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Activity3 a;
    private SharedPreferences prefs;

    @Before
    public void open() {
        a = Robolectric.buildActivity(Activity3.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(a);
    }

    /**
     * Takes the content frame's first child, then that view's first child, whose children the
     * tests treat as the rows in order. It reads the current a, so it follows a rebuilt activity.
     */
    private ViewGroup rows() {
        ViewGroup content = a.findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void screenPersistsTheCheckBoxMailsAndGoesUp() {
        ViewGroup rows = rows();
        assertEquals(3, rows.getChildCount());
        CheckBox box = rows.getChildAt(1).findViewById(android.R.id.checkbox);
        assertTrue(box.isChecked());
        assertEquals("listTitle0", prefs.getString(Keys.listKey, null));

        rows.getChildAt(1).performClick();
        // With true as the default, this passes only if false was actually written.
        assertFalse(prefs.getBoolean(Keys.toggleKey, true));
        assertFalse(box.isChecked());
        // The rebuilt screen must show the box unchecked, so the saved value changed and not just
        // the view.
        a = Robolectric.buildActivity(Activity3.class).setup().get();
        assertFalse(((CheckBox) rows().getChildAt(1).findViewById(android.R.id.checkbox)).isChecked());

        rows().getChildAt(0).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    @Test
    public void languageListOffersTheRepositoryItemsAndStoresThePick() {
        Activity3.SettingsFragment f = new Activity3.SettingsFragment();
        // The commit only queues the transaction, so the idle below is what adds the fragment.
        BackStackRecord t = new BackStackRecord(a.getSupportFragmentManager());
        t.replace(android.R.id.content, f);
        t.commit();
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference list = (ListPreference) f.mPreferenceManager.mPreferenceScreen.findPreference(Keys.listKey);
        assertTrue(list.mOnChangeListener instanceof LanguageListener);
        List<Object> picked = new ArrayList<>();
        Preference.OnPreferenceChangeListener app = list.mOnChangeListener;
        // Records each new value, then passes it on. ArrayList.add returns true, so the && always
        // reaches the app's listener, and that listener's result decides whether the value is
        // kept.
        list.mOnChangeListener = (p, value) -> picked.add(value) && app.onPreferenceChange(p, value);
        // Blanks the stored value so the final storage check cannot pass on the earlier default.
        prefs.edit().putString(Keys.listKey, "").apply();

        rows().getChildAt(2).performClick();
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Item> items = new ItemRepository().items;
        assertEquals(items.size(), entries.getCount());
        assertEquals(items.get(0).getLabel(), entries.getItemAtPosition(0).toString());
        shadowOf(entries).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Entry values are expected to be the list key followed by the item's value.
        assertEquals(List.of(Keys.listKey + items.get(0).getValue()), picked);
        assertEquals(Keys.listKey + items.get(0).getValue(), prefs.getString(Keys.listKey, null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
