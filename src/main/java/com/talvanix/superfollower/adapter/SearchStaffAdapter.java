/*
 * Feeds a list of Person objects to a ListView-style view, each row showing the person's name and
 * phone. getView inflates item_search_staff only when no recycled view is passed, stores the
 * looked-up views in a Myholder tag, and then BindData writes the two texts. updataStaff replaces
 * the whole list and triggers a redraw.
 */
package com.talvanix.superfollower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvanix.superfollower.R;
import com.talvanix.superfollower.bean.Person;

import java.util.List;

public class SearchStaffAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Person> staffList;

    public SearchStaffAdapter(Context context, List<Person> staffList) {
        this.context = context;
        this.staffList = staffList;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the list reference rather than copying its entries, so later changes to the passed
     * list show up on the next redraw.
     */
    public void updataStaff(List<Person> staffList){
        this.staffList=staffList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Counts rows straight from the list, so the constructor and updataStaff need a non-null
        // list.
        return staffList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Myholder holder = new Myholder();
            convertView = inflater.inflate(R.layout.item_search_staff, null);
            holder.staffName = convertView.findViewById(R.id.iv_staff_name);
            holder.layout=convertView.findViewById(R.id.staff_layout);
            holder.ivStaff=convertView.findViewById(R.id.iv_head_view);
            holder.tvPhone=convertView.findViewById(R.id.tv_staff_phone);
            convertView.setTag(holder);
        }
        Myholder holder = (Myholder) convertView.getTag();
        BindData(holder,position);
        return convertView;
    }
    private void BindData(Myholder holder,int position) {
        holder.staffName.setText(staffList.get(position).getName());
        holder.tvPhone.setText(staffList.get(position).getPhone());
    }

    private class Myholder {
        TextView staffName,tvPhone;
        ImageView ivStaff;
        RelativeLayout layout;
    }
}
