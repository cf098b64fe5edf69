/*
 * Shows a list of DefectBean entries in a ListView-style adapter, one row per entry with its
 * defect name and a delete image. getView inflates a row only when no recycled view is given,
 * caches the row's views in a MyHolder tag, and BindData fills it. Each bind attaches a fresh
 * MyClick that holds that row's index. Clicking the delete image removes that index from the
 * shared list and calls notifyDataSetChanged so the list redraws; getData swaps in a whole new
 * list the same way.
 */
package com.talvanix.superfollower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvanix.superfollower.R;
import com.talvanix.superfollower.bean.DefectBean;

import java.util.List;

public class DefectAdapt extends BaseAdapter implements View.OnClickListener {
    List<DefectBean> defectBeanList;
    private LayoutInflater inflater;
    private Context context;

    public DefectAdapt(Context context, List<DefectBean> defectBeanList) {
        this.defectBeanList = defectBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 重置数据
     */
    public void getData(List<DefectBean> defectBeanList) {
        this.defectBeanList = defectBeanList;
        notifyDataSetChanged();
    }

    /**
     * 返回List的长度
     */
    @Override
    public int getCount() {
        return defectBeanList.size();
    }

    /**
     * 返回每条item
     */
    @Override
    public Object getItem(int i) {
        return defectBeanList.get(i);
    }

    /**
     * 返回View对象，绑定Item数据
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // Only a new view gets inflated and its holder built; a recycled convertView already
        // carries its MyHolder as tag, so the cast below works on both paths.
        if (convertView == null) {
            MyHolder myHolder = new MyHolder();
            convertView = inflater.inflate(R.layout.item_defect, null);
            myHolder.textView = convertView.findViewById(R.id.defect_name);
            myHolder.img = convertView.findViewById(R.id.delete);
            convertView.setTag(myHolder);
        }
        MyHolder holder = (MyHolder) convertView.getTag();
        BindData(holder, i);
        return convertView;
    }

    /**
     * 绑定View上的数据
     */
    private void BindData(MyHolder myHolder, int i) {
        myHolder.textView.setText(defectBeanList.get(i).getDefectName());
        myHolder.img.setOnClickListener(new MyClick(myHolder, i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Because BindData sets a new MyClick on every bind, the stored po is refreshed whenever the
     * row is drawn again.
     */
    private class MyClick implements View.OnClickListener {
        MyHolder holder;
        int po;

        public MyClick(MyHolder holder, int i) {
            this.holder = holder;
            this.po = i;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    defectBeanList.remove(po);
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    class MyHolder {
        TextView textView;
        ImageView img;
    }
}
