/*
 * Draws user-centre menu tiles from a list held by reference, not copied, so a caller that changes
 * the list and then calls notifyDataSetChanged sees the change. Each tile's info line joins the
 * count, when it is positive, with the shaidan text when can_share_order is set.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.UserCenterMenuData;

import java.util.List;

/**
 * A user-centre menu: each tile's title and badge count; the item id is the menu id.
 */
public class UserCenterMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserCenterMenuData.Menu> menus;

    public UserCenterMenuAdapter(Context context, List<UserCenterMenuData.Menu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are menu ids such as 409, and item click listeners receive them as their id
        // argument.
        return menus.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        UserCenterMenuData.Menu menu = menus.get(position);
        ((TextView) view.findViewById(R.id.card_title)).setText(menu.title);
        TextView count = (TextView) view.findViewById(R.id.card_info);
        // A count of 3 with can_share_order gives "3" followed by the shaidan text; a count of 0
        // without it gives an empty line.
        count.setText((menu.count > 0 ? String.valueOf(menu.count) : "") + (menu.can_share_order ? context.getString(R.string.shaidan) : ""));
        return view;
    }
}
