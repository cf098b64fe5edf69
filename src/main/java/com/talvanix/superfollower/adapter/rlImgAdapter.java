/*
 * Shows a row of images in a RecyclerView; each entry of imgList is either a resource reference
 * containing mipmap or drawable, or a string passed straight to Glide. The last position hides its
 * delete button, while the other rows show it. Tapping a delete button removes that index from
 * imgList, URIList, pictureList and picDataList together, so the four lists stay index-aligned,
 * and then redraws and posts an event on the default EventBus. Tapping an image forwards its
 * current position to the OnItemClickListener, which is only hooked up if set before binding.
 */
package com.talvanix.superfollower.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvanix.superfollower.R;
import com.talvanix.superfollower.utils.Logger;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class rlImgAdapter extends RecyclerView.Adapter<rlImgAdapter.MyViewHolder> {
    private List<String> imgList;
    private List<String> URIList;
    private List<String> pictureList;
    private List<byte[]> picDataList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private boolean goneDelete;

    public rlImgAdapter() {
    }

    public rlImgAdapter(List<String> imgList, Context context) {
        this.imgList = imgList;
        this.context = context;
    }

    public rlImgAdapter(List<byte[]> picDataList, List<String> URIList, List<String> pictureList, List<String> imgList, Context context) {
        this.picDataList = picDataList;
        this.URIList = URIList;
        this.pictureList = pictureList;
        this.imgList = imgList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        //按在最后一张的加号时，删除按钮不可见
        if (position == imgList.size() - 1) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // The image listener is attached only when a listener is already set at bind time; setting
        // one later affects only rows bound after that.
        if (mOnItemClickListener != null) {
            //为ImageView设置监听器
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.OnItemClick(holder.ivDelete, pos);
                }
            });
        }
        //为删除设置监听器,并给数据源的数据设置删除监听删除数据
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取点击后按钮所处的位置
                Logger.INSTANCE.d("PhotoTest", "clickPostion" + position);
                // The four removals run in order; if one throws, the exception is logged and the
                // removals after it are skipped.
                try {
                    imgList.remove(position);
                    URIList.remove(position);
                    pictureList.remove(position);
                    picDataList.remove(position);
                } catch (Exception e) {
                    Logger.INSTANCE.d("PhotoTest", "越界：" + e.toString());
                }
                goneDelete = true;
                notifyDataSetChanged();
                // Posts a new, empty adapter instance, so subscribers for this type receive it as
                // a signal that an image was deleted.
                EventBus.getDefault().post(new rlImgAdapter());
            }

        });
        String s = imgList.get(position);
        Logger.INSTANCE.d("rlImgAdapter", "s:" + s);
        if (s.contains("mipmap") || s.contains("drawable")) {
            // Takes the text after the last dot as the resource name; for example, "R.mipmap.add"
            // splits into three parts and s1 becomes "add".
            String[] ss = s.split("\\.");
            String s1 = ss[ss.length - 1];
            Logger.INSTANCE.d("rlImgAdapter", "s1:" + s1);
            // Mipmap names are resolved by reflection on R.mipmap and drawable names through
            // getIdentifier; a name that is not found yields 0 in either case.
            int res = s.contains("mipmap") ? getResource(s1) : context.getResources().getIdentifier(s1, "drawable", context.getPackageName());
            Logger.INSTANCE.d("rlImgAdapter", "资源文件:" + res);
            Glide.with(context).load(res).into(holder.iv);
        } else {
            Glide.with(context).load(s).into(holder.iv);
        }
    }

    public int getResource(String imgName) {
        try {
            Class<R.mipmap> rid = R.mipmap.class;
            Field field = rid.getField(imgName);
            // The field is a static int, so the argument passed to getInt is ignored.
            return field.getInt(imgName);
        } catch (NoSuchFieldException e) {
            return 0;
        } catch (IllegalAccessException e) {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_rv);
            ivDelete = itemView.findViewById(R.id.imageView5);
        }
    }
}
