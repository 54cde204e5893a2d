/*
 * Shows one of two lists in a RecyclerView inside a panel dialog: the moves list with a text field
 * and a send button when kind is 0, otherwise score rows read from the stats JSON file. bindViews
 * wires the list, its adapter and the buttons, and readStats builds the score rows.
 */
package online;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.SetupPanel;
import app.game.ui.ClickHandler;
import app.game.ui.MultiTypeAdapter;

import com.brarelin.pallanguzhi.R;

import data.WinLoss;

import game.PanelDialog;

import io.JsonFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import messages.MessageSink;

import model.ScoreRecord;

import org.json.JSONException;
import org.json.JSONObject;

import panels.PanelManager;

import pits.PitFiles;

// A list panel: kind 0 the chat of an online game, kind 3 the local stats.
public class MovesPanel extends SetupPanel {
    public final int kind;
    public ArrayList moves;

    public MovesPanel(PanelManager manager, MessageSink sink, int kind) {
        super(manager, sink);
        this.kind = kind;
    }

    @Override
    public void bindViews(PanelDialog root, String title, String prompt, String startLabel, String backLabel) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.moves_list);
        list.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        // Any kind other than 0 takes the stats branch, not only the kind 3 that PanelManager
        // passes.
        if (kind == 0) {
            // moves is handed to the adapter at this point, so for kind 0 it has to be assigned
            // before bindViews runs.
            list.setAdapter(new MultiTypeAdapter(0, moves));
            View input = root.findViewById(R.id.chat_input);
            root.findViewById(R.id.chat_send).setOnClickListener(new ClickHandler(2, this, input));
        } else {
            list.setAdapter(new MultiTypeAdapter(3, readStats(root.getContext())));
        }
        bindClick(root, R.id.negative);
    }

    public static ArrayList readStats(Context context) {
        ArrayList records = new ArrayList();
        String json = JsonFiles.readText(new File(context.getFilesDir(), PitFiles.STATS_FILE));
        try {
            // Each top-level key of the stats object becomes one row, and its win and loss record
            // is looked up again from the same text.
            Iterator<String> keys = new JSONObject(json).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                WinLoss record = JsonFiles.findRecord(json, key);
                records.add(new ScoreRecord(key, record.total, record.wins, record.losses));
            }
        } catch (JSONException e) {
        }
        // A JSONException keeps the rows built before it, so text that is not a JSON object gives
        // an empty list.
        return records;
    }
}
