/*
 * Maps numeric keys to layout resource ids; any key that is not listed, e.g. 0, falls back to
 * panel_prompt, the same layout PanelManager uses when given -1.
 */
package res;

import com.brarelin.pallanguzhi.R;

// Layout ids by key.
public final class ResIds {
    public static int get(int key) {
        switch (key) {
            case 44: return R.layout.activity_main;
            case 38: return R.layout.dialog_options;
            case 39: return R.layout.panel_stats;
            case 26: return R.layout.panel_result;
            case 32: return R.layout.panel_about;
            case 82: return R.layout.panel_chat;
            case 86: return R.layout.panel_list;
            case 18: return R.layout.panel_message;
            case 19: return R.layout.option_button;
            case 89: return R.layout.pair_row;
            default: return R.layout.panel_prompt;
        }
    }
}
