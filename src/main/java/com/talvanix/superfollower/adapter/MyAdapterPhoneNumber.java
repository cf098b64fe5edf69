/*
 * List adapter for contacts that inflates item_phone_number rows. Each row shows a person's header
 * word, name and phone. Rows are reused through a ViewHolder stored as the view's tag. The header
 * word is shown only on the first row of a run of equal header words, so the list must already be
 * ordered by header word for each word to appear once.
 */
package com.talvanix.superfollower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvanix.superfollower.R;
import com.talvanix.superfollower.bean.Person;

import java.util.List;

/**
 * 手机通讯录列表：每组（首字母相同）的第一条上方显示首字母
 */
public class MyAdapterPhoneNumber extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list itself is kept, not a copy, so getCount and getView always read its
     * current contents.
     */
    private List<Person> list;

    public MyAdapterPhoneNumber(Context context, List<Person> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder attached as the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_phone_number, parent, false);
            holder = new ViewHolder();
            holder.tvWord = convertView.findViewById(R.id.tv_word);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvPhone = convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Person person = list.get(position);
        String word = person.getHeaderWord();
        holder.tvWord.setText(word);
        // Only the previous entry is compared. For words A, A, B, rows 0 and 2 show their word and
        // row 1 hides it. Visibility is set in both branches because a recycled row keeps the
        // state it had last.
        if (position > 0 && word.equals(list.get(position - 1).getHeaderWord())) {
            holder.tvWord.setVisibility(View.GONE);
        } else {
            holder.tvWord.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(person.getName());
        holder.tvPhone.setText(person.getPhone());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvWord, tvName, tvPhone;
    }
}
