/*
 * Turns each AchievementModel in a list into one row of the achievement list: a title, three tier
 * descriptions and their three gem amounts, copied as text into the row layout's seven text views.
 */
package vn.velnenor.cocgemcalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AchievementArrayAdapter extends ArrayAdapter<AchievementModel> {
    private final Context context;
    /**
     * Kept so getView can fetch a record directly by its row position.
     */
    private final ArrayList<AchievementModel> values;

    public AchievementArrayAdapter(Context context, ArrayList<AchievementModel> values) {
        super(context, R.layout.achievement_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // parent supplies the layout parameters, while false leaves attaching the row to the
        // ListView itself.
        View rowView = inflater.inflate(R.layout.achievement_item, parent, false);
        TextView title = rowView.findViewById(R.id.achievement_title);
        TextView desc_1 = rowView.findViewById(R.id.des_1_star);
        TextView desc_2 = rowView.findViewById(R.id.des_2_star);
        TextView desc_3 = rowView.findViewById(R.id.des_3_star);
        TextView gem_1 = rowView.findViewById(R.id.num_gems);
        TextView gem_2 = rowView.findViewById(R.id.num_gems_2);
        TextView gem_3 = rowView.findViewById(R.id.num_gems_3);
        AchievementModel model = values.get(position);
        title.setText(model.getTitle());
        desc_1.setText(model.getDes1());
        desc_2.setText(model.getDes2());
        desc_3.setText(model.getDes3());
        gem_1.setText(model.getGem1());
        gem_2.setText(model.getGem2());
        gem_3.setText(model.getGem3());
        return rowView;
    }

}
