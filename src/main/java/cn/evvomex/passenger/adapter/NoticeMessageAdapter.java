/*
 * Lists notice messages with a thumbnail, title, optional subtitle and creation time. The first
 * batch fills an empty list; later batches go to the front, built in a scratch list of new entries
 * followed by the existing ones and then copied back. getView binds the text fields, hides the
 * subtitle when it is blank, and starts an asynchronous image load through the shared Universal
 * Image Loader instance using options built once in the constructor.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.NoticeMessage;
import cn.evvomex.passenger.common.util.TimeUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 消息列表
 *
 */
public class NoticeMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private ArrayList<NoticeMessage> items = new ArrayList<NoticeMessage>();
    /**
     * Scratch list used only inside addItems; it is emptied at the end of each call so it carries
     * no data between calls.
     */
    private ArrayList<NoticeMessage> pendingItems = new ArrayList<NoticeMessage>();

    public NoticeMessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Loading, empty-URI and failed loads all show notice_loading_pic; bitmaps are cached in
        // memory, decoded as RGB_565 (two bytes per pixel) and drawn with rounded corners of
        // radius 20 px.
        imageOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.notice_loading_pic).showImageForEmptyUri(R.drawable
                .notice_loading_pic).showImageOnFail(R.drawable.notice_loading_pic).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).
                        displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
                .build();

    }

    /**
     * 添加条目
     */
    public final void addItems(List<NoticeMessage> list) {
        // 当前列表中没有数据时，直接添加
        if (items == null || items.size() <= 0) {
            // Entries in this branch are checked only against what has already been added, so
            // repeats within the batch are dropped.
            for (NoticeMessage item : list) {
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        } else {
            // 有数据时，先将新数据添加到一个待处理链表中，再将当前的数据列表追加到该链表之后
            // 该链表结果为更新数据加现存数据
            for (NoticeMessage item : list) {
                // Here new entries are deduplicated among themselves only, not against the
                // existing list; for example existing [A, B] plus a batch [C, D] becomes [C, D, A,
                // B].
                if (!pendingItems.contains(item)) {
                    pendingItems.add(item);
                }
            }
            // 追加现存数据
            pendingItems.addAll(items);
            // 清空原有数据
            items.clear();
            items.addAll(pendingItems);
            // 清空pendingItems
            pendingItems.clear();
        }
        // Observers are notified in both branches, after the final order is in place.
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public NoticeMessage getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a prepend every existing message gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeMessage item = getItemAt(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.notice_message_itme, parent, false);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.iv_message_photo);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_message_title);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_message_desc);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getTitle());
        String subhead = item.getSubhead();
        // An empty or null subtitle hides the description view, and a present one makes it visible
        // again, which a recycled row needs.
        if (subhead != null && subhead.length() > 0) {
            viewHolder.desc.setVisibility(View.VISIBLE);
            viewHolder.desc.setText(item.getSubhead());

        } else {
            viewHolder.desc.setVisibility(View.GONE);
        }
        viewHolder.time.setText(TimeUtils.milliseconds2String(item.getCreateDate(), TimeUtils.PINCHE_DETAIL_SDF));// 进行毫秒到时间的格式的转换
        // 加载图片
        if (imageOptions != null) {
            final ViewHolder finalViewHolder = viewHolder;
            // The loader is given the ImageView and the options; the listener sets the delivered
            // bitmap again on the holder's photo view, captured in a final local for use inside
            // the anonymous class.
            ImageLoader.getInstance().displayImage(item.getTitleImagesUrl(), viewHolder.photo, imageOptions, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    finalViewHolder.photo.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

        }

        return convertView;
    }

    class ViewHolder {
        public ImageView photo;
        public TextView title;
        public TextView desc;
        public TextView time;

    }

    /**
     * Empties the messages without notifying observers; the next addItems sends the notification.
     */
    public void clear() {
        items.clear();
    }
}
