/*
 * Supplies text rows for a list-style popup from a list of strings. Each row is inflated once and
 * reused, then sized from the screen and given the string at its position. Two helpers read and
 * write integers in the "sp" preferences file through the adapter's context.
 */
package red.bkb.joingrpforwp.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import red.bkb.joingrpforwp.R;

public class Red_PopupAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;


    public Red_PopupAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    /**
     * A non-null mView is a recycled row and is reused without inflating. The local context from
     * parent shadows the field here.
     */
    public View getView(final int position, View mView, final ViewGroup parent) {
        Context context = parent.getContext();
        if (mView == null) {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_popup_menu, parent, false);
        }
        TextView radioButton = mView.findViewById(R.id.radioButton);
        LinearLayout laySelection = mView.findViewById(R.id.laySelection);

        // On a 720x1280 screen the row box is 780*720/1080 = 520 by 79*1280/1920 = 52 pixels, with
        // 26-pixel side margins.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(780 * width / 1080, 79 * height / 1920);
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.setMargins(40 * width / 1080, 20 * height / 1920, 40 * width / 1080, 20 * height / 1920);
        laySelection.setLayoutParams(mLayoutParams);

        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams2.gravity = Gravity.CENTER;
        radioButton.setLayoutParams(mLayoutParams2);
        radioButton.setText(list.get(position));

        notifyDataSetChanged();
        return mView;
    }


    /**
     * commit writes synchronously and returns whether the write succeeded. It uses the same "sp"
     * file that get_INT reads.
     */
    public boolean save_INT(String Name, int value) {
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit();
        editor.putInt(Name, value);
        return editor.commit();
    }

    /**
     * value is the default returned when Name has no stored integer.
     */
    public int get_INT(String Name, int value) {
        return context.getSharedPreferences("sp", Context.MODE_PRIVATE).getInt(Name, value);
    }
    /**
     * Static, so one value is shared by all instances of this adapter.
     */
    public static int selectedPosition;
}
