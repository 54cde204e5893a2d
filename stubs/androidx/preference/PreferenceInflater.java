// Stand-in for androidx PreferenceInflater: builds Preference objects from a preferences XML file.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

public class PreferenceInflater {
    final Context context;
    final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayDeque<Preference> open = new ArrayDeque<>();
        Preference top = root;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG) {
                    open.pop();
                } else if (type == XmlPullParser.START_TAG) {
                    if (open.isEmpty() && top != null) {
                        open.push(top);
                        continue;
                    }
                    String name = parser.getName();
                    // Tries only androidx.preference or a full class name; intent and extra tags,
                    // which androidx handles, end in InflateException.
                    Preference item = (Preference) Class.forName(name.contains(".") ? name : "androidx.preference." + name)
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    if (open.isEmpty()) {
                        top = item;
                        item.onAttachedToHierarchy(manager);
                    } else {
                        ((PreferenceGroup) open.peek()).addPreference(item);
                    }
                    open.push(item);
                }
            }
        } catch (Exception e) {
            throw new android.view.InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
        }
        return top;
    }
}
