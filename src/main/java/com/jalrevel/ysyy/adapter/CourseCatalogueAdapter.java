/*
 * Feeds an expandable list with course chapters as groups and each chapter's summaryData lessons
 * as children. Group rows show the chapter title. Child rows show the lesson title and duration, a
 * trial label or try icon chosen from purchase state, trial status and file path, and a highlight
 * for the lesson marked as playing. Binding a child also writes isPlay on that lesson to mark
 * whether it can be played, so the flag is current only for rows that have been drawn.
 */
package com.jalrevel.ysyy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.entity.CourseCatalogueChapterInfo;

import java.util.List;

public class CourseCatalogueAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The list is held by reference, so changes to chapters or lessons appear on the next redraw.
     * Each chapter needs a non-null summaryData, because the child count and child lookups read it
     * directly.
     */
    List<CourseCatalogueChapterInfo> courseCatalogueChapterInfoList;

    public CourseCatalogueAdapter(Context mContext, List<CourseCatalogueChapterInfo> courseCatalogueChapterInfoList) {
        this.mContext = mContext;
        this.courseCatalogueChapterInfoList = courseCatalogueChapterInfoList;
    }

    @Override
    public int getGroupCount() {
        return courseCatalogueChapterInfoList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return courseCatalogueChapterInfoList.get(i).summaryData.size();
    }

    @Override
    public Object getGroup(int i) {
        return courseCatalogueChapterInfoList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return courseCatalogueChapterInfoList.get(i).summaryData.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are simply the positions. Because stable ids are reported, the list treats the same
        // position as the same row across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // The layout is inflated and its views looked up only for a new row, and the holder is
        // stored in the tag. Recycled rows fetch the holder instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_catalogue_father, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(courseCatalogueChapterInfoList.get(i).column_title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_catalogue_child, parent, false);
            holder = new ChildViewHolder();
            holder.ivCourseCataloguePlay = (ImageView) convertView.findViewById(R.id.iv_course_catalogue_play);
            holder.ivCourseCatalogueTry = (ImageView) convertView.findViewById(R.id.im_course_catalogue_try);
            holder.tvCourseCatalogueTitle = (TextView) convertView.findViewById(R.id.tv_course_catalogue_title);
            holder.tvCourseCatalogueDuration = (TextView) convertView.findViewById(R.id.tv_course_catalogue_duration);
            holder.tvCourseCatalogueTry = (TextView) convertView.findViewById(R.id.tv_course_catalogue_try);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A purchased lesson never shows the trial label. If its file_path is empty, the try icon
        // is shown and isPlay is false. Otherwise the icon is made invisible but keeps its space,
        // and isPlay is true.
        if (courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPurchase) {//已经购买了
            if (TextUtils.isEmpty(courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).file_path)) {//没有播放视频
                holder.tvCourseCatalogueTry.setVisibility(View.GONE);
                holder.ivCourseCatalogueTry.setVisibility(View.VISIBLE);
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay = false;
            } else {
                holder.tvCourseCatalogueTry.setVisibility(View.GONE);
                holder.ivCourseCatalogueTry.setVisibility(View.INVISIBLE);
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay = true;
            }
        } else {
            // An unpurchased lesson with status 1 shows the trial label and is marked playable.
            // Any other status, such as 2, shows the try icon and marks it not playable.
            if (courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).status == 1) {//试听
                holder.ivCourseCatalogueTry.setVisibility(View.GONE);
                holder.tvCourseCatalogueTry.setVisibility(View.VISIBLE);
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay = true;
            } else {
                holder.ivCourseCatalogueTry.setVisibility(View.VISIBLE);
                holder.tvCourseCatalogueTry.setVisibility(View.GONE);
                courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).isPlay = false;
            }
        }
        // This reads is_play, which is separate from the isPlay flag set above. A playing lesson
        // gets a selected title in the main color with an endlessly repeating marquee (limit -1)
        // and a visible play icon. Selection is what lets a TextView marquee scroll. Other lessons
        // get a gray title ending in an ellipsis and an invisible play icon.
        if (courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).is_play) {//播放
            holder.tvCourseCatalogueTitle.setSelected(true);
            holder.tvCourseCatalogueTitle.setTextColor(mContext.getResources().getColor(R.color.main_color_tv));
            // valueOf("MARQUEE") resolves to TextUtils.TruncateAt.MARQUEE.
            holder.tvCourseCatalogueTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            holder.tvCourseCatalogueTitle.setMarqueeRepeatLimit(-1);
            holder.ivCourseCataloguePlay.setVisibility(View.VISIBLE);
        } else {
            holder.tvCourseCatalogueTitle.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
            holder.tvCourseCatalogueTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.ivCourseCataloguePlay.setVisibility(View.INVISIBLE);
        }

        holder.tvCourseCatalogueDuration.setText(courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).duration);
        holder.tvCourseCatalogueTitle.setText(courseCatalogueChapterInfoList.get(groupPosition).summaryData.get(childPosition).title);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holds the child row's five views, looked up once when the row is inflated.
     */
    static class ChildViewHolder {
        TextView tvCourseCatalogueTitle;
        TextView tvCourseCatalogueDuration;
        ImageView ivCourseCataloguePlay;
        ImageView ivCourseCatalogueTry;
        TextView tvCourseCatalogueTry;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }
}
